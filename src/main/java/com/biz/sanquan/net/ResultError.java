/*
 * Turns a throwable into a ResultCode, or into its string, by reading the exception message as an
 * enum constant name.
 */
package com.biz.sanquan.net;

import com.biz.sanquan.BaseApplication;
import com.biz.sanquan.R;

public class ResultError {

    /**
     * @param throwable 错误信息
     */
    public static String getError(Throwable throwable) {
        // A null message, or one naming no constant, makes valueOf throw, which falls back to
        // SYS_ERROR. For example, the message NET_ERROR gives the connect_fail text.
        try {
            return BaseApplication.getAppContext().getString(
                    ResultCode.valueOf(ResultCode.class, throwable.getMessage())
                    .getId());
        } catch (Exception e) {
            return BaseApplication.getAppContext().getString(R.string.result_code_sys_error);
        }
    }

    public static ResultCode getResultCode(Throwable throwable) {
        try {
            return ResultCode.valueOf(ResultCode.class, throwable.getMessage());
        } catch (Exception e) {
            return ResultCode.SYS_ERROR;
        }
    }
}
