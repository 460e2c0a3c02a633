package com.biz.sanquan.utils;

import android.content.Context;

/**
 * The server's clock: each answer's time stamp sets the offset from the phone's clock, kept in
 * the preferences so that it outlives the process.
 */
public class SysTimeUtil {

    private static final String FILE = "sys_time";
    private static final String KEY = "offset";

    public static void initTime(Context context, long serverTime) {
        if (context == null || serverTime <= 0) return;
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putLong(KEY, serverTime - System.currentTimeMillis()).apply();
    }

    public static long getSysTime(Context context) {
        return System.currentTimeMillis() + context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getLong(KEY, 0);
    }
}
