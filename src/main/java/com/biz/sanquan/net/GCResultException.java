package com.biz.sanquan.net;

/**
 * A failed request. Built from a ResultCode its message is the code's name, which ResultError
 * turns back into the code's text.
 */
public class GCResultException extends RuntimeException {

    public GCResultException(ResultCode code) {
        super(code.name());
    }

    public GCResultException(String message) {
        super(message);
    }
}
