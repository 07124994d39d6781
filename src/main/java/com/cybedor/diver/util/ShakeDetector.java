/*
 * Listens to the accelerometer from construction until stop and calls the ShakeListener when
 * acceleration changes quickly between samples. Events within 100 ms of the last accepted one are
 * dropped, and each accepted one is compared with the previously stored reading.
 */
package com.cybedor.diver.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.FloatMath;

public class ShakeDetector implements SensorEventListener {

    private Context context;
    private SensorManager sensorManager;
    private Sensor sensor;

    private float lastX;
    private float lastY;
    private float lastZ;
    private float x;
    private float y;
    private float z;
    private float dx;
    private float dy;
    private float dz;
    private long lastTime;
    private long currentTime;
    private long timeDelta;
    private float speed;
    private ShakeListener listener;

    public ShakeDetector(Context context) {
        this.context = context;
        registerSensor();
    }

    public void registerSensor() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null)
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // With no accelerometer, nothing is registered and no shake is ever reported.
        if (sensor != null)
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    public void unregisterSensor() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        currentTime = System.currentTimeMillis();
        timeDelta = currentTime - lastTime;
        if (timeDelta > 100) {
            // The first accepted event only stamps lastTime, so the next one is compared against
            // the initial zeros.
            if (lastTime != 0) {
                x = event.values[0];
                y = event.values[1];
                z = event.values[2];
                dx = x - lastX;
                dy = y - lastY;
                dz = z - lastZ;
                // The change in acceleration is divided by the milliseconds and multiplied by
                // 10000. A change of 20 over 120 ms gives 20 / 120 * 10000 ≈ 1667, which passes
                // 1500.
                speed = FloatMath.sqrt(dx * dx + dy * dy + dz * dz) / timeDelta * 10000;
                if (speed > 1500 && listener != null) {
                    listener.onShake();
                }
                // The reading is stored whether or not a listener is set.
                lastX = x;
                lastY = y;
                lastZ = z;
            }
            lastTime = currentTime;
        }
    }

    public void stop() {
        unregisterSensor();
    }
}
