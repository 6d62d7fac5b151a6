/*
 * Connects ChangePasswordActivity's views. bind looks up each required view, assigns the six
 * fields and attaches listeners, and unbind clears the fields. Text changes in the phone and
 * new-password boxes go to their own handlers, and taps on the two clear icons, the get-code text
 * and the change-password button go through debounced listeners to the single onClick.
 */
package com.ixretix.cc.activity.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description, so the layout must
    // contain every id used here.
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhoneEt' and method 'onPhoneTextChanged'");
    target.userPhoneEt = finder.castView(view, R.id.user_phone, "field 'userPhoneEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
        target.onPhoneTextChanged(p0, p1, p2, p3);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.user_new_password, "field 'userNewPasswordEt' and method 'onPasswordTextChanged'");
    target.userNewPasswordEt = finder.castView(view, R.id.user_new_password, "field 'userNewPasswordEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
        target.onPasswordTextChanged(p0, p1, p2, p3);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    // The clear icons and the get-code text share onClick, and the activity's switch on the view
    // id picks the action.
    view = finder.findRequiredView(source, R.id.delete_phone, "field 'deletePhone' and method 'onClick'");
    target.deletePhone = finder.castView(view, R.id.delete_phone, "field 'deletePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_password, "field 'deletePassword' and method 'onClick'");
    target.deletePassword = finder.castView(view, R.id.delete_password, "field 'deletePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The code box is only looked up and stored; it gets no listener.
    view = finder.findRequiredView(source, R.id.verify_code, "field 'verifyCodeEt'");
    target.verifyCodeEt = finder.castView(view, R.id.verify_code, "field 'verifyCodeEt'");
    view = finder.findRequiredView(source, R.id.get_verify_code, "field 'getVerifyCode' and method 'onClick'");
    target.getVerifyCode = finder.castView(view, R.id.get_verify_code, "field 'getVerifyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The change-password button is not kept in a field, which is why unbind lists six fields
    // rather than seven.
    view = finder.findRequiredView(source, R.id.change_password_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the fields set in bind; the activity's timer is handled separately in its
   * onDestroy.
   */
  @Override public void unbind(T target) {
    target.userPhoneEt = null;
    target.userNewPasswordEt = null;
    target.deletePhone = null;
    target.deletePassword = null;
    target.verifyCodeEt = null;
    target.getVerifyCode = null;
  }
}
