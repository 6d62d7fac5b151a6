/*
 * Binds the grid holder's two view lists from a layout and clears them on unbind. It gathers six
 * ImageViews in row-major order, row_1_1 through row_2_3, and the two TableRows. The list order
 * gives each image the index that MultiImageViewHolder.getRowByIndex and the index tags rely on.
 */
package com.ixretix.cc.util;

import android.widget.ImageView;
import android.widget.TableRow;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class Global$MultiImageViewHolder$$ViewBinder<T extends Global.MultiImageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required, so the layout must contain all eight ids; the string names the
    // field in the failure message.
    target.imageViews = ButterKnife.Finder.listOf(
        finder.<ImageView>findRequiredView(source, R.id.row_1_1, "field 'imageViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.row_1_2, "field 'imageViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.row_1_3, "field 'imageViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.row_2_1, "field 'imageViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.row_2_2, "field 'imageViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.row_2_3, "field 'imageViews'")
    );
    target.tableRows = ButterKnife.Finder.listOf(
        finder.<TableRow>findRequiredView(source, R.id.row_1, "field 'tableRows'"), 
        finder.<TableRow>findRequiredView(source, R.id.row_2, "field 'tableRows'")
    );
  }

  @Override public void unbind(T target) {
    target.imageViews = null;
    target.tableRows = null;
  }
}
