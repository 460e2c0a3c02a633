/*
 * Stand-in for AndroidUtilCode's AppUtils (com.blankj:utilcode 1.x): the app's own version code.
 */
package com.blankj.utilcode.util;

import android.content.pm.PackageManager;

public final class AppUtils {

    /**
     * -1 when the package is unknown.
     */
    public static int getAppVersionCode() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
