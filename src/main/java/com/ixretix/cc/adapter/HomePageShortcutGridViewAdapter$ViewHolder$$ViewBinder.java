/*
 * Fills the icon and iconDesc fields of a home-page shortcut cell holder from the cell's view, and
 * fails with the quoted field name if either id is missing.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class HomePageShortcutGridViewAdapter$ViewHolder$$ViewBinder<T extends HomePageShortcutGridViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.icon_desc, "field 'iconDesc'");
        target.iconDesc = finder.castView(view, R.id.icon_desc, "field 'iconDesc'");

    }

    @Override
    public void unbind(T target) {
        // unbind only drops the references; the views are left untouched.
        target.icon = null;
        target.iconDesc = null;
    }
}
