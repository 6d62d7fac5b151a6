/*
 * Adds load-more to SwipeRefreshLayout. The first ListView child gets this layout as its scroll
 * listener, and a scroll that goes idle on the list's last row calls the load listener. The
 * loading flag blocks further calls until the caller clears it with setLoading(false).
 */
package com.ixretix.cc.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * SwipeRefreshLayout around a ListView that also loads more: when a scroll of the list stops on
 * its last row, the load listener is called once, until setLoading(false).
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    private ListView listView;
    private OnLoadListener onLoadListener;
    private boolean loading;

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Children exist only after inflation, so the list is looked up at layout time; once it is
        // found, the loop condition ends the search on later layouts.
        for (int i = 0; listView == null && i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                listView = (ListView) getChildAt(i);
                listView.setOnScrollListener(this);
            }
        }
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: with 20 rows, a last visible position of 19 equals the count minus one, so a
        // load starts; an empty list or a pull-refresh in progress starts none.
        if (scrollState == SCROLL_STATE_IDLE && onLoadListener != null && !loading && !isRefreshing()
                && view.getCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
            // The flag is set before the callback, so a listener that finishes synchronously can
            // clear it again.
            setLoading(true);
            onLoadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
