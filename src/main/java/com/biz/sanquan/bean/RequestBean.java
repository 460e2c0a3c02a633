package com.biz.sanquan.bean;

/**
 * A request as sent: {"head":{...},"businessObject":{...}}.
 */
public class RequestBean {
    private Head head;
    private Object businessObject;

    public Head getHead() {
        return head;
    }
}
