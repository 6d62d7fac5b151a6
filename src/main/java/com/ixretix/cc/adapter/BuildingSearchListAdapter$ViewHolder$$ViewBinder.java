/*
 * Binds the round head image, title and description views of a building row to its holder through
 * ButterKnife; bind finds each by id in the inflated source and casts it to its field's type, and
 * unbind nulls all three so the holder drops the views.
 */
package com.ixretix.cc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BuildingSearchListAdapter$ViewHolder$$ViewBinder<T extends com.ixretix.cc.adapter.BuildingSearchListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
  }

  @Override public void unbind(T target) {
    target.headImage = null;
    target.title = null;
    target.desc = null;
  }
}
