/*
 * A button that shows a contact value with an icon for its kind and, when clickable, acts on it.
 * setContact stores the type and value, picks the icon and shows either the full text or a masked
 * form depending on the showFullText attribute. onClick later uses the same stored pair to open
 * the phone dialer after a confirmation, or to copy the value to the clipboard. setContact must
 * run before a click, since onClick switches on the stored type.
 */
package com.ixretix.cc.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.ixretix.cc.R;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.ToastHelper;

/**
 * 联系按钮(设置了clickable属性后,点击可拨打电话或复制联系方式)
 */
public class ContactButton extends Button implements View.OnClickListener{



	/** 是否显示完整内容 */
	private boolean showFullText;

	/**
	 * Expected to be "phone", "QQ" or "wechat"; any other value falls back to the phone icon and
	 * is logged.
	 */
	private String contactType;

	private String contactValue;

	public ContactButton(Context context) {
		super(context);
		initView(context, null, 0, 0);
	}

	public ContactButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0, 0);
	}

	public ContactButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs, defStyleAttr, 0);
	}

	@TargetApi(21)
    public ContactButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context, attrs, defStyleAttr, defStyleRes);
	}

	private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		// showFullText is read from the styleable array; by default the value is masked.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ContactButton);
		showFullText = ta.getBoolean(R.styleable.ContactButton_showFullText, false);
		ta.recycle();
		// isClickable has already been set by the superclass constructor from attributes and
		// style, so only clickable buttons get the listener and pressed-state background; the
		// others lose background and padding and render as plain text.
		if (isClickable()) {
			setOnClickListener(this);
			setBackgroundResource(R.drawable.selector_contact);
		} else {
			setBackgroundDrawable(null);
			setPadding(0, 0, 0, 0);
		}
		Drawable drawable = getResources().getDrawable(R.drawable.ic_second_hand_transactions_mobile);
		setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		setCompoundDrawablePadding(5);
		setTextSize(14);
		setGravity(Gravity.CENTER_VERTICAL);
	}

	public void setContact(String contactType, String contactValue) {
		this.contactType = contactType;
		this.contactValue = contactValue;
		// An empty or null value leaves the previous icon and text as they were, though the fields
		// are still updated.
		if (!TextUtils.isEmpty(contactValue)) {
			Drawable icon;
			switch (contactType) {
				case "phone":
					icon = getResources().getDrawable(R.drawable.ic_second_hand_transactions_mobile);
					break;
				case "QQ":
					icon = getResources().getDrawable(R.drawable.ic_second_hand_transactions_qq);
					break;
				case "wechat":
					icon = getResources().getDrawable(R.drawable.ic_second_hand_transactions_wechat);
					break;
				default:
					icon = getResources().getDrawable(R.drawable.ic_second_hand_transactions_mobile);
					app.log.Logger.error("contact type error");
					break;
			}
			setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
			if (showFullText) {
				setText(contactValue);
			} else {
				// Masking keeps the first three characters and replaces each remaining one with an
				// asterisk, so "12345" becomes "123**"; values of three characters or fewer are
				// shown unchanged.
				if (contactValue.length() > 3) {
					StringBuilder sb = new StringBuilder(contactValue.substring(0, 3));
					for (int i = 0; i < contactValue.length() - 3; i++) {
						sb.append("*");
					}
					setText(sb.toString());
				} else {
					setText(contactValue);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (contactType) {
			case "phone":
				new ConfirmDialog.Builder(getContext())
						.setMessage(getResources().getString(R.string.dialog_confirm_call_phone_hint, contactValue))
						.setConfirmListener(new ConfirmDialog.ConfirmListener() {
							@Override
							public void onConfirm() {
								// ACTION_DIAL only opens the dialer with the number filled in; the
								// user still places the call.
								ContactButton.this.getContext().startActivity(new Intent(Intent.ACTION_DIAL,
										Uri.parse("tel:" + contactValue)));
							}
						}).create().show();
				break;
			case "QQ":
			case "wechat":
				Global.copyToClipboard(getContext(), contactValue);
				ToastHelper.showBottom(getContext(), getContext().getString(R.string.copy_to_clipboard_toast));
				break;
			default:
				app.log.Logger.error("contact type error");
				break;
		}
	}
}
