/*
 * Adds the typed businessObject and readers of the head's code, message and update flag to the
 * head-only answer it extends; each reader copes with a missing head.
 */
package com.biz.sanquan.bean.requestbean;

import com.biz.sanquan.bean.Head;

/**
 * A server answer: {"head":{"code":100,"msg":..,"ts":..,"hasUpdate":..},"businessObject":T}.
 */
public class GsonResponseBean<T> extends GsonHeadObjResponseBean {
    public T businessObject;

    /**
     * True when the server answered with code 100.
     */
    public boolean isEffective() {
        return head != null && head.code == 100;
    }

    public String getMsg() {
        return head == null ? null : head.getMsg();
    }

    public boolean isHasUpdate() {
        return head != null && head.isHasUpdate();
    }
}
