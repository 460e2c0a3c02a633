/*
 * Turns a parameter object into JSON text through GsonUtil's shared Gson.
 */
package com.biz.sanquan.utils;

public class JsonParams {

    public static String getJsonData(Object params) {
        return GsonUtil.toJson(params);
    }
}
