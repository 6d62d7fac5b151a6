/*
 * Binds the label_list RecyclerView into the activity's labelList field on bind and clears it on
 * unbind. findRequiredView fails with the quoted description if the layout has no such id.
 */
package com.ixretix.cc.activity.label;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class LabelNewActivity$$ViewBinder<T extends com.ixretix.cc.activity.label.LabelNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.label_list, "field 'labelList'");
        target.labelList = finder.castView(view, R.id.label_list, "field 'labelList'");
    }

    @Override
    public void unbind(T target) {
    target.labelList = null;
    }
}
