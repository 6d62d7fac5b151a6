/*
 * Wires the grid holder's item TextView to the view with id item when a row is bound, and clears
 * that reference on unbind so the holder stops pointing at the row view.
 */
package com.ixretix.cc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class OthersInfoGridViewAdapter$ViewHolder$$ViewBinder<T extends OthersInfoGridViewAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.item, "field 'item'");
		target.item = finder.castView(view, R.id.item, "field 'item'");
	}

	@Override public void unbind(T target) {
		target.item = null;
	}
}
