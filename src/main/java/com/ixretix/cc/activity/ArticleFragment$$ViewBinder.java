/*
 * Wires an ArticleFragment's layout into its fields and click handlers. bind looks up each
 * required view by id in source, casts it to the field's type where the field is not a plain View,
 * and stores it on target; five further views get click listeners that call the target's handler
 * methods. unbind clears the nine view fields again. bind must run before the fragment reads these
 * fields.
 */
package com.ixretix.cc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class ArticleFragment$$ViewBinder<T extends ArticleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that error, so a layout missing any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.scroll_view_user, "field 'pullToZoomScrollView'");
    target.pullToZoomScrollView = finder.castView(view, R.id.scroll_view_user, "field 'pullToZoomScrollView'");
    view = finder.findRequiredView(source, R.id.comment, "field 'webView'");
    target.webView = finder.castView(view, R.id.comment, "field 'webView'");
    view = finder.findRequiredView(source, R.id.zoom_background, "field 'zoomBackground'");
    target.zoomBackground = finder.castView(view, R.id.zoom_background, "field 'zoomBackground'");
    view = finder.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    // maskView is declared as a plain View, so it is stored without a castView call.
    target.maskView = view;
    view = finder.findRequiredView(source, R.id.content_title, "field 'title'");
    target.title = finder.castView(view, R.id.content_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.vote_image, "field 'voteImage'");
    target.voteImage = finder.castView(view, R.id.vote_image, "field 'voteImage'");
    view = finder.findRequiredView(source, R.id.vote_txv, "field 'voteTxv'");
    target.voteTxv = finder.castView(view, R.id.vote_txv, "field 'voteTxv'");
    view = finder.findRequiredView(source, R.id.collection_image, "field 'collectionImage'");
    target.collectionImage = finder.castView(view, R.id.collection_image, "field 'collectionImage'");
    view = finder.findRequiredView(source, R.id.article_header_info, "field 'articleHeaderInfo'");
    target.articleHeaderInfo = view;
    view = finder.findRequiredView(source, R.id.control_bar_share, "method 'shareOnclick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on share runs
    // shareOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.shareOnclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.control_bar_vote, "method 'voteOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.voteOnclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.control_bar_collection, "method 'collectionOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.collectionOnclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_image, "method 'comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.comment(v);
      }
    });
    view = finder.findRequiredView(source, R.id.left_back_icon, "method 'onBack'");
    // onBack takes no arguments, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBack();
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.pullToZoomScrollView = null;
    target.webView = null;
    target.zoomBackground = null;
    target.maskView = null;
    target.title = null;
    target.voteImage = null;
    target.voteTxv = null;
    target.collectionImage = null;
    target.articleHeaderInfo = null;
  }
}
