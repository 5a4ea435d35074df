package com.baidu.location.indoor.mapversion.walknavi;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

/**
 * The walking sensors for pedestrian dead reckoning: accelerometer, gyroscope, magnetic field and
 * step detector. register names the listener; setHandler starts listening on that handler's thread
 * at the given rate; unregister stops.
 */
public class SensorManagerProxy implements SensorEventListener {
    private static final SensorManagerProxy INSTANCE = new SensorManagerProxy();
    private static final int[] TYPES = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE,
            Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_STEP_DETECTOR};
    private SensorManager sensorManager;
    private PdrSensorListener listener;

    public static SensorManagerProxy getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Context context, PdrSensorListener listener) {
        this.listener = listener;
        this.sensorManager = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public synchronized void setHandler(Handler handler, int sensorDelay) {
        if (sensorManager == null) {
            return;
        }
        for (int type : TYPES) {
            Sensor sensor = sensorManager.getDefaultSensor(type);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, sensorDelay, handler);
            }
        }
    }

    public synchronized void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        listener = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        PdrSensorListener target = listener;
        if (target == null) {
            return;
        }
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_STEP_DETECTOR) {
            target.onStep(event.values[0], event.timestamp);
        } else {
            target.onSensorData(type, event.values[0], event.values[1], event.values[2], event.timestamp);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
