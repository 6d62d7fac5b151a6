/*
 * Finds the item count and the first visible adapter position for any RecyclerView layout manager.
 * It walks the attached children in order and tests their decorated edges against the padded
 * viewport along the scroll axis. create rejects a null RecyclerView.
 */
package com.ixretix.cc.widget;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 布局位置辅助类
 */
public class LayoutPositionHelper {
  final RecyclerView recyclerView;
  /**
   * Read once in the constructor, so a layout manager set later is not seen by this helper.
   */
  final RecyclerView.LayoutManager layoutManager;

  LayoutPositionHelper(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
    this.layoutManager = this.recyclerView.getLayoutManager();
  }

  public static LayoutPositionHelper create(RecyclerView recyclerView) {
    if (recyclerView == null) {
      throw new NullPointerException("Recycler View is null");
    }
    return new LayoutPositionHelper(recyclerView);
  }

  public int getItemCount() {
    return this.layoutManager == null ? 0 : this.layoutManager.getItemCount();
  }

  /**
   * returns the adapter position of the first visible view. If there are not visible items,
   * it returns -1.
   */
  public int getFirstVisiblePosition() {
    // Scans forward from child 0 and accepts partial visibility, so a row cut off at the top still
    // counts as first.
    View child = this.findVisibleChild(0, this.layoutManager.getChildCount(), false, true);
    return child == null ? -1 : this.recyclerView.getChildAdapterPosition(child);
  }

  /**
   * fromIndex is inclusive and toIndex is exclusive; a smaller toIndex scans backward. Returns the
   * first match, or the first partly visible child when allowed, or null.
   */
  View findVisibleChild(int fromIndex, int toIndex, boolean completelyVisible,
      boolean acceptPartiallyVisible) {
    OrientationHelper orientationHelper;
    if (this.layoutManager.canScrollVertically()) {
      orientationHelper = OrientationHelper.createVerticalHelper(this.layoutManager);
    } else {
      orientationHelper = OrientationHelper.createHorizontalHelper(this.layoutManager);
    }
    int start = orientationHelper.getStartAfterPadding();
    int end = orientationHelper.getEndAfterPadding();
    int next = toIndex > fromIndex ? 1 : -1;

    View partiallyVisible = null;
    for (int i = fromIndex; i != toIndex; i += next) {
      View child = this.layoutManager.getChildAt(i);
      int childStart = orientationHelper.getDecoratedStart(child);
      int childEnd = orientationHelper.getDecoratedEnd(child);
      // Strict overlap test: with start=0, a child whose end is exactly 0 lies outside and is
      // skipped.
      if (childStart < end && childEnd > start) {
        // With completelyVisible false, any overlapping child is returned at once; with true, e.g.
        // start=0, end=1000, childStart=-10 fails and can only be the fallback.
        if (!completelyVisible || childStart >= start && childEnd <= end) {
          return child;
        }

        if (acceptPartiallyVisible && partiallyVisible == null) {
          partiallyVisible = child;
        }
      }
    }

    return partiallyVisible;
  }

}
