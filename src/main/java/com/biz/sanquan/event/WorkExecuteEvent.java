package com.biz.sanquan.event;

/**
 * Posted on the EventBus: Today's work plan was saved.
 */
public class WorkExecuteEvent {
}
