/*
 * Binds RegisterActivity's six view fields and wires its listeners. Text changes in the phone and
 * password fields go to onPhoneTextChanged and onPasswordTextChanged. Clicks on the two clear
 * icons, the get-code button and the register button all go to the single onClick, which tells
 * them apart by view id. unbind clears only the fields; the listeners stay on the views.
 */
package com.ixretix.cc.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the TextWatcher, and the description names both, so a
    // missing id reports both uses.
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhoneEt' and method 'onPhoneTextChanged'");
    target.userPhoneEt = finder.castView(view, R.id.user_phone, "field 'userPhoneEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPhoneTextChanged(s, start, before, count);
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.delete_phone, "field 'deletePhone' and method 'onClick'");
    target.deletePhone = finder.castView(view, R.id.delete_phone, "field 'deletePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_password, "field 'userPasswordEt' and method 'onPasswordTextChanged'");
    target.userPasswordEt = finder.castView(view, R.id.user_password, "field 'userPasswordEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPasswordTextChanged(s, start, before, count);
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.delete_password, "field 'deletePassword' and method 'onClick'");
    target.deletePassword = finder.castView(view, R.id.delete_password, "field 'deletePassword'");
    // Every click listener here wraps onClick in DebouncingOnClickListener, which drops rapid
    // repeat clicks, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The verify-code field gets no listener; its text is only read when registering.
    view = finder.findRequiredView(source, R.id.verify_code, "field 'verifyCodeEt'");
    target.verifyCodeEt = finder.castView(view, R.id.verify_code, "field 'verifyCodeEt'");
    view = finder.findRequiredView(source, R.id.get_verify_code, "field 'getVerifyCode' and method 'onClick'");
    target.getVerifyCode = finder.castView(view, R.id.get_verify_code, "field 'getVerifyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The register button is looked up only to attach the click listener and is kept in no field.
    view = finder.findRequiredView(source, R.id.register_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.userPhoneEt = null;
    target.deletePhone = null;
    target.userPasswordEt = null;
    target.deletePassword = null;
    target.verifyCodeEt = null;
    target.getVerifyCode = null;
  }
}
