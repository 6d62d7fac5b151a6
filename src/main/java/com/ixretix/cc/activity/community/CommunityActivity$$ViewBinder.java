/*
 * Finds the add button in a CommunityActivity's view tree, stores it in floatingActionButton and
 * sends its clicks to onClick; unbind clears the field so the view is not held after teardown.
 */
package com.ixretix.cc.activity.community;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class CommunityActivity$$ViewBinder<T extends CommunityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fab_found_add, "field 'floatingActionButton' and method 'onClick'");
    target.floatingActionButton = finder.castView(view, R.id.fab_found_add, "field 'floatingActionButton'");
    // The debouncing listener ignores taps that come in quick succession, so one tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.floatingActionButton = null;
  }
}
