/*
 * Lays the items out as TextViews in one vertical LinearLayout, with OFFSET blank rows before and
 * after so the first and last items can reach the middle row. setItems rebuilds the rows and
 * measures one to get itemHeight, which onMeasure then uses to fix the view's height. Every scroll
 * change reposts the snap runnable, so it runs only after scrolling has been still for 100 ms;
 * snap then picks the row nearest the scroll position, colours it through select and notifies the
 * listener.
 */
package com.ixretix.cc.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel showing three rows; the middle row is the selection. A scroll that stops
 * snaps to the nearest item and reports a changed selection to the listener.
 */
public class WheelView extends ScrollView {

    /**
     * Number of blank rows on each side; the view is 2*OFFSET+1 rows tall.
     */
    private static final int OFFSET = 1;

    private LinearLayout views;
    private List<String> items = new ArrayList<>();
    /**
     * Height of one row, taken from the last row measured; 0 until setItems runs.
     */
    private int itemHeight;
    private int selectedIndex;
    private OnWheelViewListener onWheelViewListener;

    private final Runnable snap = new Runnable() {
        @Override
        public void run() {
            if (itemHeight == 0 || items.isEmpty()) return;
            // Rounds to the nearest row and caps at the last item: with itemHeight 40 and scrollY
            // 70, 70/40 = 1.75 rounds to index 2, which is scrolled to 80.
            int index = Math.min(Math.round((float) getScrollY() / itemHeight), items.size() - 1);
            smoothScrollTo(0, index * itemHeight);
            // The smoothScrollTo above fires onScrollChanged and reposts snap; that later run
            // finds the same index, so the listener is not called again.
            if (index != selectedIndex) {
                select(index);
                if (onWheelViewListener != null) {
                    onWheelViewListener.onSelected(index, items.get(index));
                }
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setItems(List<String> list) {
        items = new ArrayList<>(list);
        views.removeAllViews();
        // Runs from -1 to items.size(), giving items.size()+2 rows; the out-of-range rows are
        // blank.
        for (int i = -OFFSET; i < items.size() + OFFSET; i++) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);
            textView.setSingleLine(true);
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setText(i >= 0 && i < items.size() ? items.get(i) : "");
            views.addView(textView);
            // Measuring with unspecified specs gives the row's natural height before any layout
            // pass.
            textView.measure(0, 0);
            itemHeight = textView.getMeasuredHeight();
        }
        select(0);
        scrollTo(0, 0);
        requestLayout();
    }

    public void updateItems(List<String> list) {
        setItems(list);
    }

    public void setSeletion(final int position) {
        select(position);
        // The scroll is posted so it runs after layout, once itemHeight and the content height are
        // in place; the listener is not called.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    public String getSeletedItem() {
        return items.get(selectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private void select(int index) {
        selectedIndex = index;
        // Row views are shifted by OFFSET, so index 0 colours child 1.
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == index + OFFSET ? Color.BLACK : Color.LTGRAY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, itemHeight > 0
                ? MeasureSpec.makeMeasureSpec(itemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        removeCallbacks(snap);
        postDelayed(snap, 100);
    }

    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }
}
