/*
 * Plain holder for four integer counts that setters fill in; it is not Parcelable and does no
 * arithmetic of its own.
 */
package com.biz.sanquan.bean;

/**
 * 经销商 门店数量统计
 */
public class CustomerCountInfo {
    private int cust;
    private int store;
    /**
     * Stored independently: nothing here keeps total equal to cust plus store.
     */
    private int total;
    private int hidenum;

    public int getCust() {
        return cust;
    }

    public void setCust(int cust) {
        this.cust = cust;
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getHidenum() {
        return hidenum;
    }

    public void setHidenum(int hidenum) {
        this.hidenum = hidenum;
    }
}
