/*
 * Extends the LazyLoadDataFragment binder so the parent class's views are bound first, then binds
 * the empty-result hint; unbind clears them in the same order.
 */
package com.ixretix.cc.activity.library;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.LazyLoadDataFragment$$ViewBinder;

public class BookFragment$$ViewBinder<T extends BookFragment> extends LazyLoadDataFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.bookEmptyHint = finder.findRequiredView(source, R.id.book_empty, "field 'bookEmptyHint'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.bookEmptyHint = null;
  }
}
