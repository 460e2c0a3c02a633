package com.biz.sanquan.event;

/**
 * Posted on the EventBus: Store applications were approved.
 */
public class CustomerApprovalEvent {
}
