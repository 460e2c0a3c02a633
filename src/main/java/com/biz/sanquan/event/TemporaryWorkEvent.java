package com.biz.sanquan.event;

/**
 * Posted on the EventBus: A temporary work item was added.
 */
public class TemporaryWorkEvent {
}
