/*
 * Starts ImageService whenever a connectivity broadcast arrives and there is an active network
 * with mobile data or Wi-Fi connected. It does nothing until the application context is set.
 */
package com.biz.sanquan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.biz.sanquan.BaseApplication;
import com.biz.sanquan.utils.ImageService;

/**
 * 功能：监听网络变化，移动网络或WiFi连通时启动ImageService
 */

public class NetConnectReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BaseApplication.getAppContext() != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication
                    .getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // With no active network nothing is started; mobile is checked first, so Wi-Fi only
            // matters when mobile is not connected. Both branches start the same service.
            if (connectivityManager.getActiveNetworkInfo() != null) {
                if (mobNetInfo != null && mobNetInfo.isConnected()) {
                    Intent myIntent = new Intent(BaseApplication.getAppContext(),
                            ImageService.class);
                    BaseApplication.getAppContext().startService(myIntent);
                } else if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
                    Intent myIntent = new Intent(BaseApplication.getAppContext(),
                            ImageService.class);
                    BaseApplication.getAppContext().startService(myIntent);
                }
            }
        }
    }
}
