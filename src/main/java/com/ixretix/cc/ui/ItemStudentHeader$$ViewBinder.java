/*
 * Binds an ItemStudentHeader to the five views it reads by id, casting each view into its field.
 * Debounced clicks on the avatar are routed to the target's onClick. The avatar is both a field
 * and a click source, so one lookup serves both. unbind nulls the five fields but leaves the
 * avatar's listener in place.
 */
package com.ixretix.cc.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemStudentHeader$$ViewBinder<T extends ItemStudentHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cc_message_imgv_avatar, "field 'circleImageView' and method 'onClick'");
    // castView casts the found view to the field's declared type. The description string names the
    // field if that cast fails.
    target.circleImageView = finder.castView(view, R.id.cc_message_imgv_avatar, "field 'circleImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The target declares this field as NickNameTextView, so the layout must use that class at
    // this id.
    view = finder.findRequiredView(source, R.id.cc_message_txv_by, "field 'nickNameTextView'");
    target.nickNameTextView = finder.castView(view, R.id.cc_message_txv_by, "field 'nickNameTextView'");
    view = finder.findRequiredView(source, R.id.cc_message_imgv_gender, "field 'genderImgv'");
    target.genderImgv = finder.castView(view, R.id.cc_message_imgv_gender, "field 'genderImgv'");
    view = finder.findRequiredView(source, R.id.cc_message_txv_time, "field 'issueTimeTvx'");
    target.issueTimeTvx = finder.castView(view, R.id.cc_message_txv_time, "field 'issueTimeTvx'");
    view = finder.findRequiredView(source, R.id.user_desc, "field 'userDesc'");
    target.userDesc = finder.castView(view, R.id.user_desc, "field 'userDesc'");
  }

  @Override public void unbind(T target) {
    target.circleImageView = null;
    target.nickNameTextView = null;
    target.genderImgv = null;
    target.issueTimeTvx = null;
    target.userDesc = null;
  }
}
