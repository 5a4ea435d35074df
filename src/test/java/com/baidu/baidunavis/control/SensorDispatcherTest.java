package com.baidu.baidunavis.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import com.baidu.baidunavis.model.SensorDataModel;
import com.baidu.mapframework.common.sensor.BMSensorManager;
import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;
import com.baidu.navisdk.module.init.BNInitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class SensorDispatcherTest {
    @Test
    public void phoneTiltReachesTheNavigationModelAndEngine() {
        Context app = RuntimeEnvironment.getApplication();
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sm);
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadow.addSensor(rotation);
        BNInitManager.getInstance().init(app);
        BMSensorManager.getInstance().registerAllSensorListener();
        SensorDispatcher.getInstance().registerSensorListener();

        SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 1000);
        double half = Math.toRadians(30) / 2; // phone tilted 30 degrees about its x axis
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(rotation).setValues(new float[]{(float) Math.sin(half), 0f, 0f, (float) Math.cos(half)})
                .build());
        // a second reading within 300 ms is dropped
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(rotation).setValues(new float[]{0f, 0f, 0f, 1f}).build());

        SensorDataModel model = SensorDataModel.getInstance();
        assertEquals(Sensor.TYPE_ROTATION_VECTOR, model.getSensorType());
        assertEquals(-30f, model.getTiltZ(), 0.01f);
        assertEquals(0f, model.getTiltX(), 0.01f);
        assertEquals(-Math.toRadians(30), JNIGuidanceControl.getInstance().getSensorData()[1], 0.001);
    }
}
