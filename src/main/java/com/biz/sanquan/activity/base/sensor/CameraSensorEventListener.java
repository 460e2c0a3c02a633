/*
 * Watches the accelerometer and the light sensor, and reports any reading that is unfit for a
 * photo to a single listener as a code and a message. register starts both sensors at the normal
 * rate and unregister stops them. Each event in between is checked in onSensorChanged. Nothing is
 * reported until a listener is set, and a device that lacks one of the sensors simply never gets
 * reports of that kind.
 */
package com.biz.sanquan.activity.base.sensor;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the phone while a photo is being taken: code 11 when it shakes, code 13 when the light
 * is too dim for a clear picture.
 */
public class CameraSensorEventListener implements SensorEventListener {

    public static final int CODE_SHAKE = 11;
    public static final int CODE_DARK = 13;
    /** Acceleration off gravity, in m/s², that counts as shaking. */
    private static final float SHAKE = 3f;
    /** Light, in lux, below which the picture is too dark. */
    private static final float DARK = 10f;

    public interface CameraSensorErrorListener {
        void onError(int code, String message);
    }

    private final SensorManager sensorManager;
    private CameraSensorErrorListener errorListener;

    /**
     * The sensor service is fetched once here; if it comes back null, register and unregister do
     * nothing.
     */
    public CameraSensorEventListener(Activity activity) {
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setCameraSensorErrorListener(CameraSensorErrorListener listener) {
        errorListener = listener;
    }

    public void register() {
        if (sensorManager == null) return;
        // A sensor the device lacks is skipped, so the other one still reports.
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_LIGHT}) {
            Sensor sensor = sensorManager.getDefaultSensor(type);
            if (sensor != null) sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unregister() {
        if (sensorManager != null) sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (errorListener == null) return;
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0], y = event.values[1], z = event.values[2];
            // Shake is how far the total acceleration strays from gravity, in any direction. At
            // rest (0, 0, 9.81) it is about 0. For (0, 3, 13) the length is about 13.34, which is
            // 3.54 off gravity and over 3, so CODE_SHAKE is sent.
            double off = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
            if (off > SHAKE) errorListener.onError(CODE_SHAKE, "手机晃动，请拿稳后拍照");
        } else if (event.sensor.getType() == Sensor.TYPE_LIGHT && event.values[0] < DARK) {
            errorListener.onError(CODE_DARK, "光线太暗，请到明亮处拍照");
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
