/*
 * Pages through images given as path strings, with one full-screen zoomable PhotoView per page.
 * instantiateItem inflates a page, starts a Glide load, and adds the page to the container. When
 * the load finishes, the result is set on the PhotoView and the hosting PreviewImageActivity is
 * told to hide its progress indicator. destroyItem removes the page again. Taps on a photo are
 * passed on to the optional PreviewTapListener.
 */
package com.ixretix.cc.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.imagepicker.PreviewImageActivity;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PreviewImagePaperAdapter extends PagerAdapter {
    private List<String> imagePaths;
    private Activity activity;
    private PreviewTapListener tapListener;

    public PreviewImagePaperAdapter(List<String> imagePaths, Activity activity) {
        this.imagePaths = imagePaths;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so comparing by identity is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RelativeLayout item = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.item_image_display, null);

        final PhotoView imageView = (PhotoView) item.findViewById(R.id.image_display_item_imgv);
        item.setTag(imageView);

        Glide.with(activity).load(imagePaths.get(position)).centerCrop().fitCenter().thumbnail(0.8F).crossFade().into(
                new SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
            @Override
            public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                    com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                // Setting the drawable by hand in a SimpleTarget lets the callback also switch off
                // the activity's progress; because of the cast, the host activity must be a
                // PreviewImageActivity.
                imageView.setImageDrawable(resource);
                ((PreviewImageActivity) activity).showProgress(false);
            }
        });

        imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // The listener is read at tap time, so one set after the pages are built still
                // receives taps.
                if (tapListener != null) {
                    tapListener.onTap(view, x, y);
                }
            }
        });
        container.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return item;
    }

    public interface PreviewTapListener {
        void onTap(View view, float x, float y);
    }

    public void setTapListener(PreviewTapListener tapListener) {
        this.tapListener = tapListener;
    }
}
