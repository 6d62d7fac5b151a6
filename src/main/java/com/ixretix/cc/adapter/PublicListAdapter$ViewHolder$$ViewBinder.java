/*
 * Binds the public list holder's views by id: item_name into the field item_name, and the
 * ImageView with id item_selected into the field item_image, whose names differ. Both views must
 * exist, and unbind sets both to null.
 */
package com.ixretix.cc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class PublicListAdapter$ViewHolder$$ViewBinder<T extends PublicListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.item_name, "field 'item_name'");
		target.item_name = finder.castView(view, R.id.item_name, "field 'item_name'");
		view = finder.findRequiredView(source, R.id.item_selected, "field 'item_image'");
		target.item_image = finder.castView(view, R.id.item_selected, "field 'item_image'");
	}

	@Override public void unbind(T target) {
		target.item_name = null;
		target.item_image = null;
	}
}
