/*
 * A GridView that measures to the full height of all its rows instead of scrolling inside itself,
 * so its whole content can sit within a scrolling parent.
 */
package com.ixretix.cc.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**    
 * 类名称：MyGridView    
 * 类描述：高度随内容完全展开的GridView
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);

    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The AT_MOST height bound is Integer.MAX_VALUE shifted right by two, which keeps the
        // value inside the size bits of a MeasureSpec and clear of the mode bits. GridView then
        // sizes itself to the sum of its rows.
        int MeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, MeasureSpec);
    }
}
