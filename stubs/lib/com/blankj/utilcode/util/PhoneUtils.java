/*
 * Stand-in for AndroidUtilCode's PhoneUtils (com.blankj:utilcode 1.x): the phone's IMEI, or ""
 * where the system does not give it (Android 10 on, or without READ_PHONE_STATE).
 */
package com.blankj.utilcode.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class PhoneUtils {

    @SuppressWarnings("deprecation")
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
