/*
 * Binds MessageFragment's recyclerView field to the R.id.recyclerView view after the base class
 * binding runs, and clears it again on unbind. findRequiredView makes a layout without that id
 * fail at bind time instead of leaving the field null.
 */
package com.ixretix.cc.activity.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.LazyLoadDataFragment$$ViewBinder;

public class MessageFragment$$ViewBinder<T extends MessageFragment> extends LazyLoadDataFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.recyclerView = null;
  }
}
