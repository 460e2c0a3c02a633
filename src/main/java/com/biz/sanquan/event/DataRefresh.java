package com.biz.sanquan.event;

/**
 * Posted on the EventBus to ask lists to reload; the code says which (1000 activity sessions,
 * 2000 customers).
 */
public class DataRefresh {
    private final int isRefresh;

    public DataRefresh(int isRefresh) {
        this.isRefresh = isRefresh;
    }

    public int getIsRefresh() {
        return isRefresh;
    }
}
