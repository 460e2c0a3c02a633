/*
 * Callback to load more list items, given item counts and the last visible position.
 */
package com.biz.sanquan.widget.recycler;

public interface OnMoreListener {
    void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition);
}
