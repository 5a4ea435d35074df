/*
 * Multiplexes Android sensor events: one internal SensorEventListener is registered with the
 * system SensorManager once per sensor type, and each event is fanned out to every listener stored
 * for that type. regiestSensor adds a listener and registers the type on first use;
 * unRegisterSensor removes it and unregisters the type once its list is empty. The public methods
 * and dispatch are synchronized on this instance, so list changes and event delivery do not
 * interleave.
 */
package com.baidu.navisdk.framework.vmsr;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * 传感器统一管理类，检测传感器直接注册到该类中
 */
public class VmsrSensorManager {

    // 记录当前监听器列表
    private SparseArray<ArrayList<SensorEventListener>> mSensorListenerMap = new SparseArray<ArrayList<SensorEventListener>>();
    // 是否已经注册到sensorManager
    private SparseArray<Boolean> mSensorHasRegister = new SparseArray<Boolean>();
    // 记录sensorEventListener
    private SensorEventListener mSensorEventListener;
    // sensorManager
    private SensorManager mSensorManager;

    public VmsrSensorManager() {
        // The single listener handed to SensorManager; it only forwards events, and accuracy
        // changes are dropped.
        mSensorEventListener = new SensorEventListener() {

            @Override
            public void onSensorChanged(SensorEvent event) {
                notifySensorChange(event);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
    }

    /**
     * 增加一个监听器,如果当前sensorManager没与该传感器进行注册，也需要做相应处理
     * 
     * @param context
     *            app上下文
     * @param sensorType
     *            传感器类型
     * @param samplingRate
     *            传感器间隔 
     * @param listener
     *            监听器实体
     */
    public synchronized void regiestSensor(Context context, int sensorType,
            int samplingRate, SensorEventListener listener) {
    	ArrayList<SensorEventListener> listeners = mSensorListenerMap.get(sensorType);
        if (listeners == null) {
            listeners = new ArrayList<SensorEventListener>();
            listeners.add(listener);
            mSensorListenerMap.put(sensorType, listeners);
        } else {
            // Duplicates are ignored, so a listener is called once per event however often it
            // registers.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        // A missing key yields null, so only the first registration per type reaches the system;
        // the samplingRate of later calls for that type has no effect.
        if (mSensorHasRegister.get(sensorType) != Boolean.TRUE) {
            registerSensorInner(context, sensorType, samplingRate);
            mSensorHasRegister.put(sensorType, Boolean.TRUE);
        }
    }

    /**
     * 移除一个监听器,如果没有监听者，也取消对应传感器的注册
     * 
     * @param sensorType
     *            传感器类型
     * @param listener
     *            监听器实体
     */
    public synchronized void unRegisterSensor(int sensorType, SensorEventListener listener) {
        ArrayList<SensorEventListener> listeners = mSensorListenerMap.get(sensorType);
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }

        // A type that was never registered is skipped by the flag check; an emptied list stays in
        // the map.
        if ((listeners == null || listeners.isEmpty())
                && mSensorHasRegister.get(sensorType) == Boolean.TRUE) {
            unRegistSensorInner(sensorType);
            mSensorHasRegister.remove(sensorType);
        }
    }

    private synchronized void notifySensorChange(SensorEvent event) {
        // Runs on the handler from SensorHandlerThread, and listeners are invoked while this lock
        // is held.
        ArrayList<SensorEventListener> listeners = mSensorListenerMap.get(event.sensor.getType());
        if (listeners != null && !listeners.isEmpty()) {
            for (SensorEventListener currentListener : listeners) {
                currentListener.onSensorChanged(event);
            }
        }
    }

    /**
     * 将event注册到sensorManager中
     * 
     * @param context
     * @param sensorType
     * @param samplingRate
     */
    private void registerSensorInner(Context context, int sensorType, int samplingRate) {
        // The context is used only to fetch the service on the first registration.
        if (mSensorManager == null) {
            mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }

        Sensor boresight = mSensorManager.getDefaultSensor(sensorType);
        mSensorManager.registerListener(mSensorEventListener, boresight, samplingRate,
                SensorHandlerThread.getInstance().getHandler());
    }

    /**
     * 将该传感器从sensorManager中删除
     * 
     * @param sensorType
     */
    private void unRegistSensorInner(int sensorType) {
        // No manager means nothing was ever registered.
        if (mSensorManager == null) {
            return;
        }
        Sensor boresight = mSensorManager.getDefaultSensor(sensorType);
        mSensorManager.unregisterListener(mSensorEventListener, boresight);
    }
}
