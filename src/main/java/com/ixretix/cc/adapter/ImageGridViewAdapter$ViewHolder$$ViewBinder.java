/*
 * Binds the four views of an image-grid cell holder: a caption text, the image, a mask overlay and
 * a selection check box. Each is found as a required view, so a missing id fails during bind with
 * the field named, and is then cast to the field's type. unbind clears all four references.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class ImageGridViewAdapter$ViewHolder$$ViewBinder<T extends ImageGridViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.item_image_grid_text, "field 'itemImageGridText'");
        target.itemImageGridText = finder.castView(view, R.id.item_image_grid_text, "field 'itemImageGridText'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.mask, "field 'mask'");
        target.mask = finder.castView(view, R.id.mask, "field 'mask'");
        // The field is named isSelected while the layout id is isselected.
        view = finder.findRequiredView(source, R.id.isselected, "field 'isSelected'");
        target.isSelected = finder.castView(view, R.id.isselected, "field 'isSelected'");

    }

    @Override
    public void unbind(T target) {
        target.itemImageGridText = null;
        target.image = null;
        target.mask = null;
        target.isSelected = null;
    }
}
