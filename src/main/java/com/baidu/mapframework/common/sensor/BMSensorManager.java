package com.baidu.mapframework.common.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.baidu.galdera.BaiduNaviApplication;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's orientation sensor for the map: listens to the rotation vector sensor and hands each reading, as
 * heading/pitch/roll in radians, to the listeners added with {@link #addListener}.
 */
public class BMSensorManager implements SensorEventListener {

    public interface BMSensorListener {
        void onSensorChanged(int sensorType);
    }

    /** A listener that also gets the values: {heading, pitch, roll} in radians. */
    public interface BMSensorListenerEx extends BMSensorListener {
        void onSensorChanged(int sensorType, float[] sensorData);
    }

    private static final BMSensorManager INSTANCE = new BMSensorManager();

    private final CopyOnWriteArrayList<BMSensorListener> mListeners = new CopyOnWriteArrayList<>();
    private SensorManager mSensorManager;

    public static BMSensorManager getInstance() {
        return INSTANCE;
    }

    public void addListener(BMSensorListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(BMSensorListener listener) {
        mListeners.remove(listener);
    }

    /** Starts listening to the rotation vector sensor of the app's context (once). */
    public synchronized void registerAllSensorListener() {
        if (mSensorManager != null) {
            return;
        }
        Context context = BaiduNaviApplication.getInstance();
        SensorManager sm = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sm == null ? null : sm.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor != null && sm.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)) {
            mSensorManager = sm;
        }
    }

    public synchronized void unregisterAllSensorListener() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
            mSensorManager = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.values == null || event.values.length < 3) {
            return;
        }
        float[] matrix = new float[9];
        BMSensorUtil.getRotationMatrixFromVector(matrix, event.values);
        float[] orientation = SensorManager.getOrientation(matrix, new float[3]);
        float[] data = orientation;
        int type = event.sensor == null ? Sensor.TYPE_ROTATION_VECTOR : event.sensor.getType();
        for (BMSensorListener listener : mListeners) {
            listener.onSensorChanged(type);
            if (listener instanceof BMSensorListenerEx) {
                ((BMSensorListenerEx) listener).onSensorChanged(type, data.clone());
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
