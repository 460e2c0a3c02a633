package com.biz.sanquan.event;

import com.biz.sanquan.bean.VisitInfo;

import java.util.List;

/**
 * Posted on the EventBus when a month of someone's work calendar has loaded.
 */
public class WorkEvent {
    public List<VisitInfo> list;
    public int year;
    public int month;
    public String userId;
    public String posId;

    public WorkEvent(List<VisitInfo> list, int year, int month, String userId, String posId) {
        this.list = list;
        this.year = year;
        this.month = month;
        this.userId = userId;
        this.posId = posId;
    }
}
