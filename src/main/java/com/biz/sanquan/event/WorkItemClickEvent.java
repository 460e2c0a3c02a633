package com.biz.sanquan.event;

/**
 * Posted on the EventBus when a day of the work calendar is tapped; status is the day's work
 * status, -1 without work. userId is whose calendar it is.
 */
public class WorkItemClickEvent {
    public int year;
    public int month;
    public int day;
    public int status;
    public String userId;

    public WorkItemClickEvent(int year, int month, int day, int status) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.status = status;
    }
}
