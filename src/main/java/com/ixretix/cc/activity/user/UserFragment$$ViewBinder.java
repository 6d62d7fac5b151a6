/*
 * Connects UserFragment's profile views to its fields and handlers. Five views are stored in
 * fields, and eleven ids get listeners: a long-click on the header background, and debounced
 * clicks on the portrait, nickname, signature and seven other ids. Each listener only calls the
 * matching fragment method; unbind clears the five fields.
 */
package com.ixretix.cc.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.ixretix.cc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when an id is missing, so the fragment's
    // layout must provide every id bound here.
    view = finder.findRequiredView(source, R.id.scroll_view_user, "field 'pullToZoomScrollView'");
    target.pullToZoomScrollView = finder.castView(view, R.id.scroll_view_user, "field 'pullToZoomScrollView'");
    view = finder.findRequiredView(source, R.id.header_background, "field 'headerBackground' and method 'changeWallpaper'");
    target.headerBackground = finder.castView(view, R.id.header_background, "field 'headerBackground'");
    // Returns changeWallpaper's result to Android as the consumed flag for the long press.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.changeWallpaper();
      }
    });
    view = finder.findRequiredView(source, R.id.image_portrait, "field 'portrait' and method 'changeImagePortrait'");
    target.portrait = finder.castView(view, R.id.image_portrait, "field 'portrait'");
    // ButterKnife's debouncing listener collapses rapid repeated taps into one call, so a screen
    // is not opened twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeImagePortrait();
      }
    });
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickName' and method 'setNickName'");
    target.nickName = finder.castView(view, R.id.nickname, "field 'nickName'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setNickName();
      }
    });
    view = finder.findRequiredView(source, R.id.desc, "field 'descTvx' and method 'setDescTvx'");
    target.descTvx = finder.castView(view, R.id.desc, "field 'descTvx'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDescTvx();
      }
    });
    // From here on the ids only get click listeners and no fields, and the clicked view is passed
    // to the handler.
    view = finder.findRequiredView(source, R.id.info_detailed, "method 'detailedOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.detailedOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.order, "method 'orderOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.integral, "method 'integralOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.integralOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.attention, "method 'attentionOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.attentionOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.collection, "method 'collectionOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collectionOnClick(v);
      }
    });
    // Like the ids above, this only forwards the click; nothing here is stored for unbind to
    // clear.
    view = finder.findRequiredView(source, R.id.release, "method 'releaseOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.releaseOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "method 'shareOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareOnClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five field references are cleared; listeners stay attached to their views.
    target.pullToZoomScrollView = null;
    target.headerBackground = null;
    target.portrait = null;
    target.nickName = null;
    target.descTvx = null;
  }
}
