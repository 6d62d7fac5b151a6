/*
 * Wires the student-login screen's views into an AuthJWActivity instance. bind looks up each view
 * by id in source, stores six of them in the target's fields, and attaches two text watchers and
 * four click listeners, each built from this binder and the target. unbind clears the same six
 * fields, so it must run after bind once the activity no longer needs its views. The start button
 * gets a listener only and has no field.
 */
package com.ixretix.cc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class AuthJWActivity$$ViewBinder<T extends AuthJWActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method for that error.
    view = finder.findRequiredView(source, R.id.student_num_edt, "field 'studentNumEdt' and method 'onPhoneTextChanged'");
    target.studentNumEdt = finder.castView(view, R.id.student_num_edt, "field 'studentNumEdt'");
    ((TextView) view).addTextChangedListener(new StudentNumTextWatcher(this, target));
    view = finder.findRequiredView(source, R.id.student_password_edt, "field 'studentPasswordEdt' and method 'onPasswordTextChanged'");
    target.studentPasswordEdt = finder.castView(view, R.id.student_password_edt, "field 'studentPasswordEdt'");
    ((TextView) view).addTextChangedListener(new StudentPasswordTextWatcher(this, target));
    view = finder.findRequiredView(source, R.id.verify_code_edt, "field 'verifyCodeEdt'");
    target.verifyCodeEdt = finder.castView(view, R.id.verify_code_edt, "field 'verifyCodeEdt'");
    view = finder.findRequiredView(source, R.id.verify_code_image, "field 'verifyCodeImage' and method 'onClick'");
    target.verifyCodeImage = finder.castView(view, R.id.verify_code_image, "field 'verifyCodeImage'");
    ((View) view).setOnClickListener(new VerifyCodeImageClickListener(this, target));
    view = finder.findRequiredView(source, R.id.delete_num, "field 'deleteNum' and method 'onClick'");
    target.deleteNum = finder.castView(view, R.id.delete_num, "field 'deleteNum'");
    ((View) view).setOnClickListener(new DeleteNumClickListener(this, target));
    view = finder.findRequiredView(source, R.id.delete_password, "field 'deletePassword' and method 'onClick'");
    target.deletePassword = finder.castView(view, R.id.delete_password, "field 'deletePassword'");
    ((View) view).setOnClickListener(new DeletePasswordClickListener(this, target));
    // startBtn is looked up only to attach a click listener, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.startBtn, "method 'onClick'");
    ((View) view).setOnClickListener(new StartButtonClickListener(this, target));
  }

  /**
   * Only the field references are nulled; the listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.studentNumEdt = null;
    target.studentPasswordEdt = null;
    target.verifyCodeEdt = null;
    target.verifyCodeImage = null;
    target.deleteNum = null;
    target.deletePassword = null;
  }
}
