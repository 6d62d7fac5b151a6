/*
 * Connects a ChangePasswordActivity's views to its fields and handlers. bind looks up each
 * required view in source, stores it in the target's matching field and attaches listeners that
 * call back into the target. unbind clears those fields again. Both text fields report every edit
 * of the phone and the new password. The two clear icons, the get-code button and the submit
 * button all go to the single target.onClick, which tells them apart by view id. bind must run
 * after the layout is set, since every lookup fails if its id is absent.
 */
package com.ixretix.cc.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

// Generated code from Butter Knife. Do not modify!
public class ChangePasswordActivity$$ViewBinder<T extends com.ixretix.cc.activity.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so a layout that
    // drops user_phone fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhoneEt' and method 'onPhoneTextChanged'");
    target.userPhoneEt = finder.castView(view, R.id.user_phone, "field 'userPhoneEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPhoneTextChanged(s, start, before, count);
      }

      // beforeTextChanged and afterTextChanged are required by TextWatcher but do nothing; only
      // onTextChanged passes the edit to the activity.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.user_new_password, "field 'userNewPasswordEt' and method 'onPasswordTextChanged'");
    target.userNewPasswordEt = finder.castView(view, R.id.user_new_password, "field 'userNewPasswordEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPasswordTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.delete_phone, "field 'deletePhone' and method 'onClick'");
    target.deletePhone = finder.castView(view, R.id.delete_phone, "field 'deletePhone'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.delete_password, "field 'deletePassword' and method 'onClick'");
    target.deletePassword = finder.castView(view, R.id.delete_password, "field 'deletePassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.verify_code, "field 'verifyCodeEt'");
    target.verifyCodeEt = finder.castView(view, R.id.verify_code, "field 'verifyCodeEt'");
    view = finder.findRequiredView(source, R.id.get_verify_code, "field 'getVerifyCode' and method 'onClick'");
    target.getVerifyCode = finder.castView(view, R.id.get_verify_code, "field 'getVerifyCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // The submit button has no field in the target; only its click is bound, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.change_password_button, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled; the listeners set during bind stay attached to the views.
    target.userPhoneEt = null;
    target.userNewPasswordEt = null;
    target.deletePhone = null;
    target.deletePassword = null;
    target.verifyCodeEt = null;
    target.getVerifyCode = null;
  }
}
