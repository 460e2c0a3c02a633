/*
 * Returns the Android release string and the device's brand and model from android.os.Build, as
 * the system reports them.
 */
package com.biz.sanquan.utils;

import android.os.Build;

/**
 * The phone's system version, brand and model.
 */
public class SystemUtil {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
