/*
 * ViewPager adapter that makes one ImageView per URL and loads it with Glide. The page view is
 * itself the key object for its page: isViewFromObject compares by identity, and destroyItem
 * removes that view from the container. Clicks on every page go to the owning ImagePagerView.
 */
package com.ixretix.cc.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixretix.cc.ui.ImagePagerView;

import java.util.List;

public class ImagePaperAdapter extends PagerAdapter {

    private ImagePagerView pagerView;
    /**
     * Kept by reference, so the pager sees edits to this list only after a refresh.
     */
    private List<String> imageUrls;
    private Context context;


    public ImagePaperAdapter(List<String> imageUrlList, ImagePagerView pagerView) {
        this.imageUrls = imageUrlList;
        this.context = pagerView.getContext();
        this.pagerView = pagerView;
    }

    @Override
    public int getCount() {
        return this.imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This works because instantiateItem returns the same view it added to the container.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(this.context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // thumbnail(0.8f) first shows the image at eighty percent of its size, and the full load
        // then replaces it.
        Glide
                .with(this.context)
                .load(this.imageUrls.get(position))
                .centerCrop()
                .fitCenter()
                .thumbnail(0.8f)
                .crossFade()
                .into(imageView);
        container.addView(imageView);
        // The pager view itself is the click listener for every page.
        imageView.setOnClickListener(this.pagerView);
        return imageView;
    }
}
