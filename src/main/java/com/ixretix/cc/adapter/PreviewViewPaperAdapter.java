/*
 * Pages through LocalImage entries at full size, with one zoomable PhotoView page per image,
 * loaded by Glide from the entry's data field. Pages are created and added in instantiateItem and
 * removed in destroyItem. The page view itself is the key, which isViewFromObject compares by
 * identity. Photo taps go to the optional PreviewTapListener.
 */
package com.ixretix.cc.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.LocalImage;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PreviewViewPaperAdapter extends PagerAdapter {
    private List<LocalImage> images;
    private Activity activity;
    private PreviewTapListener tapListener;

    public PreviewViewPaperAdapter(List<LocalImage> images, Activity activity) {
        this.images = images;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with a null parent gives a detached page; its size comes from the MATCH_PARENT
        // params passed when it is added below.
        RelativeLayout item = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.item_image_display, null);

        PhotoView imageView = (PhotoView) item.findViewById(R.id.image_display_item_imgv);
        // The tag keeps the PhotoView, so code that holds only the page view can still reach it.
        item.setTag(imageView);

        Glide.with(activity).load(images.get(position).data).centerCrop().fitCenter().thumbnail(0.8F).crossFade().into(imageView);

        imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Checked at tap time, so taps that happen before setTapListener is called are
                // ignored.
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
