package com.biz.sanquan.event;

/**
 * Posted on the EventBus: A leave request was approved or rejected.
 */
public class LeavelApprovalEvent {
}
