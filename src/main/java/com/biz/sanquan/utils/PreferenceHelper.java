/*
 * Reads and writes strings and booleans in private SharedPreferences files. The generic methods
 * take the file and key from the caller, and the user methods fix them to the biz_user file with
 * their own keys. Writes go through apply, so a read right after a write already sees the new
 * value while the save to disk happens in the background.
 */
package com.biz.sanquan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named SharedPreferences files: the log-in name and password, the server address, and values
 * kept by file and key.
 */
public class PreferenceHelper {

    /**
     * One file holds the user name, the password, the second user name and the server address.
     */
    private static final String USER_FILE = "biz_user";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_PWD = "user_pwd";
    private static final String KEY_AI_USER_NAME = "ai_user_name";
    private static final String KEY_URL = "url";

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void write(Context context, String file, String key, String value) {
        // apply puts the value in memory at once and writes it to disk later, without blocking the
        // caller.
        prefs(context, file).edit().putString(key, value).apply();
    }

    public static void write(Context context, String file, String key, boolean value) {
        prefs(context, file).edit().putBoolean(key, value).apply();
    }

    public static String readString(Context context, String file, String key) {
        // Null when the key has never been written.
        return prefs(context, file).getString(key, null);
    }

    public static String readString(Context context, String file, String key, String defaultValue) {
        // defaultValue is returned when the key has never been written.
        return prefs(context, file).getString(key, defaultValue);
    }

    public static boolean readBoolean(Context context, String file, String key) {
        // false when the key has never been written.
        return prefs(context, file).getBoolean(key, false);
    }

    public static void writeUserName(Context context, String userName) {
        write(context, USER_FILE, KEY_USER_NAME, userName);
    }

    public static String readUserName(Context context, String defaultValue) {
        // Read straight from biz_user so the caller's default applies when no name was stored.
        return prefs(context, USER_FILE).getString(KEY_USER_NAME, defaultValue);
    }

    public static void writeUserPwd(Context context, String pwd) {
        write(context, USER_FILE, KEY_USER_PWD, pwd);
    }

    public static String readUserPwd(Context context, String defaultValue) {
        return prefs(context, USER_FILE).getString(KEY_USER_PWD, defaultValue);
    }

    public static void writeAiUserName(Context context, String userName) {
        write(context, USER_FILE, KEY_AI_USER_NAME, userName);
    }

    public static void writeUrl(Context context, String url) {
        write(context, USER_FILE, KEY_URL, url);
    }

    public static String readUrl(Context context, String defaultValue) {
        return prefs(context, USER_FILE).getString(KEY_URL, defaultValue);
    }
}
