/*
 * Writes debug messages to the Android log under one tag.
 */
package com.biz.sanquan.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "sanquan";

    public static void print(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }
}
