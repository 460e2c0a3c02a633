package com.biz.sanquan.activity.base;

import android.support.v7.app.AppCompatActivity;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * The root of the app's screens: tells RxUtil when the screen is gone, so that the requests
 * bound to it stop.
 */
public class BaseRxActivity extends AppCompatActivity {

    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create();

    /**
     * Emits once the screen is destroyed.
     */
    public Observable<Boolean> onDestroyed() {
        return destroyed;
    }

    @Override
    protected void onDestroy() {
        destroyed.onNext(true);
        super.onDestroy();
    }
}
