/*
 * Butter Knife binder that finds the web view of CourseCompositionFragment after the parent binder
 * has bound the inherited fields, and clears it again on unbind.
 */
package com.ixretix.cc.activity.freshman;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

// Generated code from Butter Knife. Do not modify!
public class CourseCompositionFragment$$ViewBinder<T extends com.ixretix.cc.activity.freshman.CourseCompositionFragment> extends com.ixretix.cc.activity.DetailFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error that includes the quoted description if the layout has
    // no web_view.
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.webView = null;
  }
}
