/*
 * Fills the three header views of ColumnArticleHeaderHolder by id from the given source and clears
 * them again on unbind. Each lookup uses findRequiredView, so a layout lacking one of these ids
 * fails the bind instead of leaving a null field. castView then converts the found view to the
 * field's type.
 */
package com.ixretix.cc.activity.tings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ColumnArticleHeaderHolder$$ViewBinder<T extends com.ixretix.cc.activity.tings.ColumnArticleHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_column_image, "field 'civColumnImage'");
    target.civColumnImage = finder.castView(view, R.id.civ_column_image, "field 'civColumnImage'");
    view = finder.findRequiredView(source, R.id.tv_column_title, "field 'tvColumnTitle'");
    target.tvColumnTitle = finder.castView(view, R.id.tv_column_title, "field 'tvColumnTitle'");
    view = finder.findRequiredView(source, R.id.tv_column_desc, "field 'tvColumnDesc'");
    target.tvColumnDesc = finder.castView(view, R.id.tv_column_desc, "field 'tvColumnDesc'");
  }

  /**
   * Nulling the fields drops the holder's references to the views.
   */
  @Override public void unbind(T target) {
    target.civColumnImage = null;
    target.tvColumnTitle = null;
    target.tvColumnDesc = null;
  }
}
