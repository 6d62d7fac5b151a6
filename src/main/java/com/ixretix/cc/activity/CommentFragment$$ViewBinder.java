/*
 * Binds CommentFragment's refresh layout, comment list, empty-state view and content container to
 * an inflated layout, and sends item clicks on the list to commentItemClick. Each id is looked up
 * as a required view; unbind nulls the four fields.
 */
package com.ixretix.cc.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.views.RefreshLayout;

public class CommentFragment$$ViewBinder<T extends CommentFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.<RefreshLayout>castView(view, R.id.refresh_layout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.comment_list, "field 'listView' and method 'commentItemClick'");
        target.listView = finder.<ListView>castView(view, R.id.comment_list, "field 'listView'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.commentItemClick(parent, itemView, position, id);
            }
        });
        view = finder.findRequiredView(source, R.id.no_comment, "field 'noComment'");
        // noComment is declared as a plain View, so no cast is needed.
        target.noComment = view;
        view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
        target.rlContent = finder.<RelativeLayout>castView(view, R.id.rl_content, "field 'rlContent'");
    }

    @Override
    public void unbind(T target) {
        target.swipeRefreshLayout = null;
        target.listView = null;
        target.noComment = null;
        target.rlContent = null;
    }
}
