package com.biz.sanquan.event;

import com.biz.sanquan.bean.DealerInfo;

/**
 * Posted on the EventBus when a dealer is picked for a new store.
 */
public class NewCustomerEvent {
    private final DealerInfo info;

    public NewCustomerEvent(DealerInfo info) {
        this.info = info;
    }

    public DealerInfo getInfo() {
        return info;
    }
}
