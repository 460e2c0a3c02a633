package com.biz.sanquan.event;

/**
 * Posted on the EventBus: A visit was added to today's plan.
 */
public class WorkAddVisitEvent {
}
