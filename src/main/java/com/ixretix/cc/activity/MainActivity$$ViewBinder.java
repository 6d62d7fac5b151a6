/*
 * Binds MainActivity's tab strip and its four tab buttons. All four lookups are required, so a
 * layout missing any of these ids fails at bind time. Each button gets a debounced click listener
 * that forwards to MainActivity.onClick. The same four views are also collected, in tab order,
 * into radioButtonList. Unbind clears only the two fields and leaves the click listeners on the
 * views.
 */
package com.ixretix.cc.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("ConstantConditions")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.tab_cc, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows another in quick succession, so a
    // double tap on a tab reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_fresh_things, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_tools, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_user, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order here sets list positions 0 to 3, which must match the indices that showTab and
    // hideTab use with activeIndex.
    target.radioButtonList = ButterKnife.Finder.listOf(
        finder.<RadioButton>findRequiredView(source, R.id.tab_cc, "field 'radioButtonList'"), 
        finder.<RadioButton>findRequiredView(source, R.id.tab_fresh_things, "field 'radioButtonList'"), 
        finder.<RadioButton>findRequiredView(source, R.id.tab_tools, "field 'radioButtonList'"), 
        finder.<RadioButton>findRequiredView(source, R.id.tab_user, "field 'radioButtonList'"));
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.radioButtonList = null;
  }
}
