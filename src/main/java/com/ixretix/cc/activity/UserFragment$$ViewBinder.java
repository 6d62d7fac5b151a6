/*
 * Wires a UserFragment to its layout. Four views are looked up and cast into the fragment's
 * fields, and three of them also get click listeners. Seven more views only get listeners that
 * forward to the fragment's handlers: those handlers receive the tapped view, while the portrait,
 * nickname and description handlers take no argument. unbind clears the four fields so the
 * fragment stops referring to the views.
 */
package com.ixretix.cc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the field's declared type, PullToZoomScrollViewEx, and fails with the
    // given description if the view has another type.
    view = finder.findRequiredView(source, R.id.scroll_view_user, "field 'pullToZoomScrollView'");
    target.pullToZoomScrollView = finder.castView(view, R.id.scroll_view_user, "field 'pullToZoomScrollView'");
    // One lookup serves both the field and the listener, which is why the description names both.
    view = finder.findRequiredView(source, R.id.image_portrait, "field 'portrait' and method 'changeImagePortrait'");
    target.portrait = finder.castView(view, R.id.image_portrait, "field 'portrait'");
    // The listener sits on the same view object stored in portrait, so clearing the field later
    // does not remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeImagePortrait();
      }
    });
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickName' and method 'setNickName'");
    target.nickName = finder.castView(view, R.id.nickname, "field 'nickName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setNickName();
      }
    });
    view = finder.findRequiredView(source, R.id.desc, "field 'descTvx' and method 'setDescTvx'");
    target.descTvx = finder.castView(view, R.id.desc, "field 'descTvx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setDescTvx();
      }
    });
    view = finder.findRequiredView(source, R.id.info_detailed, "method 'detailedOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.detailedOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.attention, "method 'attentionOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.attentionOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collection, "method 'collectionOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.collectionOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release, "method 'releaseOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.releaseOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "method 'shareOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareOnClick(p0);
      }
    });
    // The hobby id is routed to fondOnClick, so the handler name does not follow the view id.
    view = finder.findRequiredView(source, R.id.hobby, "method 'fondOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.fondOnClick(p0);
      }
    });
    // The dynamic id is routed to activityOnClick.
    view = finder.findRequiredView(source, R.id.dynamic, "method 'activityOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.activityOnClick(p0);
      }
    });
  }

  /**
   * Only the four fields are nulled; the click listeners stay on the views and still point at the
   * fragment.
   */
  @Override public void unbind(T target) {
    target.pullToZoomScrollView = null;
    target.portrait = null;
    target.nickName = null;
    target.descTvx = null;
  }
}
