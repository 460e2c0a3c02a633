package com.biz.sanquan.bean;

/**
 * The head of a request ({"method":"controller:action"}) or of an answer (code, msg, server time
 * ts, hasUpdate). Code 100 is success.
 */
public class Head {
    public int code;
    private String method;
    private String msg;
    private long ts;
    private boolean hasUpdate;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMsg() {
        return msg;
    }

    public long getTs() {
        return ts;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }
}
