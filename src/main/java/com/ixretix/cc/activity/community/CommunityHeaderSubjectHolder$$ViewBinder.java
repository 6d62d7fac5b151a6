/*
 * Connects CommunityHeaderSubjectHolder to its layout. Each of the four slot containers gets a
 * debouncing click listener that forwards to the holder's onClick. Then three lists are filled in
 * the fixed order 0 to 3: the slot icons, the slot labels and the slot containers. That order
 * matters, because the holder matches list index i with subject i. unbind clears the three lists.
 */
package com.ixretix.cc.activity.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class CommunityHeaderSubjectHolder$$ViewBinder<T extends CommunityHeaderSubjectHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every slot shares one handler; the holder tells the slots apart by the index tag on the
    // clicked view.
    view = finder.findRequiredView(source, R.id.community_subject_0, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.community_subject_1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.community_subject_2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.community_subject_3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    // Index 0 of each list is slot 0, and so on. Each id must exist in the layout, or
    // findRequiredView fails with an exception.
    target.imageViews = ButterKnife.Finder.listOf(
        finder.<ImageView>findRequiredView(source, R.id.community_subject_imv_0, "field 'imageViews'"),
        finder.<ImageView>findRequiredView(source, R.id.community_subject_imv_1, "field 'imageViews'"),
        finder.<ImageView>findRequiredView(source, R.id.community_subject_imv_2, "field 'imageViews'"),
        finder.<ImageView>findRequiredView(source, R.id.community_subject_imv_3, "field 'imageViews'")
    );
    target.textViews = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.community_subject_tv_0, "field 'textViews'"),
        finder.<TextView>findRequiredView(source, R.id.community_subject_tv_1, "field 'textViews'"),
        finder.<TextView>findRequiredView(source, R.id.community_subject_tv_2, "field 'textViews'"),
        finder.<TextView>findRequiredView(source, R.id.community_subject_tv_3, "field 'textViews'")
    );
    // The containers are looked up a second time here, so they are both click sources and list
    // entries for tagging.
    target.views = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.community_subject_0, "field 'views'"),
        finder.<View>findRequiredView(source, R.id.community_subject_1, "field 'views'"),
        finder.<View>findRequiredView(source, R.id.community_subject_2, "field 'views'"),
        finder.<View>findRequiredView(source, R.id.community_subject_3, "field 'views'")
    );
  }

  /**
   * Only the lists are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.imageViews = null;
    target.textViews = null;
    target.views = null;
  }
}
