/*
 * Finds the history row's text view by its item_text id, casts it into the holder's item field,
 * and clears it on unbind; both row layouts the adapter inflates must contain that id.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class MarketSearchHistoryRecyclerAdapter$ViewHolder$$ViewBinder<T extends MarketSearchHistoryRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_text, "field 'item'");
        target.item = finder.castView(view, R.id.item_text, "field 'item'");
    }

    @Override public void unbind(T target) {
        target.item = null;
    }
}
