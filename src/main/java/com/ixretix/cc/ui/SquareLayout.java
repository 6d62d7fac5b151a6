/*
 * Keeps the layout square by measuring it and its children with its own width as the exact size
 * for both dimensions.
 */
package com.ixretix.cc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout{

	public SquareLayout(Context context) {
		super(context);
	}
	
	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SquareLayout(Context context, AttributeSet attrs, int def) {
		super(context, attrs, def);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The default sizes take the width and height the parent offers, which gives a width to
		// reuse below.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		// Use the width for both dimensions to keep the layout square
		int childWidthSize = getMeasuredWidth();
		// For example, a width of 300 and a height of 500 from the parent become an exact 300 by
		// 300, so the height spec is ignored.
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
