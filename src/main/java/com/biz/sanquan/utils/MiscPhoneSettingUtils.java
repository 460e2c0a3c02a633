/*
 * Reads phone settings through the application context: whether Wi-Fi and the GPS provider are on
 * and whether mock locations are allowed; it can also turn Wi-Fi off. Each factory call builds a
 * new instance, and no state is shared between instances.
 */
package com.biz.sanquan.utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.biz.sanquan.BaseApplication;

/**
 * Phone settings that bear on the location: Wi-Fi, GPS and mock locations.
 */
public class MiscPhoneSettingUtils {

    private final Context context;

    private MiscPhoneSettingUtils(Context context) {
        // The application context is kept, not the caller's, so an instance does not hold onto an
        // activity.
        this.context = context.getApplicationContext();
    }

    public static MiscPhoneSettingUtils getDefaultInstance() {
        return new MiscPhoneSettingUtils(BaseApplication.getAppContext());
    }

    public static MiscPhoneSettingUtils getInstance(Context context) {
        return new MiscPhoneSettingUtils(context);
    }

    private WifiManager wifi() {
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    public boolean isAutoWiFi() {
        WifiManager wifi = wifi();
        // A missing Wi-Fi service counts as off.
        return wifi != null && wifi.isWifiEnabled();
    }

    @SuppressWarnings("deprecation")
    public void closeWiFI() {
        WifiManager wifi = wifi();
        // Without a Wi-Fi service nothing is changed.
        if (wifi != null) wifi.setWifiEnabled(false);
    }

    public boolean isGPSOn() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @SuppressWarnings("deprecation")
    public boolean isAllowMockLocations() {
        String allowed = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
        // The secure setting is read as text: null or "0" means not allowed, and any other value,
        // such as "1", means allowed.
        return allowed != null && !"0".equals(allowed);
    }
}
