package com.biz.sanquan.event;

/**
 * Posted on the EventBus: A leave request was submitted.
 */
public class LeavelApplyListEvent {
}
