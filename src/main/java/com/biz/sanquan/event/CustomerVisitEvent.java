package com.biz.sanquan.event;

/**
 * Posted on the EventBus: A customer visit was checked in or out.
 */
public class CustomerVisitEvent {
}
