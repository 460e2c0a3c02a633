package com.biz.sanquan.event;

/**
 * Posted on the EventBus: A travel application was approved or rejected.
 */
public class TravelApprovalListEvent {
}
