/*
 * Base for list fragments that load data only while shown, and that refresh at most once per
 * refresh cycle unless forced. Visibility changes go through setVisibleToUser: becoming visible
 * calls requestRefresh and loadInitialData, and becoming hidden calls stopLoading. onStart, onStop
 * and onHiddenChanged drive it only when the init_data argument is true, while onActivityResult
 * always marks the fragment visible. Subclasses call setupList with their adapter to wire the pull
 * gesture to refresh() and end-of-list scrolling to loadMore(), and supply refreshData for the
 * timed refreshes. freshTime and forceRefresh together decide whether requestRefresh acts.
 */
package com.ixretix.cc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.model.ScrollToTopEvent;
import com.ixretix.cc.widget.EndlessScrollListener;

public abstract class LazyLoadDataFragment extends BaseFragment {

    /**
     * requestRefresh clears this as soon as it schedules a refresh, so setting it forces exactly
     * one refresh past the cycle check.
     */
    public boolean forceRefresh = false;

    @Bind(R.id.refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    /**
     * Created in setupList only when both the list and an adapter exist, and stays null otherwise,
     * which resetPaging checks.
     */
    EndlessScrollListener scrollListener;

    // 当前是否对用户可见
    private boolean visibleToUser = false;

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    /**
     * Acts only on a change of state. False to true schedules a refresh (still subject to the
     * cycle) and calls loadInitialData, and true to false stops the refresh animation. A repeated
     * call with the same value only stores it, so onStart and onActivityResult can both report
     * visibility without loading twice.
     */
    public void setVisibleToUser(boolean isVisibleToUser) {
        if(!isVisibleToUser() && isVisibleToUser){
            requestRefresh();
            loadInitialData();
        }else if(isVisibleToUser() && !isVisibleToUser){
            stopLoading();
        }
        // Stored after the comparison above, which reads the old value through isVisibleToUser().
        visibleToUser = isVisibleToUser;
    }

    // 上次刷新的时间
    private long freshTime = 0;
    /**
     * From the init_data argument. When false, lifecycle callbacks never change visibility, and it
     * then changes only through onActivityResult or outside callers.
     */
    private boolean isInitData = false;
    /**
     * From the is_cancel_all_volley argument, true by default, and decides whether onStop cancels
     * outstanding requests.
     */
    private boolean isCancelAllVolley = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both flags keep their defaults: no lifecycle-driven loading, and
        // requests cancelled on stop.
        if(getArguments() != null) {
            isInitData = getArguments().getBoolean("init_data", false);
            isCancelAllVolley = getArguments().getBoolean("is_cancel_all_volley", true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * hide 时，设为不可见
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding is handled here. Being shown again does not call setVisibleToUser(true) from
        // this method.
        if(isInitData && hidden) {
            setVisibleToUser(false);
        }
    }

    /**
     * 强制刷新或超过刷新周期时，延迟 100 毫秒显示下拉动画并重新加载数据
     */
    public void requestRefresh() {
        long now = System.currentTimeMillis();
        // Passes when forced, or when more than refresh_cycle milliseconds have passed since the
        // last scheduled refresh. Example: with a cycle of 60000 and a refresh at t, a call at
        // t+30000 does nothing and one at t+60001 refreshes.
        if(forceRefresh || (now - freshTime > getResources().getInteger(R.integer.refresh_cycle))) {
            forceRefresh = false;
            // The Handler posts to the looper of the calling thread; 100 ms later the spinner is
            // shown and refreshData runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRefreshing();
                    refreshData();
                }
            }, 100);
            // Stamped when the refresh is scheduled, not when it finishes, so another call within
            // the cycle is ignored even before the delayed task runs.
            freshTime = now;
        }
    }

    /**
     * 初始化下拉刷新和底部上拉加载更多逻辑
     *
     * @param adapter RecyclerView.Adapter
     */
    protected void setupList(final RecyclerView.Adapter adapter) {
        // Either view may be null because the binder looks both up as optional.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(R.color.colorDominant);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
        }

        if (recyclerView != null && adapter != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);

            // The page number passed in is not used; loadMore() takes no arguments.
            scrollListener = new EndlessScrollListener() {
                @Override
                public void onLoadMore(int current_page) {
                    loadMore();
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // 惯性滑动时暂停图片加载，停止或拖动时恢复
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            Glide.with(LazyLoadDataFragment.this).resumeRequests();
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            Glide.with(LazyLoadDataFragment.this).pauseRequests();
                            break;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // In a pager only the shown page has the user-visible hint.
        if(isInitData && getUserVisibleHint()) {
            setVisibleToUser(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // cancelRequests is inherited, and is skipped when the is_cancel_all_volley argument was
        // false.
        if (isCancelAllVolley) {
            cancelRequests();
        }
        if (isInitData) {
            setVisibleToUser(false);
        }
    }

    /**
     * 变为可见时调用，子类按需加载初始数据
     */
    protected void loadInitialData() {

    }

    /**
     * 变为不可见时调用，停止下拉动画
     */
    protected void stopLoading() {
        setRefreshing(false);
    }

    /**
     * Runs 100 ms after requestRefresh passes its check, with the spinner already shown. The pull
     * gesture calls refresh() instead, with no cycle check.
     */
    protected abstract void refreshData();

    /**
     * 重置加载更多状态并停止下拉动画
     */
    protected void resetPaging() {
        if (scrollListener != null) {
            scrollListener.resetState();
        }

        setRefreshing(false);
    }

    /**
     * 停止下拉动画
     */
    protected void stopRefreshing() {
        setRefreshing(false);
    }

    /**
     * 显示下拉动画中
     */
    protected void startRefreshing() {
        setRefreshing(true);
    }

    /**
     * Shared by every spinner helper; does nothing while the layout is not bound.
     */
    private void setRefreshing(boolean isRefreshing) {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    ///////////////////////////////////////////////////////////////////
    // 刷新逻辑
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from any started activity counts as becoming visible again; with the flag
        // already true this call does nothing.
        setVisibleToUser(true);
        // 发布成功返回时强制刷新
        if (requestCode == 5000 && resultCode == 6000) {
            // Example: request code 5000 with result 6000, the value
            // MessageAddBaseActivity.finishWithResult sets, refreshes even inside the cycle.
            forceRefreshData();
        }
    }

    /**
     * Goes through requestRefresh, so freshTime is stamped just as for a timed refresh.
     */
    public void forceRefreshData() {
        forceRefresh = true;
        requestRefresh();
    }

    /**
     * Called by the endless scroll listener set up in setupList.
     */
    public abstract void loadMore();

    /**
     * Called directly by the pull-to-refresh gesture, bypassing requestRefresh and freshTime.
     */
    public abstract void refresh();

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Ignored while the layout is not bound.
     */
    public void setRefreshEnabled(boolean isEnabled) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(isEnabled);
        }
    }

    /**
     * Scrolls the list back to the top when a ScrollToTopEvent arrives. Does nothing before the view
     * is bound.
     */
    public void onEvent(ScrollToTopEvent event) {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
