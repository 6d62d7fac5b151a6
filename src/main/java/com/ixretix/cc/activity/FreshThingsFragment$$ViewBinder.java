/*
 * Binds the required mask_view to maskView after the parent binder's fields and clears it on
 * unbind; a layout without mask_view makes bind fail.
 */
package com.ixretix.cc.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class FreshThingsFragment$$ViewBinder<T extends FreshThingsFragment> extends LazyLoadDataFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    target.maskView = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.maskView = null;
  }
}
