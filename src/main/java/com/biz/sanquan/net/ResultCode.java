/*
 * Maps each error kind to a string resource id. ResultError matches exception messages against
 * these constant names.
 */
package com.biz.sanquan.net;

import com.biz.sanquan.R;

/**
 * 运行错误保存R.string.id
 */
public enum ResultCode {
    SYS_ERROR(R.string.result_code_sys_error), NET_ERROR(R.string.connect_fail), JSON_ERROR(R.string.json_error);
    private  int errorCodeResString;

    public Integer getId() {
        return errorCodeResString;
    }

    ResultCode(Integer id) {
        this.errorCodeResString = id;
    }
}
