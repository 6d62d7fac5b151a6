/*
 * Binds the problem text field and the type chooser by id and casts them to their field types. It
 * attaches a debouncing click listener to the submit view that calls the activity's onClick.
 * unbind nulls the two fields but leaves the submit listener in place.
 */
package com.ixretix.cc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class FeedbackActivity$$ViewBinder<T extends com.ixretix.cc.activity.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.problem, "field 'problem'");
    target.problem = finder.castView(view, R.id.problem, "field 'problem'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.problem = null;
    target.type = null;
  }
}
