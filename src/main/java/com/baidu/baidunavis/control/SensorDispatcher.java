/*
 * Forwards device sensor readings to the navigation engine once it has initialized. The listener
 * from registerSensorListener throttles events, then calls notifySensorType, updateOrientation and
 * triggerSensorData in that order. The first two store into SensorDataModel, while
 * triggerSensorData and triggerSensorAngle pass values to BNRoutePlaner. Each forwarding method
 * silently drops input until BNInitManager reports success.
 */
package com.baidu.baidunavis.control;

import android.os.SystemClock;

import com.baidu.baidunavis.model.SensorDataModel;
import com.baidu.mapframework.common.sensor.BMSensorManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.module.init.BNInitManager;

public class SensorDispatcher {
    /**
     * Elapsed-realtime millis of the last accepted event, shared by every listener this singleton
     * registers.
     */
    private long lastSensorTime = 0L;

    private SensorDispatcher() {}

    public static SensorDispatcher getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 通知传感器类型
     */
    public void notifySensorType(int sensorType) {
        // Input arriving before initialization is discarded, not queued.
        if (!BNInitManager.getInstance().isInitSuccess()) {
            return;
        }
        SensorDataModel.getInstance().updateSensorType(sensorType);
    }

    /**
     * 触发传感器角度
     */
    public void triggerSensorAngle(int sensorType) {
        if (!BNInitManager.getInstance().isInitSuccess()) {
            return;
        }
        BNRoutePlaner.getInstance().triggerSensorAngleOriginal(sensorType, 1.0);
    }

    /**
     * 更新方向
     */
    public void updateOrientation(float accuracy, float tiltZ, float tiltX) {
        if (!BNInitManager.getInstance().isInitSuccess()) {
            return;
        }
        SensorDataModel.getInstance().updateOrientation(accuracy, tiltZ, tiltX);
    }

    /**
     * 触发传感器数据
     */
    public void triggerSensorData(float heading, float roll, float pitch) {
        if (!BNInitManager.getInstance().isInitSuccess()) {
            return;
        }
        BNRoutePlaner.getInstance().triggerStartSensorDataOriginal(heading, roll, pitch);
    }

    /**
     * 注册传感器监听器
     */
    public void registerSensorListener() {
        // Each call adds another listener and nothing here removes one, so repeated calls multiply
        // callbacks sharing one throttle.
        BMSensorManager.getInstance().addListener(new BMSensorManager.BMSensorListenerEx() {
            @Override
            public void onSensorChanged(int sensorType) {
                // 传感器变化回调（无数据）
            }

            @Override
            public void onSensorChanged(int sensorType, float[] sensorData) {
                // 300ms 内的重复回调直接忽略
                if (SystemClock.elapsedRealtime() - lastSensorTime < 300) {
                    return;
                }
                lastSensorTime = SystemClock.elapsedRealtime();

                notifySensorType(sensorType);

                // 弧度转角度
                float tiltZ = (float) Math.toDegrees(sensorData[1]);
                float tiltX = (float) Math.toDegrees(sensorData[2]);
                updateOrientation(sensorType, tiltZ, tiltX);

                triggerSensorData(sensorData[0], sensorData[1], sensorData[2]);
            }
        });
    }

    private static final class InstanceHolder {
        /**
         * JVM class initialization creates this instance once, on the first getInstance call.
         */
        private static final SensorDispatcher instance = new SensorDispatcher();
    }
}
