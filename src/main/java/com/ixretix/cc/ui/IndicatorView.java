/*
 * Draws a row of dots marking which page is selected. The constructors read style attributes for
 * the dot drawables, size, spacing, count and start index. setUpView rebuilds a horizontal
 * container holding one ImageView per page, and setSelectIndex swaps the backgrounds of the old
 * and new dots. setupWithViewPager sizes the row from the pager's adapter and follows its page
 * selections.
 */
package com.ixretix.cc.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixretix.cc.R;

public class IndicatorView extends LinearLayout {
    /**
     * Kept so setUpView can create the container and dot views later.
     */
    private Context context;
    private int selectIndex;
    private int normalDrawable;
    private int selectedDrawable;
    private float spacing;
    private float dotSize;
    /**
     * Defaults to 0 when the count attribute is absent.
     */
    private int count = 0;

    private ImageView[] dots;
    private LinearLayout container;

    public IndicatorView(Context context) {
        super(context);
        initAttrs(context, null, 0, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.context = context;
        // attrs is null when the view is built in code, and every getter then returns its default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
        // indices into the IndicatorView styleable attributes
        selectIndex = a.getInt(R.styleable.IndicatorView_selectIndex, 0);
        count = a.getInt(R.styleable.IndicatorView_count, count);
        spacing = a.getDimension(R.styleable.IndicatorView_spacing, 0);
        dotSize = a.getDimension(R.styleable.IndicatorView_dotSize, 0);

        normalDrawable = a.getResourceId(R.styleable.IndicatorView_normalDrawable, R.drawable.ic_index_pointer_normal);
        selectedDrawable = a.getResourceId(R.styleable.IndicatorView_selectedDrawable, R.drawable.ic_index_pointer_selected);

        // Releases the TypedArray once all values have been read.
        a.recycle();
    }

    /**
     * Uses the count read from XML or set by the last setUpView call.
     */
    public void setUpView() {
        setUpView(count);
    }

    public void setUpView(int count) {
        this.count = count;
        // Everything is removed first, so repeated calls replace the dots instead of adding more.
        removeAllViews();
        dots = new ImageView[this.count];

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);

        // Dimensions are rounded to whole pixels, e.g. a dotSize of 6.4 px gives 6 px dots.
        LayoutParams dotParam = new LayoutParams(Math.round(dotSize), Math.round(dotSize));
        // The same margin on all four sides, so neighbouring dots end up two spacings apart.
        dotParam.setMargins(Math.round(spacing), Math.round(spacing), Math.round(spacing), Math.round(spacing));
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            dot.setLayoutParams(dotParam);
            dots[i] = dot;
            // selectIndex survives a rebuild, so the previously selected position is drawn as
            // selected again.
            if (selectIndex == i) {
                dot.setBackgroundResource(selectedDrawable);
            } else {
                dot.setBackgroundResource(normalDrawable);
            }
            container.addView(dot);
        }

        // With zero or one dot the row is hidden, since there is nothing to switch between.
        if (count > 1) {
            container.setVisibility(VISIBLE);
        } else {
            container.setVisibility(GONE);
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int index) {
        // Does nothing before setUpView has built dots, or when the index is already selected.
        if (dots == null || index > count || selectIndex == index || dots.length == 0) {
            return;
        }

        // Only two dots change: the old one goes back to normal and the new one is highlighted.
        for (int i = 0; i < count; i++) {
            if (i == selectIndex) {
                dots[i].setBackgroundResource(normalDrawable);
            }
            if (i == index) {
                dots[i].setBackgroundResource(selectedDrawable);
            }
        }
        selectIndex = index;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // The pager must already have an adapter, since its page count sizes the row.
        int count = viewPager.getAdapter().getCount();
        setUpView(count);
        // Has no effect if index 0 is already selected, because setSelectIndex returns early on
        // the same index.
        setSelectIndex(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelectIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
