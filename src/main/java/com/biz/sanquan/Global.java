package com.biz.sanquan;

import com.biz.sanquan.bean.UserAccount;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * App-wide state: the logged-in user and position, the file folders, and the location listeners.
 */
public class Global {

    /** Folders, each ending with "/"; laid out by BaseApplication. */
    public static String FILE_SAVE_DIR;
    public static String FILE_SAVE_TEMP_DIR;
    public static String FILE_SAVE_LOG_DIR;
    public static String FILE_SAVE_PHOTO_TEMP_DIR;

    private static UserAccount user;
    private static String currentPosId;
    private static boolean isLogin;
    /** When true only GPS fixes are taken. */
    private static boolean gpstime;

    private static final Executor defaultExecutor = Executors.newCachedThreadPool();
    private static final List<ILocationUpdateListener> locationListeners = new CopyOnWriteArrayList<>();

    public static UserAccount getUser() {
        return user;
    }

    public static void setUser(UserAccount user) {
        Global.user = user;
    }

    public static String getCurrentPosId() {
        return currentPosId;
    }

    public static void setCurrentPosId(String posId) {
        currentPosId = posId;
    }

    public static void setIsLogin(boolean login) {
        isLogin = login;
    }

    /**
     * A log-in that is marked but whose user is gone (the process was restarted) has expired.
     */
    public static boolean isLoginExpired() {
        return isLogin && user == null;
    }

    public static boolean isGpstime() {
        return gpstime;
    }

    public static Executor getDefaultExecutor() {
        return defaultExecutor;
    }

    public static void registerLocationUpdateListener(ILocationUpdateListener listener) {
        if (!locationListeners.contains(listener)) locationListeners.add(listener);
    }

    public static void unregisterLocationUpdateListener(ILocationUpdateListener listener) {
        locationListeners.remove(listener);
    }

    public static void onLocationUpdated() {
        for (ILocationUpdateListener listener : locationListeners) {
            listener.onLocationUpdated();
        }
    }
}
