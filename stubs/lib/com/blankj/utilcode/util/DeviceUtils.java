/*
 * Stand-in for AndroidUtilCode's DeviceUtils (com.blankj:utilcode 1.x): the phone's model.
 */
package com.blankj.utilcode.util;

import android.os.Build;

public final class DeviceUtils {

    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model.trim().replaceAll("\\s*", "");
    }
}
