package com.biz.sanquan.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.biz.sanquan.activity.base.BaseRxActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtil {

    /**
     * The observable stops when the screen is destroyed.
     */
    public static <T> Observable<T> bind(Activity activity, Observable<T> observable) {
        if (activity instanceof BaseRxActivity) {
            return observable.takeUntil(((BaseRxActivity) activity).onDestroyed());
        }
        return observable;
    }

    /**
     * Works on a new thread and answers on the main thread, while the screen lives.
     */
    public static <T> Observable<T> bindNewThreadSendMainThread(Activity activity, Observable<T> observable) {
        return bind(activity, observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * The view's clicks, a second click within half a second left out.
     */
    public static Observable<View> clickQuick(View view) {
        return Observable.<View>create(subscriber -> view.setOnClickListener(subscriber::onNext))
                .throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    /**
     * The field's text after each change.
     */
    public static Observable<String> afterNumChangeEvents(EditText editText) {
        return Observable.create(subscriber -> editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                subscriber.onNext(s.toString());
            }
        }));
    }
}
