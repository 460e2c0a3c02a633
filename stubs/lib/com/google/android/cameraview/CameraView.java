/*
 * Stand-in for Google's CameraView (a camera device, not rebuilt here): a plain view whose
 * "picture" is a small JPEG it draws itself (a grey frame with a blue square), handed to the
 * callbacks on the main thread.
 */
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Callback> callbacks = new ArrayList<>();
    private boolean opened;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /**
     * Ignored here; the library turns the camera's continuous auto-focus on or off.
     */
    public void setAutoFocus(boolean autoFocus) {
    }

    public void start() {
        opened = true;
        for (Callback c : callbacks) c.onCameraOpened(this);
    }

    public void stop() {
        opened = false;
        for (Callback c : callbacks) c.onCameraClosed(this);
    }

    public void takePicture() {
        // Before start() this takes nothing and calls back nothing; the library's Camera1
        // implementation throws IllegalStateException instead.
        if (!opened) return;
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        canvas.drawRect(110, 70, 210, 170, paint);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        byte[] data = jpeg.toByteArray();
        handler.post(() -> {
            for (Callback c : callbacks) c.onPictureTaken(this, data);
        });
    }
}
