/*
 * Connects ImageGridActivity's view fields and click handlers to its inflated layout. bind looks
 * up each required view by id, casts it to the field's type and stores it on the target. It also
 * attaches listeners that forward grid item clicks to onItemClick and toolbar button clicks to
 * onClick. unbind nulls the same five fields so the activity no longer holds its views. bind must
 * run after the layout is set, since every lookup is a required one.
 */
package com.ixretix.cc.activity.imagepicker;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class ImageGridActivity$$ViewBinder<T extends ImageGridActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method, so a missing view gives a readable
    // error; the one found view is reused for both the field and the listener.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview' and method 'onItemClick'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.previewRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'previewRecyclerView'"), R.id.recyclerView, "field 'previewRecyclerView'");
    target.previewTxv = finder.castView((View) finder.findRequiredView(source, R.id.preview_txv, "field 'previewTxv'"), R.id.preview_txv, "field 'previewTxv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_button, "field 'toolbarRightBtn' and method 'onClick'");
    target.toolbarRightBtn = finder.castView(view, R.id.toolbar_right_button, "field 'toolbarRightBtn'");
    // The debouncing listener ignores clicks that arrive in quick succession, so the finish action
    // cannot fire twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.previewBar = finder.findRequiredView(source, R.id.preview_bar, "field 'previewBar'");
  }

  @Override
  public void unbind(T target) {
    target.gridview = null;
    target.previewRecyclerView = null;
    target.previewTxv = null;
    target.toolbarRightBtn = null;
    target.previewBar = null;
  }
}
