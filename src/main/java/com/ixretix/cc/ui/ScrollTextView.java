/*
 * A text view that works as a vertical swipe picker. It listens to its own touches, and a vertical
 * drag longer than threshold pixels steps an index through an optional items array. It shows the
 * chosen item and tells a ScrollListener which way the index moved. Dragging down steps back and
 * dragging up steps forward, wrapping at both ends of the array.
 */
package com.ixretix.cc.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ScrollTextView extends TextView implements View.OnTouchListener {
    private String[] items;
    /**
     * Measured in raw pixels and compared against the absolute distance between the down point and
     * the last move point.
     */
    private int threshold = 50;
    private int downY, moveY;
    private int index = 0;

    private ScrollListener scrollListener;

    public ScrollTextView(Context context) {
        super(context);
        init();
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        this.setOnTouchListener(this);
    }

    private boolean moved;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = false;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downY = moveY = (int) event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = (int) event.getRawY();
                moved = true;
                break;
            case MotionEvent.ACTION_UP:
                if(moved) {
                    int diff = Math.abs(moveY - downY);
                    // Only a drag that ends more than threshold pixels from where it started
                    // changes the item. A tap or a short drag leaves consumed false.
                    if (diff > threshold) consumed = scrollItem();
                }
                break;
        }
        return consumed;
    }

    private boolean scrollItem(){
        boolean consumed = true;
        // With neither items nor a listener, the gesture is not consumed and the index stays
        // unchanged.
        if(items == null && scrollListener == null)
            consumed = false;
        else{
            // With downY 200 and moveY 300 the finger moved down, so the index drops by one.
            index += moveY > downY ? -1 : 1;
            if(items != null) {
                // Adding the length before the modulo keeps the index non-negative: with 3 items,
                // an index of -1 becomes (-1+3)%3 = 2. Without items the index is never wrapped.
                index = (index + items.length) % items.length;
                setText(items[index]);
            }
            if(scrollListener != null){
                // Because the drag exceeded the threshold, moveY never equals downY here, so the
                // listener receives exactly one callback.
                if(moveY > downY)
                    scrollListener.onScrollPrevious(this,index);
                else if(moveY < downY)
                    scrollListener.onScrollNext(this,index);
            }
        }
        return consumed;
    }

    public void setOnScrollText(ScrollListener listener){
        scrollListener = listener;
    }

    public void setDefaultItem(String[] defaultItems){
        items = defaultItems;
    }

    public interface ScrollListener{
        public void onScrollNext(TextView textView, int position);
        public void onScrollPrevious(TextView textView, int position);
    }
}
