/*
 * Connects the preview holder's single ImageView field to the view with id item_preview_img, which
 * must exist in the bound layout, and clears the field again on unbind.
 */
package com.ixretix.cc.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class PreviewListAdapter$PreviewViewHolder$$ViewBinder<T extends PreviewListAdapter.PreviewViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_preview_img, "field 'itemPreviewImg'");
        target.itemPreviewImg = finder.castView(view, R.id.item_preview_img, "field 'itemPreviewImg'");
    }

    @Override
    public void unbind(T target) {
        target.itemPreviewImg = null;
    }
}
