/*
 * Stand-in for AndroidUtilCode's NetworkUtils (com.blankj:utilcode 1.x): the kind of network up now.
 */
package com.blankj.utilcode.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkUtils {

    public enum NetworkType {
        NETWORK_WIFI, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO
    }

    public static NetworkType getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NetworkType.NETWORK_NO;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return NetworkType.NETWORK_WIFI;
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return NetworkType.NETWORK_UNKNOWN;
        // Any other subtype gives 3G here; the library also counts 1xRTT and IDEN as 2G, and
        // unrecognised ones as NETWORK_UNKNOWN.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return NetworkType.NETWORK_2G;
            default:
                return NetworkType.NETWORK_3G;
        }
    }
}
