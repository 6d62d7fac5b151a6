/*
 * Links the avatar, nickname, gender icon, college and description views of a user row to the
 * holder's fields by id, and sets all five to null on unbind.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

// Generated code from Butter Knife. Do not modify!
public class LessonUsersAdapter$ViewHolder$$ViewBinder<T extends LessonUsersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to each field's declared type, so iv_user_avatar must be a CircleImageView
    // and tv_user_nickname a NickNameTextView in the layout, or binding fails naming the field.
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUserNickname'");
    target.tvUserNickname = finder.castView(view, R.id.tv_user_nickname, "field 'tvUserNickname'");
    view = finder.findRequiredView(source, R.id.iv_user_gender, "field 'ivUserGender'");
    target.ivUserGender = finder.castView(view, R.id.iv_user_gender, "field 'ivUserGender'");
    view = finder.findRequiredView(source, R.id.tv_user_college, "field 'tvUserCollege'");
    target.tvUserCollege = finder.castView(view, R.id.tv_user_college, "field 'tvUserCollege'");
    view = finder.findRequiredView(source, R.id.tv_user_desc, "field 'tvUserDesc'");
    target.tvUserDesc = finder.castView(view, R.id.tv_user_desc, "field 'tvUserDesc'");
  }

  @Override public void unbind(T target) {
    target.ivUserAvatar = null;
    target.tvUserNickname = null;
    target.ivUserGender = null;
    target.tvUserCollege = null;
    target.tvUserDesc = null;
  }
}
