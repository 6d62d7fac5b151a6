/*
 * Butter Knife binder for FreshmanHomeFragment. After the parent binder runs, it looks up the
 * banner pager, its indicator and the menu grid, and routes grid item clicks to onGridViewClick.
 * Unbind nulls the three fields.
 */
package com.ixretix.cc.activity.freshman;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

// Generated code from Butter Knife. Do not modify!
public class FreshmanHomeFragment$$ViewBinder<T extends com.ixretix.cc.activity.freshman.FreshmanHomeFragment> extends com.ixretix.cc.activity.LazyLoadDataFragment$$ViewBinder<T> {
  /**
   * target is final so that the anonymous click listener below can capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicatorView'");
    target.indicatorView = finder.castView(view, R.id.indicator, "field 'indicatorView'");
    // The grid view that is found here serves both as the field and, cast to AdapterView, as the
    // source of item clicks.
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView' and method 'onGridViewClick'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.onGridViewClick(parent, itemView, position, id);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.viewPager = null;
    target.indicatorView = null;
    target.gridView = null;
  }
}
