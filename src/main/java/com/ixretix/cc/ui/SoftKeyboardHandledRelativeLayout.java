/*
 * Tracks whether the soft keyboard is showing from layout size changes and the back key, and
 * reports each change to one listener. A measure pass that offers less height than the view
 * currently has marks the keyboard shown. A back key seen before the input method, while the
 * keyboard is marked shown, marks it hidden. The listener is called without a null check, so it is
 * set before either event occurs.
 */
package com.ixretix.cc.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class SoftKeyboardHandledRelativeLayout extends RelativeLayout {
	
	public SoftKeyboardHandledRelativeLayout(Context context) {
		super(context);
	}
	
	public SoftKeyboardHandledRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@SuppressLint("NewApi")
	public SoftKeyboardHandledRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public interface SoftKeyboardListener {
		
		public void onSoftKeyboardShown();
		
		public void onSoftKeyboardHidden();
	}
	
	/**
	 * Only the back-key path clears this flag; a later measure with more height does not.
	 */
	private boolean keyboardVisible;
	private SoftKeyboardListener listener;

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		
		// Back pressed while the keyboard is open closes it
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && keyboardVisible) {
			// Clearing the flag first means the key-up that follows the key-down does not report
			// the keyboard hidden a second time.
			keyboardVisible = false;
			listener.onSoftKeyboardHidden();
		}
		
		// Passing the event on lets the input method still receive the back key.
		return super.dispatchKeyEventPreIme(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int proposedHeight = MeasureSpec.getSize(heightMeasureSpec);
		final int actualHeight = getHeight();
		
		// The layout shrinking means the soft keyboard has been opened
		if(actualHeight > proposedHeight && !keyboardVisible) {
			// For example, a current height of 1000 with a proposed height of 600 fires
			// onSoftKeyboardShown once. Further shrinking passes do nothing until the flag is
			// cleared.
			keyboardVisible = true;
			listener.onSoftKeyboardShown();
		}
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	public void setOnSoftKeyboardVisibilityChangeListener(SoftKeyboardListener listener) {
		this.listener = listener;
	}
}
