/*
 * Shows a swipeable image carousel: a ViewPager inflated from a layout, with an IndicatorView of
 * dots under it. setImages copies the URLs, installs a new adapter and rebuilds the dots at index
 * 0; onPageSelected keeps the dots in step with the pager. A click opens PreviewImageActivity with
 * all URLs at the index the indicator holds, and every scroll-state change posts a
 * GoodsEnableEvent on the default EventBus.
 */
package com.ixretix.cc.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.imagepicker.PreviewImageActivity;
import com.ixretix.cc.adapter.ImagePaperAdapter;
import com.ixretix.cc.model.GoodsEnableEvent;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerView extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager viewPager;
    private IndicatorView indicator;
    /**
     * Kept for onClick, which passes the full list to the preview screen.
     */
    private List<String> imageUrls = new ArrayList<>();
    public ImagePagerView(Context context) {
        super(context);
        initView();
    }

    public ImagePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ImagePagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public  ImagePagerView(Context context,AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context,attrs,defStyleAttr,defStyleRes);
        initView();
    }

    private void initView() {
        // Inflated with attachToRoot true, so the layout's views become children of this
        // RelativeLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_image_pager_view, this, true);
        viewPager = (ViewPager) view.findViewById(R.id.image_view_pager);
        viewPager.addOnPageChangeListener(this);
        indicator = (IndicatorView) view.findViewById(R.id.indicator);

    }

    public void setImages(List<String> imgUrls) {
        // An empty list hides the whole view and keeps the previous URLs and adapter.
        if (imgUrls.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // Copied into the view's own list, so the preview uses the URLs as they were when
        // setImages ran.
        imageUrls.clear();
        imageUrls.addAll(imgUrls);

        // This view is passed to the adapter, and it implements View.OnClickListener.
        ImagePaperAdapter adapter = new ImagePaperAdapter(imgUrls, this);
        viewPager.setAdapter(adapter);
        indicator.setUpView(imgUrls.size());
        indicator.setSelectIndex(0);
    }

    @Override
    public void onClick(View v) {
        // The index comes from the indicator, which onPageSelected keeps in step with the pager.
        PreviewImageActivity.launchFromContext(getContext(), imageUrls, indicator.getSelectIndex(), true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (indicator.getSelectIndex() != position) {
            indicator.setSelectIndex(position);
        }
    }

    /**
     * State 0 is ViewPager.SCROLL_STATE_IDLE, so subscribers get false when a drag starts and true
     * once the pager settles.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // broadcast whether the pager has come to rest
        de.greenrobot.event.EventBus.getDefault().post(new GoodsEnableEvent(state == 0));
    }
}
