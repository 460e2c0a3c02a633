/*
 * Stand-in for AndroidUtilCode's Utils (com.blankj:utilcode 1.x). The only release served here is
 * built on AndroidX, which clashes with the support library; this keeps the members the app calls.
 */
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Context;

public final class Utils {

    private static Application app;

    public static void init(Context context) {
        app = (Application) context.getApplicationContext();
    }

    public static Application getApp() {
        return app;
    }
}
