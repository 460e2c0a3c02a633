package com.biz.sanquan.cmd;

/**
 * immediate: sent at once, the caller waits for the answer; normal: queued and sent in the
 * background until the server takes it; offline: kept in the local Requests table.
 */
public enum PriorityType {
    immediate, normal, offline
}
