/*
 * Wires the account-binding screen's views into an AuthJWActivity. bind looks up each required
 * view by id, stores it in the matching field and attaches its listeners, and unbind clears those
 * fields. Text changes in the two input boxes go to the activity's visibility handlers. Taps on
 * the clear icons, the code image and both buttons go through debounced listeners to onClick, and
 * the freshman button also calls onFreshmanBtnClick right after onClick.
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

public class AuthJWActivity$$ViewBinder<T extends AuthJWActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every id
    // bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.student_num_edt, "field 'studentNumEdt' and method 'onPhoneTextChanged'");
    target.studentNumEdt = finder.castView(view, R.id.student_num_edt, "field 'studentNumEdt'");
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
    view = finder.findRequiredView(source, R.id.student_password_edt, "field 'studentPasswordEdt' and method 'onPasswordTextChanged'");
    target.studentPasswordEdt = finder.castView(view, R.id.student_password_edt, "field 'studentPasswordEdt'");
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
    view = finder.findRequiredView(source, R.id.verify_code_edt, "field 'verifyCodeEdt'");
    target.verifyCodeEdt = finder.castView(view, R.id.verify_code_edt, "field 'verifyCodeEdt'");
    view = finder.findRequiredView(source, R.id.verify_code_image, "field 'verifyCodeImage' and method 'onClick'");
    target.verifyCodeImage = finder.castView(view, R.id.verify_code_image, "field 'verifyCodeImage'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double tap
    // on the image triggers a single refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_num, "field 'deleteNum' and method 'onClick'");
    target.deleteNum = finder.castView(view, R.id.delete_num, "field 'deleteNum'");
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
    // The start button has no field, so only a listener is attached and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.startBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.freshman_btn, "method 'onClick' and method 'onFreshmanBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // onClick runs first and has no case for this id, so the dialog shown by
        // onFreshmanBtnClick is the only visible effect of the tap.
        target.onClick(p0);
        target.onFreshmanBtnClick();
      }
    });
  }

  /**
   * Clears only the six view fields assigned in bind; the listeners attached there are not removed
   * here.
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
