/*
 * Stand-in for the Baidu map SDK's GeoCoder (a device service, not rebuilt here). A reverse
 * geocode answers, on the main thread, with the address of the location stand-in and the area
 * code set by the system property location.adcode (by default 410105).
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(System.getProperty("location.address", "河南省郑州市金水区花园路1号"),
                268, Integer.parseInt(System.getProperty("location.adcode", "410105")));
        handler.post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
