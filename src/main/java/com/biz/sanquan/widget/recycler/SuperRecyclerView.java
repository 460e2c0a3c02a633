/*
 * A FrameLayout that stacks a SwipeRefreshLayout, wrapping a vertical RecyclerView, under a paging
 * ProgressBar pinned at the bottom centre. Each scroll runs askMore, which calls the more listener
 * once the last visible row is near the end. It then blocks further calls through loadingMore
 * until the adapter reports new data or hideMoreProgress runs. The data observer added by
 * setAdapter stops both the refresh spinner and the paging progress. Clearing isMore, as
 * stopLoadMore does, turns paging off until setIsMore(true).
 */
package com.biz.sanquan.widget.recycler;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A list with pull-to-refresh and paging: when the user scrolls near the end, the more listener
 * is asked for the next page and a progress shows at the bottom until data arrives.
 */
public class SuperRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final ProgressBar moreProgress;
    private OnMoreListener moreListener;
    /**
     * This is the number of rows that may be left below the last visible one. It is 0 until
     * setupMoreListener sets it, so by default more is asked for only when the last row shows.
     */
    private int itemLeftMoreAsked;
    /**
     * This stops repeated requests while a page loads. askMore sets it, and hideMoreProgress
     * clears it.
     */
    private boolean loadingMore;
    private boolean isMore = true;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        // The pull gesture stays off until setRefreshListener enables it.
        refreshLayout.setEnabled(false);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        moreProgress = new ProgressBar(context);
        moreProgress.setVisibility(GONE);
        // The progress bar is added after the refresh layout, so it is drawn above the list.
        addView(moreProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // This check runs on each scroll event, in either direction.
                askMore();
            }
        });
    }

    private void askMore() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Only a LinearLayoutManager, or a subclass such as GridLayoutManager, can report the last
        // visible row, so other managers never page.
        if (moreListener == null || loadingMore || !isMore || !(lm instanceof LinearLayoutManager)) return;
        int total = lm.getItemCount();
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        // For example, with total 20 and itemLeftMoreAsked 3, a last visible position of 16 gives
        // 20 - 1 - 16 = 3 <= 3 and asks for more, while 15 gives 4 and does not. An empty list
        // never asks. A last position of -1 (none visible) asks only if total <= the threshold.
        if (total > 0 && total - 1 - last <= itemLeftMoreAsked) {
            loadingMore = true;
            moreProgress.setVisibility(VISIBLE);
            // The listener receives the item count, the threshold and the last visible position,
            // in that order.
            moreListener.onMoreAsked(total, itemLeftMoreAsked, last);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    /**
     * New data ends the refresh and the paging progress.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        if (adapter == null) return;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshComplete();
                hideMoreProgress();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Only onChanged and inserts end the loading state. Removals and item changes do
                // not, so a page that brings no new rows must call hideMoreProgress or
                // stopLoadMore, or paging stays blocked.
                onChanged();
            }
        });
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(listener);
    }

    /**
     * The listener is asked for more when at most max rows are left below the last visible one.
     */
    public void setupMoreListener(OnMoreListener listener, int max) {
        moreListener = listener;
        itemLeftMoreAsked = max;
    }

    public void hideMoreProgress() {
        moreProgress.setVisibility(GONE);
        loadingMore = false;
    }

    /**
     * Setting this to true blocks paging without showing the progress bar.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void refreshComplete() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * No page is asked for after this one.
     */
    public void stopLoadMore() {
        hideMoreProgress();
        // loadingMore is cleared here, but the cleared isMore still stops askMore from asking.
        isMore = false;
    }

    public void setIsMore(boolean isMore) {
        this.isMore = isMore;
    }

    /**
     * Rows separated by a light line of this many dp, the last row too.
     */
    public void addDefaultItemDecoration(int size) {
        // For example, a size of 1 at density 3 gives a 3 px line, and at density 1.5 it truncates
        // to 1 px.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .size((int) (size * getResources().getDisplayMetrics().density)).showLastDivider().build());
    }

    /**
     * Rows separated by a one-pixel line, the last row too.
     */
    public void addItemDecorationShowLastDivider() {
        // The line stays 1 px whatever the screen density.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).size(1).showLastDivider().build());
    }
}
