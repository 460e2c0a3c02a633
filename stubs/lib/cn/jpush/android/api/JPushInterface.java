/*
 * Stand-in for the JPush SDK (a push service, not rebuilt here): nothing is pushed, so the phone
 * has no registration id.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
