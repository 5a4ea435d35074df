package com.baidu.location.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.view.Surface;

import com.baidu.platform.comapi.JNIInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class CompassSensorTest {

    @Test
    public void anUpsideDownScreenReadsTheHeadingTurnedByHalfACircle() {
        JNIInitializer.setContext(RuntimeEnvironment.getApplication());
        CompassSensor compass = new CompassSensor();
        // tilted 30 degrees, the field of the southern hemisphere
        feed(compass, Sensor.TYPE_GRAVITY, 0f, 4.9f, 8.49f);
        feed(compass, Sensor.TYPE_MAGNETIC_FIELD, -25f, 21.65f, 37.5f);

        float[] upright = compass.getOrientation();
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_180);
        float[] upsideDown = compass.getOrientation();

        assertTrue(upright[1] > 0f);
        assertEquals((upright[0] + 180f) % 360f, upsideDown[0], 0.1f);
        assertEquals(upright[1], upsideDown[1], 0f);
    }

    private static void feed(CompassSensor compass, int type, float... values) {
        compass.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(type), values).setTimestamp(1L).build());
    }
}
