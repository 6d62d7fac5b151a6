/*
 * Finds five views by id in the given source and stores them in the fragment's package-visible
 * fields. Fields typed narrower than View go through castView. The mask view and the detail view
 * are assigned as plain View. findRequiredView fails the bind if an id is absent. unbind nulls
 * exactly the same five fields, and DetailFragment calls it from onDestroy.
 */
package com.ixretix.cc.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class DetailFragment$$ViewBinder<T extends com.ixretix.cc.activity.DetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comments_header_txv_counts, "field 'commentCountsTv'");
    target.commentCountsTv = finder.castView(view, R.id.comments_header_txv_counts, "field 'commentCountsTv'");
    view = finder.findRequiredView(source, R.id.mask_view, "field 'mMaskView'");
    target.mMaskView = view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_detail_view, "field 'detailView'");
    target.detailView = view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
  }

  @Override public void unbind(T target) {
    target.commentCountsTv = null;
    target.mMaskView = null;
    target.refreshLayout = null;
    target.detailView = null;
    target.rlContent = null;
  }
}
