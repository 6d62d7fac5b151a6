/*
 * Binds the text view of one inline comment line to CommentHolder by resource id, and clears it
 * again on unbind.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class CommunityListAdapter$CommentHolder$$ViewBinder<T extends CommunityListAdapter.CommentHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_comment, "field 'tvItemComment'");
    target.tvItemComment = finder.castView(view, R.id.tv_item_comment, "field 'tvItemComment'");
  }

  @Override
  public void unbind(T target) {
    target.tvItemComment = null;
  }
}
