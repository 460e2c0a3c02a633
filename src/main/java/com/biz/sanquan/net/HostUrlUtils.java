/*
 * Holds the server base address in a static field and lazily loads the default server string
 * resource into it.
 */
package com.biz.sanquan.net;

import android.text.TextUtils;

import com.biz.sanquan.BaseApplication;
import com.biz.sanquan.R;

/**
 * 地址管理，服务器地址等参数的储存
 */
public class HostUrlUtils {

    private static String url;

    public static String getHostUrl() {
        // A null or empty value, including one passed to setHostUrl, reloads the default.
        if (TextUtils.isEmpty(url)) {
            url = BaseApplication.getAppContext().getString(R.string.api_url_head_default_server);
        }
        return url;
    }

    public static void setHostUrl(String url) {
        HostUrlUtils.url = url;
    }
}
