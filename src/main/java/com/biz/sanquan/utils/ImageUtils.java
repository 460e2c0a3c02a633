package com.biz.sanquan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows pictures in image views: drawables, and pictures fetched from a URL or read from a file
 * path off the main thread.
 */
public class ImageUtils {

    private static final ImageUtils instance = new ImageUtils();

    public static ImageUtils getInstance() {
        return instance;
    }

    public void displayLocalImage(ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
    }

    /**
     * A URL with no scheme is taken as a file path. A picture that cannot be had leaves the view
     * as it is.
     */
    public void loadHttp(ImageView view, String url) {
        if (url == null || url.isEmpty()) return;
        view.setTag(url);
        Observable.fromCallable(() -> {
            if (!url.contains("://")) return BitmapFactory.decodeFile(url);
            try (InputStream in = new URL(url).openStream()) {
                return BitmapFactory.decodeStream(in);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Bitmap bitmap) -> {
            if (bitmap != null && url.equals(view.getTag())) view.setImageBitmap(bitmap);
        }, e -> LogUtil.print("image not loaded: " + url));
    }
}
