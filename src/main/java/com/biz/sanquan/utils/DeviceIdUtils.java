/*
 * Supplies device identifiers: the system's Android ID, read fresh each call, or a random UUID
 * generated once and then kept in the "biz_user" preferences.
 */
package com.biz.sanquan.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdUtils {
    public static final String SP_KEY_UUID_IN_SP = "SP_KEY_UUID_IN_SP";

    /**
     * 获取设备的 Android ID（Settings.Secure.ANDROID_ID）
     *
     * @param context
     * @return
     */
    public static String getAndroidID(Context context) {
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidID;
    }

    /**
     * 通过SharedPreferences存储一个uuid作为每台设备的唯一标识码
     * @param context
     * @return
     */
    public static String getUUIDBySp(Context context){
        //先取再说
        String uuid = PreferenceHelper.readString(context, "biz_user", SP_KEY_UUID_IN_SP);
        // A missing or empty stored value triggers a new random UUID, saved so later calls return
        // the same string until the preferences are cleared.
        if(TextUtils.isEmpty(uuid)){
            uuid = UUID.randomUUID().toString();
            PreferenceHelper.write(context, "biz_user", SP_KEY_UUID_IN_SP, uuid);
        }
        return uuid;
    }
}
