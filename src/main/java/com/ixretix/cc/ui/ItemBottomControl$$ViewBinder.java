/*
 * Wires an ItemBottomControl to its child views. bind looks up each required view in the source by
 * id, casts it into the target's field, and attaches debounced click listeners that forward taps
 * to the target's follow, share and comment handlers. unbind clears the four view fields but
 * leaves those listeners on the views. bind has to run before the target touches any of these
 * fields.
 */
package com.ixretix.cc.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class ItemBottomControl$$ViewBinder<T extends ItemBottomControl> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string passed to findRequiredView names the field or method in the error
    // ButterKnife raises when source has no view with this id.
    view = finder.findRequiredView(source, R.id.follow, "field 'follow'");
    target.follow = finder.castView(view, R.id.follow, "field 'follow'");
    view = finder.findRequiredView(source, R.id.txv_follow, "field 'txvFollow'");
    target.txvFollow = finder.castView(view, R.id.txv_follow, "field 'txvFollow'");
    view = finder.findRequiredView(source, R.id.txv_comment, "field 'txvComment'");
    target.txvComment = finder.castView(view, R.id.txv_comment, "field 'txvComment'");
    view = finder.findRequiredView(source, R.id.cc_message_controlbar_layout, "field 'ccMessageControlbarLayout'");
    target.ccMessageControlbarLayout = finder.castView(view, R.id.cc_message_controlbar_layout, "field 'ccMessageControlbarLayout'");
    // The three click rows use their own ids, separate from the bound field views. Only a listener
    // is attached to each, and no field keeps them.
    view = finder.findRequiredView(source, R.id.control_bar_follow, "method 'followOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.followOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.control_bar_share, "method 'shareOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.control_bar_comment, "method 'CommentOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.CommentOnclick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled. The listeners set in bind stay on their views and still hold a
   * reference to target.
   */
  @Override public void unbind(T target) {
    target.follow = null;
    target.txvFollow = null;
    target.txvComment = null;
    target.ccMessageControlbarLayout = null;
  }
}
