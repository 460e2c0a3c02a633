package com.biz.sanquan;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

/**
 * The app's Application (named in the manifest). It keeps itself as the app-wide context and
 * lays out the folders that Global names.
 */
public class BaseApplication extends Application {

    private static BaseApplication appContext;

    /**
     * Null until onCreate has run.
     */
    public static BaseApplication getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        File base = getExternalFilesDir(null);
        if (base == null) base = getFilesDir();
        Global.FILE_SAVE_DIR = base.getAbsolutePath() + "/";
        Global.FILE_SAVE_TEMP_DIR = Global.FILE_SAVE_DIR + "temp/";
        Global.FILE_SAVE_LOG_DIR = Global.FILE_SAVE_DIR + "log/";
        Global.FILE_SAVE_PHOTO_TEMP_DIR = Global.FILE_SAVE_DIR + "photo/";
        for (String dir : new String[]{Global.FILE_SAVE_TEMP_DIR, Global.FILE_SAVE_LOG_DIR, Global.FILE_SAVE_PHOTO_TEMP_DIR}) {
            new File(dir).mkdirs();
        }
    }

    /**
     * True when a network connection is up.
     */
    public boolean isNetworkEanble() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
