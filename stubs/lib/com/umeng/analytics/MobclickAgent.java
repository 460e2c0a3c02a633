/*
 * Stand-in for Umeng analytics (an analytics service, not rebuilt here): records nothing.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Every method is empty; Umeng records sessions and events.
 */
public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }
}
