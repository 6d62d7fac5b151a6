/*
 * Fills the five view fields of DetailActivity from its layout and clears them again on unbind.
 * Each lookup uses findRequiredView, which fails with the quoted field description when the id is
 * absent. castView converts the found view to the field's declared type; mask_view and
 * message_detail_view are stored as plain View and need no cast.
 */
package com.ixretix.cc.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.views.RefreshLayout;

public class DetailActivity$$ViewBinder<T extends DetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.comments_header_txv_counts, "field 'commentCountsTv'");
        target.commentCountsTv = finder.castView(view, R.id.comments_header_txv_counts, "field 'commentCountsTv'");
        view = finder.findRequiredView(source, R.id.mask_view, "field 'mMaskView'");
        target.mMaskView = view;
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.message_detail_view, "field 'detailView'");
        target.detailView = view;
        view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
        target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    }
    @Override
    public void unbind(final T target) {
        // Nulls every bound field so the activity no longer holds references to those views.
        target.commentCountsTv = null;
        target.mMaskView = null;
        target.refreshLayout = null;
        target.detailView = null;
        target.rlContent = null;
    }
}
