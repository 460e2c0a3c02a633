/*
 * Reads facts about the installed app and the screen from a Context.
 */
package com.biz.sanquan.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * The app's version code, 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Width in pixels of the current display; it changes when the screen rotates.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
