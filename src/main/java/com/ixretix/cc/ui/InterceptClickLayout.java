/*
 * Makes a LinearLayout that takes every touch gesture for itself, so its children never receive
 * touches and the layout's own touch handling, such as its click listener, responds for the whole
 * area.
 */
package com.ixretix.cc.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptClickLayout extends LinearLayout {
    public InterceptClickLayout(Context context) {
        super(context);
    }

    public InterceptClickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptClickLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InterceptClickLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true from the first ACTION_DOWN takes the gesture before any child sees it.
        return true;
    }
}
