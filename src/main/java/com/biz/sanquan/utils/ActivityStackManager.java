/*
 * Keeps a static, process-wide list of live activities in the order they were added, so the app
 * can count them, fetch the newest, test for one by class name, or finish them in bulk. Each bulk
 * finish drops every entry from the list, including activities it leaves running.
 */
package com.biz.sanquan.utils;

import android.app.Activity;

import com.biz.sanquan.activity.AiLoginActivity;
import com.biz.sanquan.activity.LoginActivity;
import com.biz.sanquan.activity.MainActivity;

import java.util.ArrayList;

public class ActivityStackManager {
    private static ArrayList<Activity> sActivityList = new ArrayList<Activity>();

    public static void remove(Activity activity) {
        synchronized (sActivityList) {
            sActivityList.remove(activity);
        }
    }

    public static void add(Activity activity) {
        synchronized (sActivityList) {
            sActivityList.add(activity);
        }
    }

    public static int getActivityCount() {
        return sActivityList.size();
    }

    /**
     * Returns the most recently added activity, or null when the list is empty.
     */
    public static Activity getTheLastActvity() {
        int size = sActivityList.size() - 1;
        if (size > -1) {
            return sActivityList.get(size);
        } else {
            return null;
        }
    }

    public static void finish() {
        synchronized (sActivityList) {
            for (Activity activity : sActivityList) {
                activity.finish();
            }
        }
        sActivityList.clear();
    }

    /**
     * Finishes all but the login screens, then clears the whole list, so the login activities left
     * open are no longer tracked until added again.
     */
    public static void loginOut() {
        synchronized (sActivityList) {
            // login screens stay open
            for (Activity activity : sActivityList) {
                if (activity instanceof LoginActivity) {
                } else if (activity instanceof AiLoginActivity) {
                } else {
                    activity.finish();
                }
            }
        }
        sActivityList.clear();
    }

    /**
     * Like loginOut but sparing MainActivity instances; they too drop out of the list.
     */
    public static void finishExceptMain() {
        synchronized (sActivityList) {
            for (Activity activity : sActivityList) {
                if (activity instanceof MainActivity) {

                } else {
                    activity.finish();
                }
            }
        }
        sActivityList.clear();
    }

    /**
     * Compares against getClass().getName(), the fully qualified name, so a bare simple name will
     * not match a class inside a package.
     */
    public static boolean isContain(String className) {
        boolean temp = false;
        for (Activity activity : sActivityList) {
            if (activity.getClass().getName().equals(className)) {
                temp = true;
                break;
            }
        }
        return temp;
    }

}
