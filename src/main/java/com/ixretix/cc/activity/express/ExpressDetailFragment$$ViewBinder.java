/*
 * Binds ExpressDetailFragment's four view fields to views in its layout by id, and clears them
 * again on unbind. findRequiredView fails if an id is missing, and castView converts the view to
 * the field's type. The quoted text names the field for the error message.
 */
package com.ixretix.cc.activity.express;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class ExpressDetailFragment$$ViewBinder<T extends ExpressDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.com_icon, "field 'comIcon'");
    target.comIcon = finder.castView(view, R.id.com_icon, "field 'comIcon'");
    view = finder.findRequiredView(source, R.id.com_name, "field 'comNameTvx'");
    target.comNameTvx = finder.castView(view, R.id.com_name, "field 'comNameTvx'");
    view = finder.findRequiredView(source, R.id.express_num, "field 'expressNumTvx'");
    target.expressNumTvx = finder.castView(view, R.id.express_num, "field 'expressNumTvx'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  /**
   * Nulls every bound field, so the fragment no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.comIcon = null;
    target.comNameTvx = null;
    target.expressNumTvx = null;
    target.listView = null;
  }
}
