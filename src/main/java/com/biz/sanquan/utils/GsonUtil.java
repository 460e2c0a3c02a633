package com.biz.sanquan.utils;

import com.biz.sanquan.net.GCResultException;
import com.biz.sanquan.net.ResultCode;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Text that is not JSON of that type is logged and ends the request as a JSON_ERROR.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            LogUtil.print("JSON error: " + json);
            throw new GCResultException(ResultCode.JSON_ERROR);
        }
    }

    /**
     * Null for text that is not JSON of that type, without a log line.
     */
    public static <T> T fromJsonNotLog(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
