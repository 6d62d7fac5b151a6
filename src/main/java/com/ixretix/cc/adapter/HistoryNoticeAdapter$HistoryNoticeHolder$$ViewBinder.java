/*
 * Fills the four view fields of a history-notice row holder from the row's view, and clears them
 * again. bind looks up each id as a required view, so a layout that lacks head_image, title,
 * pretty_time or desc fails at bind time with the quoted field name in the message. Each found
 * view is then cast to the type of the field it is stored in.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class HistoryNoticeAdapter$HistoryNoticeHolder$$ViewBinder<T extends HistoryNoticeAdapter.HistoryNoticeHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
        target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.pretty_time, "field 'prettyTime'");
        target.prettyTime = finder.castView(view, R.id.pretty_time, "field 'prettyTime'");
        view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
        target.desc = finder.castView(view, R.id.desc, "field 'desc'");

    }

    @Override
    public void unbind(T target) {
        // Only the holder's references are dropped here; the views themselves are left as they
        // are.
        target.headImage = null;
        target.title = null;
        target.prettyTime = null;
        target.desc = null;
    }
}
