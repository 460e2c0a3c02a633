package com.biz.sanquan.bean.requestbean;

import com.biz.sanquan.bean.Head;

/**
 * An answer of which only the head is read.
 */
public class GsonHeadObjResponseBean {
    public Head head;

    public long getTs() {
        return head == null ? 0 : head.getTs();
    }
}
