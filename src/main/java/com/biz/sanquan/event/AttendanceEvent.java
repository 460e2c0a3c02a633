package com.biz.sanquan.event;

/**
 * Posted on the EventBus: The user signed in or out.
 */
public class AttendanceEvent {
}
