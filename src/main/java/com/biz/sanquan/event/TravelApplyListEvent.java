package com.biz.sanquan.event;

/**
 * Posted on the EventBus: A travel application was added or deleted.
 */
public class TravelApplyListEvent {
}
