/*
 * Stand-in for SmartRefreshLayout 1.x (not served here): pull down to refresh; scrolling the
 * content to its end asks for more until there is no more data.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.header.MaterialHeader;

public class SmartRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(SmartRefreshLayout layout);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(SmartRefreshLayout layout);
    }

    private OnLoadMoreListener loadMoreListener;
    private boolean autoLoadMore = true;
    private boolean noMoreData;
    private boolean loadingMore;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnScrollChangedListener(() -> {
            View content = getChildCount() > 1 ? getChildAt(1) : getChildAt(0);
            if (loadMoreListener != null && autoLoadMore && !noMoreData && !loadingMore
                    && content != null && !content.canScrollVertically(1)) {
                loadingMore = true;
                loadMoreListener.onLoadMore(this);
            }
        });
    }

    /**
     * Ignored: this layout always shows the support library's spinning circle, where
     * SmartRefreshLayout puts the given header in place of its own.
     */
    public void setRefreshHeader(MaterialHeader header) {
    }

    public void setEnableAutoLoadMore(boolean enable) {
        autoLoadMore = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(() -> listener.onRefresh(this));
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    public void finishLoadMoreWithNoMoreData() {
        loadingMore = false;
        noMoreData = true;
    }
}
