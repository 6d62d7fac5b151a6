/*
 * Binds the popup list holder's two views by id, the ImageView popupwindow_list_item_icon into
 * itemIcon and the TextView popupwindow_list_item_tvx into itemTvx, failing if either is absent
 * from the layout; unbind sets both fields to null.
 */
package com.ixretix.cc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class PopupWindowListAdapter$ViewHolder$$ViewBinder<T extends PopupWindowListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.popupwindow_list_item_icon, "field 'itemIcon'");
		target.itemIcon = finder.castView(view, R.id.popupwindow_list_item_icon, "field 'itemIcon'");
		view = finder.findRequiredView(source, R.id.popupwindow_list_item_tvx, "field 'itemTvx'");
		target.itemTvx = finder.castView(view, R.id.popupwindow_list_item_tvx, "field 'itemTvx'");
	}

	@Override public void unbind(T target) {
		target.itemIcon = null;
		target.itemTvx = null;
	}
}
