/*
 * Connects EnterLayout to the views under its parent: each required id is found, cast into the
 * matching EnterLayout field, and click, focus and text listeners are attached that call back into
 * EnterLayout. enterLayoutView is kept as a plain View with no cast. unbind clears all six fields,
 * leaving the listeners on the views.
 */
package com.ixretix.cc.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class EnterLayout$$ViewBinder<T extends EnterLayout> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The emoji toggle's clicks are debounced, so a quick double tap toggles the panel only
		// once.
		view = finder.findRequiredView(source, R.id.enter_face, "field 'enterFace' and method 'enterFaceOnClick'");
		target.enterFace = finder.castView(view, R.id.enter_face, "field 'enterFace'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p1) {
				target.enterFaceOnClick(p1);
			}
		});
		// The edit text gets two listeners: focus changes pass only the focus flag, and text
		// changes pass the four onTextChanged arguments.
		view = finder.findRequiredView(source, R.id.enter_edittext, "field 'enterEditText', method 'enterEditTextOnFocusChanged', and method 'onTextChanged'");
		target.enterEditText = finder.castView(view, R.id.enter_edittext, "field 'enterEditText'");
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View p1, boolean p2) {
				target.enterEditTextOnFocusChanged(p2);
			}
		});
		((TextView) view).addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
				target.onTextChanged(p1, p2, p3, p4);
			}

			@Override
			public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {}

			@Override
			public void afterTextChanged(Editable p1) {}
		});
		view = finder.findRequiredView(source, R.id.message_info_imgv_anonymous, "field 'messageInfoImgvAnonymous'");
		target.messageInfoImgvAnonymous = finder.castView(view, R.id.message_info_imgv_anonymous, "field 'messageInfoImgvAnonymous'");
		// Send clicks are debounced too, so a double tap does not send the same text twice.
		view = finder.findRequiredView(source, R.id.enter_send, "field 'sendButton' and method 'enterSendOnClick'");
		target.sendButton = finder.castView(view, R.id.enter_send, "field 'sendButton'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p1) {
				target.enterSendOnClick(p1);
			}
		});
		view = finder.findRequiredView(source, R.id.include_input_layout, "field 'enterLayoutView'");
		target.enterLayoutView = view;
		view = finder.findRequiredView(source, R.id.emojicons, "field 'emojicons'");
		target.emojicons = finder.castView(view, R.id.emojicons, "field 'emojicons'");
	}

	@Override
	public void unbind(T target) {
		target.enterFace = null;
		target.enterEditText = null;
		target.messageInfoImgvAnonymous = null;
		target.sendButton = null;
		target.enterLayoutView = null;
		target.emojicons = null;
	}
}
