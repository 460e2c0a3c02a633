/*
 * Stand-in for RxPermissions (the RxJava 1 line, not served here): asks for runtime permissions
 * and tells whether all of them are granted.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import rx.Observable;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when every permission is granted. Missing ones are asked for, and this answers false;
     * the caller asks again on its next start.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            boolean granted = true;
            for (String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (!granted) ActivityCompat.requestPermissions(activity, permissions, 0);
            return granted;
        });
    }
}
