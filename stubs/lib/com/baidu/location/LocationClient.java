/*
 * Stand-in for the Baidu location SDK's LocationClient (a device service, not rebuilt here). It
 * reports, on the main thread, a network fix at the place set by the system properties
 * location.latitude, location.longitude and location.address (by default a fixed point in
 * Zhengzhou).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        if (!started) return;
        BDLocation fix = new BDLocation(BDLocation.TypeNetWorkLocation,
                Double.parseDouble(System.getProperty("location.latitude", "34.7466")),
                Double.parseDouble(System.getProperty("location.longitude", "113.6254")), 30f,
                "河南省", "郑州市", "金水区", System.getProperty("location.address", "河南省郑州市金水区花园路1号"));
        handler.post(() -> {
            for (BDLocationListener listener : listeners) listener.onReceiveLocation(fix);
        });
    }
}
