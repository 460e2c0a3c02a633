package com.biz.sanquan.event;

/**
 * Posted on the EventBus: An attendance make-up was approved.
 */
public class AttendanceApprovalEvent {
}
