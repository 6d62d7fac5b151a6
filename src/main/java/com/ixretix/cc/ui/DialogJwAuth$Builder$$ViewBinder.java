/*
 * Connects DialogJwAuth.Builder to its layout. bind looks up ten required views by id and stores
 * each in the builder's matching field. It forwards password text changes to
 * onPasswordTextChanged. It sends clicks on the clear-password icon, verification image, cancel
 * button and submit button to the builder's single onClick, which tells them apart by id. unbind
 * nulls every field it set. A missing id makes findRequiredView throw, with the quoted description
 * naming the field.
 */
package com.ixretix.cc.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class DialogJwAuth$Builder$$ViewBinder<T extends DialogJwAuth.Builder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dlg_txv_title, "field 'dlgTxvTitle'");
    target.dlgTxvTitle = finder.castView(view, R.id.dlg_txv_title, "field 'dlgTxvTitle'");
    view = finder.findRequiredView(source, R.id.student_num_tv, "field 'studentNumTv'");
    target.studentNumTv = finder.castView(view, R.id.student_num_tv, "field 'studentNumTv'");
    view = finder.findRequiredView(source, R.id.student_num_et, "field 'studentNumEt'");
    target.studentNumEt = finder.castView(view, R.id.student_num_et, "field 'studentNumEt'");
    view = finder.findRequiredView(source, R.id.student_password_edt, "field 'studentPasswordEdt' and method 'onPasswordTextChanged'");
    target.studentPasswordEdt = finder.castView(view, R.id.student_password_edt, "field 'studentPasswordEdt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
        target.onPasswordTextChanged(p0, p1, p2, p3);
      }

      // beforeTextChanged and afterTextChanged stay empty because the builder's handler only needs
      // the text after the change.
      @Override
      public void beforeTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.delete_password, "field 'deletePassword' and method 'onClick'");
    target.deletePassword = finder.castView(view, R.id.delete_password, "field 'deletePassword'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_code_edt, "field 'verifyCodeEdt'");
    target.verifyCodeEdt = finder.castView(view, R.id.verify_code_edt, "field 'verifyCodeEdt'");
    view = finder.findRequiredView(source, R.id.verify_code_image, "field 'verifyCodeImage' and method 'onClick'");
    target.verifyCodeImage = finder.castView(view, R.id.verify_code_image, "field 'verifyCodeImage'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dlg_btn_cancel, "field 'dlgBtnCancel' and method 'onClick'");
    target.dlgBtnCancel = finder.castView(view, R.id.dlg_btn_cancel, "field 'dlgBtnCancel'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dlg_btn_sure, "field 'dlgBtnSure' and method 'onClick'");
    target.dlgBtnSure = finder.castView(view, R.id.dlg_btn_sure, "field 'dlgBtnSure'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The checkbox gets no listener; its state is only read when the form is submitted.
    view = finder.findRequiredView(source, R.id.save_password_checkbox, "field 'savePasswordCheckbox'");
    target.savePasswordCheckbox = finder.castView(view, R.id.save_password_checkbox, "field 'savePasswordCheckbox'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the builder's references to the dialog's views.
    target.dlgTxvTitle = null;
    target.studentNumTv = null;
    target.studentNumEt = null;
    target.studentPasswordEdt = null;
    target.deletePassword = null;
    target.verifyCodeEdt = null;
    target.verifyCodeImage = null;
    target.dlgBtnCancel = null;
    target.dlgBtnSure = null;
    target.savePasswordCheckbox = null;
  }
}
