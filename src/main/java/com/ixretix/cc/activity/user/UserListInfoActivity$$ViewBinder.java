/*
 * Connects UserListInfoActivity to its layout: bind looks up list_view, stores it in the
 * activity's listView field and sends every row tap to the activity's onItemClick, while unbind
 * clears the field so the view is no longer held.
 */
package com.ixretix.cc.activity.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class UserListInfoActivity$$ViewBinder<T extends UserListInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names both the field and the method that need this view.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView' and method 'onItemClick'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long rowId
        ) {
          target.onItemClick(parent, itemView, position, rowId);
        }
    });
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
