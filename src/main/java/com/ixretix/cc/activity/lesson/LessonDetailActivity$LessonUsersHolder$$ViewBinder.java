/*
 * Binds one participant row. bind stores the view with id iv_user_avatar from the row into the
 * holder's ivUserAvatar field, and unbind sets that field back to null.
 */
package com.ixretix.cc.activity.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LessonDetailActivity$LessonUsersHolder$$ViewBinder<T extends LessonDetailActivity.LessonUsersHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
  }

  @Override
  public void unbind(T target) {
    target.ivUserAvatar = null;
  }
}
