/*
 * Feeds system motion and magnetic sensor readings into the route planner while a sensor-recording
 * feature switch is on. init, under a shared lock, first starts a dedicated handler thread and
 * then registers one listener for five sensors at a 30 ms period, with events delivered on that
 * thread. unInit, under the same lock, quits the thread and unregisters the listener. The listener
 * drops events until the navigation engine reports a successful init. After that it copies the
 * values and routes accelerometer, gravity, calibrated and uncalibrated magnetic readings to
 * matching route-planner setters.
 */
package com.baidu.navisdk.util.logic;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.comapi.base.BNLogicController;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.function.BNFunc;
import com.baidu.navisdk.util.common.LogUtil;

/**
 * 系统Sensor数据采集管理类,采样周期为30ms
 */
public class BNSysSensorSurveyManager extends BNLogicController {

    private static final String TAG = "BNSysSensorSurveyManager";

    private static final int STATE_CLOSE = 0;
    private static final int STATE_OPEN_MAIN = 1;
    private static final int STATE_OPEN_WORKER = 2;

    private static final int WATCHER_STATE = 0;

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile BNSysSensorSurveyManager mInstance = null;

    /**
     * Guards init and unInit so that starting or stopping the thread and the sensor registration
     * never interleave.
     */
    private Object lock = new Object();

    private SensorManager mSensorManager = null;

    /**
     * Set only after all five registrations return; it makes a repeated initSensor a no-op and
     * lets uninitSensor skip when nothing was registered.
     */
    private boolean mIsSensorInitialized = false;

    /**
     * Thread, looper and handler are created together by initThread, and the handler is the one
     * sensor callbacks run on.
     */
    private HandlerThread mHandlerThread;
    private Looper mLooper;
    private Handler mHandler;

    private BNSysSensorSurveyManager() {

    }

    /**
     * 获取单例对象
     *
     * @return
     */
    public static BNSysSensorSurveyManager getInstance() {
        if (mInstance == null) {
            // The unlocked check keeps the common path lock-free; the second check inside the
            // class lock stops two racing threads from each creating an instance.
            synchronized (BNSysSensorSurveyManager.class) {
                if (mInstance == null) {
                    mInstance = new BNSysSensorSurveyManager();
                }
            }
        }

        return mInstance;
    }

    public void unInit() {
        if (this == null) {
            return;
        }

        synchronized (lock) {
            // Both init and unInit act only if the feature switch is on at the moment of the call.
            if (isEnable()) {
                LogUtil.e(TAG, "try unInit");
                destroyThread();
                uninitSensor();
            }
        }
    }

    public void init(Context context) {
        synchronized (lock) {
            if (isEnable()) {
                LogUtil.e(TAG, "try onCreateView");
                // The thread must start first, because initSensor passes mHandler to
                // registerListener and the handler has to exist before registration.
                this.initThread(context);
                this.initSensor(context);
            }
        }
    }

    private boolean isEnable() {
        LogUtil.e(TAG, "enable=" + BNFunc.FUNC_RECORD_SENSOR_DATA.isEnable());
        return BNFunc.FUNC_RECORD_SENSOR_DATA.isEnable();
    }

    public void initSensor(Context context) {
        try {
            if (mSensorManager == null) {
                // Fetched once and kept, so uninitSensor can later unregister through the same
                // manager.
                mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            }

            if (!mIsSensorInitialized) {
                LogUtil.e(TAG, "startWatchSensor now");
                Sensor accSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                // 30000 is the sampling period in microseconds (30 ms); passing mHandler makes
                // callbacks run on the SensorWatcher thread instead of the caller's.
                mSensorManager.registerListener(mSensorEventListener, accSensor, 30000, mHandler);

                Sensor gravitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
                mSensorManager.registerListener(mSensorEventListener, gravitySensor, 30000, mHandler);

                // Orientation readings are registered but have no case in onSensorChanged, so they
                // reach the default branch and are not forwarded.
                Sensor orientationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
                mSensorManager.registerListener(mSensorEventListener, orientationSensor, 30000, mHandler);

                Sensor magSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                mSensorManager.registerListener(mSensorEventListener, magSensor, 30000, mHandler);

                Sensor magUnSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED);
                mSensorManager.registerListener(mSensorEventListener, magUnSensor, 30000, mHandler);

                mIsSensorInitialized = true;
            } else {
                LogUtil.e(TAG, "already startWatchSensor");
            }
        } catch (Exception e) {
            // An exception leaves mIsSensorInitialized false, so the next init attempts
            // registration again.
            LogUtil.e(TAG, "initSensor Exception");
        }
    }

    /**
     * 结束系统注册的传感器监听
     */
    public void uninitSensor() {
        try {
            if (mSensorManager != null && mIsSensorInitialized) {
                LogUtil.e(TAG, "[system] uninitSensor");
                // Unregistering without a sensor argument removes this listener from every sensor
                // it was registered for.
                mSensorManager.unregisterListener(mSensorEventListener);
                mIsSensorInitialized = false;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "uninitSensor Exception");
        }
    }

    private SensorEventListener mSensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Events arriving before the engine is ready are discarded, not queued.
            if (!isEngineInitSucc()) {
                return;
            }

            // Copied so the forwarded values cannot change if the framework reuses the event's
            // array.
            float[] data = event.values.clone();

            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    BNRoutePlaner.getInstance().setAcceleration(data[0], data[1], data[2]);
                    break;
                case Sensor.TYPE_GRAVITY:
                    BNRoutePlaner.getInstance().setGravity(data[0], data[1], data[2]);
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    // Only the calibrated magnetic reading passes the event accuracy on to the
                    // planner.
                    int nAccurracy = event.accuracy;
                    BNRoutePlaner.getInstance().setMagnetism(data[0], data[1], data[2], nAccurracy);//原有磁场传感器透传
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
                    BNRoutePlaner.getInstance().setUncalMagnetism(data[0], data[1], data[2]);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            if (!isEngineInitSucc()) {
                return;
            }
        }

    };

    private boolean isEngineInitSucc() {
        return BNaviEngineManager.getInstance().isEngineInitSucc();
    }

    private void printSensorData(float[] data, int type) {
        try {
            LogUtil.e(TAG, "onSensorChanged type=" + type + " data[0]=" + data[0] + " " + data[1] + " " + data[2]);
        } catch (Exception e) {
            LogUtil.e(TAG, "printSensorData exception");
        }

    }

    /**
     * Creates and starts a new thread if none is running. destroyThread quits it.
     */
    public void initThread(Context context) {
        // Repeated calls reuse the running thread; destroyThread clears this field so a later call
        // builds a fresh one.
        if (mHandlerThread != null) {
            return;
        }
        try {
            mHandlerThread = new HandlerThread("SensorWatcher");
            mHandlerThread.start();
            // getLooper blocks until the started thread has prepared its looper, so the handler is
            // not built on a missing looper.
            mLooper = mHandlerThread.getLooper();
            mHandler = new Handler(mLooper);
        } catch (Exception e) {
            LogUtil.e(TAG, "initThread exception");
        }
    }

    public void destroyThread() {
        if (mLooper != null) {
            // Quitting the looper ends the thread's message loop; nulling both fields lets
            // initThread start over.
            mLooper.quit();
            mLooper = null;
        }

        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
    }

}
