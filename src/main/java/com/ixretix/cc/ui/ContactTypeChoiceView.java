/*
 * Lets the user pick a contact kind from a list dialog and type its value. Tapping the type label
 * opens the dialog, and the chosen item flows into selectType, which records the index, clears the
 * input and switches its key listener. getContactType and getContactContent then read back the
 * chosen kind and the typed text.
 */
package com.ixretix.cc.ui;

import android.content.Context;
import android.text.method.DigitsKeyListener;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixretix.cc.R;

/**
 * 联系方式选择组件,包含一个可点击的文本用来选择联系方式,一个文本输入框用来输入联系方式
 */
public class ContactTypeChoiceView extends RelativeLayout implements View.OnClickListener{

	private TextView typeView;
	private EditText contentView;

	private int selectedIndex = 0;

	public ContactTypeChoiceView(Context context) {
		super(context);
		initViews();
	}

	public ContactTypeChoiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ContactTypeChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_contact_type_choice, this, true);
		typeView = (TextView) findViewById(R.id.second_contact_type);
		typeView.setOnClickListener(this);
		contentView = (EditText) findViewById(R.id.second_contact_content);
		selectType(contactTypeLabels[0], 0);
	}

	/**
	 * Values and labels are parallel arrays, so the index chosen in the dialog picks from both:
	 * position 1 pairs the second label with "wechat".
	 */
	private static final String[] contactTypeValues = new String[]{"phone", "wechat", "QQ"};
	private static final String[] contactTypeLabels = new String[]{"手机", "微信", "QQ"};

	/**
	 * Choosing the index already selected does nothing, so the typed text is kept.
	 */
	private void selectType(String type, int position) {
		if (selectedIndex == position) {
			return;
		}
		contentView.setText("");
		typeView.setText(type);
		selectedIndex = position;
		// The phone and QQ positions accept digits only, while the wechat position accepts free
		// text.
		switch (position) {
			case 0:
				contentView.setKeyListener(DigitsKeyListener.getInstance());
				break;
			case 1:
				contentView.setKeyListener(TextKeyListener.getInstance());
				break;
			case 2:
				contentView.setKeyListener(DigitsKeyListener.getInstance());
				break;
		}
	}

	private void showTypeDialog() {
		new ListDialog.Builder(getContext())
				.setTitle(R.string.selected_contact_title)
				.setItems(contactTypeLabels)
				.setOnItemSelectListener(new ListDialog.OnItemSelectListener() {
					@Override
					public void onItemSelected(String text, int position) {
						selectType(text, position);
					}
				}).create().show();
	}

	/**
	 * selectedIndex starts at 0, so the result is "phone" until another item is chosen.
	 */
	public String getContactType() {
		return contactTypeValues[selectedIndex];
	}

	public String getContactContent() {
		return contentView.getText().toString();
	}

	@Override
	public void onClick(View v) {
		showTypeDialog();
	}
}
