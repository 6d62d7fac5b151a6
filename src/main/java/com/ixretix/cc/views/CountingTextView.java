/*
 * TextView that animates its text through the integers between two values over one second.
 */
package com.ixretix.cc.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows a number counting from a start to an end value.
 */
public class CountingTextView extends TextView {

    public CountingTextView(Context context) {
        super(context);
    }

    public CountingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void countTo(int end) {
        animateRange(0, end);
    }

    public void animateRange(int start, int end) {
        // ofInt interpolates whole numbers and each frame sets the text. A start above the end
        // counts down, e.g. animateRange(10, 0), and countTo(50) runs from 0 to 50.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
