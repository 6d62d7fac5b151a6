/*
 * Binds the album RecyclerView into GalleryActivity.galleryRecyclerView, checking its type through
 * castView; unbind nulls it so the activity keeps no view reference after ButterKnife.unbind in
 * onDestroy.
 */
package com.ixretix.cc.activity.imagepicker;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class GalleryActivity$$ViewBinder<T extends GalleryActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gallery_listview, "field 'galleryRecyclerView'");
        target.galleryRecyclerView = finder.castView(view, R.id.gallery_listview, "field 'galleryRecyclerView'");
    }

    @Override public void unbind(T target) {
        target.galleryRecyclerView = null;
    }
}
