package com.ixretix.cc.widget;

import android.support.v7.widget.RecyclerView;

import com.ixretix.cc.adapter.BaseHeaderAdapter;

/**
 * @Description 滚动加载监听器
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

  public static String TAG = "EndlessScrollListener";
  // The minimum amount of items to have below your current scroll position
  // before loading more.
  private int visibleThreshold = 2;
  // The current offset index of data you have loaded
  private int currentPage = 1;
  // The total number of items in the dataset after the last load
  private int previousTotal = 0;
  // True if we are still waiting for the last set of data to load.
  private boolean loading = true;
  int totalItemCount, visibleItemCount, firstVisibleItem;
  LayoutPositionHelper helper;

  /**
   * loading starts true, so the first scroll with items only records the total. A load fires when
   * the items past the visible ones are at most the threshold away. For example, total 20, visible
   * 5 and first 13 give 15 <= 15, so page 2 loads. If a load adds no items, loading stays true and
   * nothing more loads.
   */
  @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    helper = LayoutPositionHelper.create(recyclerView);
    visibleItemCount = recyclerView.getChildCount();
    // A header row is no loaded item: counted, it ended the wait for the first page, and the list asked for the
    // next page with no last row to page from, so page 1 came twice.
    RecyclerView.Adapter adapter = recyclerView.getAdapter();
    totalItemCount = helper.getItemCount() - (adapter instanceof BaseHeaderAdapter && ((BaseHeaderAdapter) adapter).hasHeader() ? 1 : 0);
    firstVisibleItem = helper.getFirstVisiblePosition();
    if (loading) {
      if (totalItemCount > previousTotal) {
        loading = false;
        previousTotal = totalItemCount;
      }
    }

    if (!loading && (totalItemCount - visibleItemCount)
        <= (firstVisibleItem + visibleThreshold)) {
      // End has been reached

      currentPage++;

      onLoadMore(currentPage);

      loading = true;
    }
  }

  // Defines the process for actually loading more data based on page
  public abstract void onLoadMore(int currentPage);

  /**
   * Call this when the list is cleared. Otherwise previousTotal stays above the new count and
   * loading never clears.
   */
  public void resetState() {
    this.previousTotal = 0;
    this.currentPage = 1;
    this.loading = true;
  }
}
