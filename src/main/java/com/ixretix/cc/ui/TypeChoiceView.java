/*
 * Shows a titled row whose text is one of a list of choices, and tapping the row opens a list
 * dialog of those choices. Choices, optional parallel type codes, titles and hint come from XML
 * attributes or from setters. Picking an item records its index and shows its text. It then
 * reports the type at that index, or null, plus the choice text to the listener; getType and
 * getContent read the same state back.
 */
package com.ixretix.cc.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixretix.cc.R;

public class TypeChoiceView extends RelativeLayout implements View.OnClickListener{
	
	/**
	 * Optional values parallel to choices: a choice's type is the entry at the same index.
	 */
	private String[] types;
	private String[] choices;
	private String hint;
	private String title;
	private String dialogTitle;
	private boolean showDefault;
	private TextView contentView;
	private TextView typeView;
	/**
	 * Index of the shown choice. getType reads it, and setTypeString leaves it unchanged.
	 */
	private int selectedIndex = 0;
	private ChoiceListener choiceListener;
	
	public interface ChoiceListener {
		public void onChoiceSelected(String type, String value);
	}
	
	public TypeChoiceView(Context context) {
		super(context);
		showDefault = true;
	}
	
	public TypeChoiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		showDefault = true;
		initAttributes(context, attrs);
	}
	
	public TypeChoiceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		showDefault = true;
		initAttributes(context, attrs);
	}
	
	/**
	 * Attributes read: types array, title, choices (default type_choice_default), dialog title,
	 * hint, showDefault. The layout is inflated here, so only constructors taking
	 * attributes build the child views.
	 */
	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TypeChoiceView, 0, 0);
		try {
			int typeId = a.getResourceId(R.styleable.TypeChoiceView_types, 0);
			if(typeId != 0) {
				types = context.getResources().getStringArray(typeId);
			}
			// Without a choices attribute the type_choice_default array is used, so choices is set
			// whenever no exception occurs here.
			choices = context.getResources().getStringArray(a.getResourceId(R.styleable.TypeChoiceView_choices, R.array.type_choice_default));
			title = a.getString(R.styleable.TypeChoiceView_title);
			dialogTitle = a.getString(R.styleable.TypeChoiceView_dialogTitle);
			showDefault = a.getBoolean(R.styleable.TypeChoiceView_showDefault, true);
			hint = a.getString(R.styleable.TypeChoiceView_hint);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			a.recycle();
		}
		
		LayoutInflater.from(getContext()).inflate(R.layout.view_type_choice, this, true);
		typeView = (TextView) findViewById(R.id.type_choice_type);
		typeView.setText(title);
		setOnClickListener(this);
		contentView = (TextView) findViewById(R.id.type_choice_type_content);
		contentView.setHint(hint);
		// The first choice is shown only when showDefault is on and the list is non-empty;
		// otherwise the hint shows.
		if(showDefault && choices.length > 0) {
			contentView.setText(choices[0]);
		}
	}
	
	private void showChoiceDialog() {
		// The dialog title falls back to the row title when no dialogTitle was given.
		ListDialog dialog = new ListDialog.Builder(getContext())
				.setTitle(TextUtils.isEmpty(dialogTitle) ? title : dialogTitle)
				.setItems(choices).setOnItemSelectListener(new ListDialog.OnItemSelectListener() {

					@Override
					public void onItemSelected(String item, int pos) {

						selectedIndex = pos;
						contentView.setText(item);
						
						if(choiceListener != null) {
							choiceListener.onChoiceSelected(types == null ? null : types[pos], choices[pos]);
						}
					}

				}).create();
		dialog.show();
	}
	
	public String getType() {
		// Returns null when no types are set or when the index lies past the end of the types
		// array, for example three types with index 3.
		return types == null || selectedIndex >= types.length ? null : types[selectedIndex];
	}
	
	public String getContent() {
		return contentView.getText().toString();
	}

	@Override
	public void onClick(View v) {
		showChoiceDialog();
	}

	public void setType(String[] types) {
		this.types = types;
	}
	
	/**
	 * Shows the first new choice, or clears the text when the array is empty.
	 */
	public void setTypeString(String[] choices) {
		this.choices = choices;
		if(choices.length == 0) {
			contentView.setText("");
		} else {
			contentView.setText(choices[0]);
		}
	}

	public void setDefaultSelected(int pos) {
		
		// Only indexes past the end of choices are rejected with this exception.
		if(pos >= choices.length) {
			throw new RuntimeException("selected error");
		}
		
		selectedIndex = pos;
		contentView.setText(choices[pos]);
	}

	public void setOnChoiceListener(ChoiceListener listener) {
		choiceListener = listener;
	}
}
