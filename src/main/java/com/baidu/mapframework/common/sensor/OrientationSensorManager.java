package com.baidu.mapframework.common.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.baidu.platform.comapi.JNIInitializer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's compass heading for the map's location icon, in whole degrees clockwise from north
 * (0-359). The rotation sensor runs while anyone listens; listeners hear each change of heading.
 */
public class OrientationSensorManager implements SensorEventListener {

    public interface OnSensorChangedListener {
        void onSensorChanged(int angle);
    }

    private static final OrientationSensorManager INSTANCE = new OrientationSensorManager();

    private final List<OnSensorChangedListener> listeners = new CopyOnWriteArrayList<>();
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];
    private SensorManager sensorManager;
    private volatile int direction;

    public static OrientationSensorManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(OnSensorChangedListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (listeners.size() == 1) {
            Context context = JNIInitializer.getCachedContext();
            sensorManager = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    public synchronized void removeListener(OnSensorChangedListener listener) {
        if (listeners.remove(listener) && listeners.isEmpty() && sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /** The last heading; 0 before the sensor has reported. */
    public int getDirection() {
        return direction;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, orientation);
        int angle = ((int) Math.round(Math.toDegrees(orientation[0])) + 360) % 360;
        if (angle != direction) {
            direction = angle;
            for (OnSensorChangedListener listener : listeners) {
                listener.onSensorChanged(angle);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
