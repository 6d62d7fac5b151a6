/*
 * Connects DialogUpdatePhone.Builder to the views of its dialog layout. bind finds each required
 * id in the source, casts it into the matching Builder field, and attaches listeners that pass
 * phone-number edits to onPasswordTextChanged and clicks to the Builder's shared onClick. unbind
 * clears the same seven fields. bind must run before any Builder code reads these fields, and
 * findRequiredView reports a missing id using the quoted field description.
 */
package com.ixretix.cc.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class DialogUpdatePhone$Builder$$ViewBinder<T extends DialogUpdatePhone.Builder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.dlg_txv_title, "field 'dlgTxvTitle'");
		target.dlgTxvTitle = finder.castView(view, R.id.dlg_txv_title, "field 'dlgTxvTitle'");
		// Only onTextChanged is forwarded; the before and after callbacks are empty, so the
		// Builder sees each edit once, with its start, before and count values.
		view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber' and method 'onPasswordTextChanged'");
		target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
		((TextView) view).addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
				target.onPasswordTextChanged(p1, p2, p3, p4);
			}

			@Override
			public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {}

			@Override
			public void afterTextChanged(Editable p1) {}
		});
		view = finder.findRequiredView(source, R.id.delete_phone_number, "field 'deletePhoneNumber' and method 'onClick'");
		target.deletePhoneNumber = finder.castView(view, R.id.delete_phone_number, "field 'deletePhoneNumber'");
		// A debouncing listener, so a fast double tap on the delete icon reaches onClick only
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p1) {
				target.onClick(p1);
			}
		});
		// The verify-code field gets no listener; the Builder only reads it on submit and clears
		// it when a new code is requested.
		view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
		target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
		// This button, cancel and sure all route to the same onClick, which tells them apart by
		// view id.
		view = finder.findRequiredView(source, R.id.get_verify_code, "field 'getVerifyCode' and method 'onClick'");
		target.getVerifyCode = finder.castView(view, R.id.get_verify_code, "field 'getVerifyCode'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p1) {
				target.onClick(p1);
			}
		});
		view = finder.findRequiredView(source, R.id.dlg_btn_cancel, "field 'dlgBtnCancel' and method 'onClick'");
		target.dlgBtnCancel = finder.castView(view, R.id.dlg_btn_cancel, "field 'dlgBtnCancel'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p1) {
				target.onClick(p1);
			}
		});
		view = finder.findRequiredView(source, R.id.dlg_btn_sure, "field 'dlgBtnSure' and method 'onClick'");
		target.dlgBtnSure = finder.castView(view, R.id.dlg_btn_sure, "field 'dlgBtnSure'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p1) {
				target.onClick(p1);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.dlgTxvTitle = null;
		target.etPhoneNumber = null;
		target.deletePhoneNumber = null;
		target.etVerifyCode = null;
		target.getVerifyCode = null;
		target.dlgBtnCancel = null;
		target.dlgBtnSure = null;
	}
}
