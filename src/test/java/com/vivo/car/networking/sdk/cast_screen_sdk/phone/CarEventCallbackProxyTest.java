package com.vivo.car.networking.sdk.cast_screen_sdk.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;

import com.vivo.car.networking.CarEventCallback;
import com.vivo.car.networking.sdk.bean.AudioConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarEventCallbackProxyTest {

    /** The phone plays audio to the car, then stops: the car hears which channel closed. */
    @Test
    public void theCarLearnsWhichAudioChannelClosed() {
        List<Bundle> opened = new ArrayList<>();
        List<Bundle> closed = new ArrayList<>();
        CarEventCallback car = (CarEventCallback) Proxy.newProxyInstance(CarEventCallback.class.getClassLoader(),
                new Class<?>[]{CarEventCallback.class}, (p, m, a) -> {
                    if ("onCarAudioPipelineCreate".equals(m.getName())) opened.add((Bundle) a[3]);
                    if ("onCarAudioPipelineClose".equals(m.getName())) closed.add((Bundle) a[3]);
                    return m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? 0 : null;
                });
        CarEventCallbackProxy phone = new CarEventCallbackProxy().setCarEventCallback(car);

        phone.writeAudioData(new byte[4], 0, 4, new AudioConfig());
        phone.stopAudioPipeline();

        assertEquals(1, closed.size());
        assertNotNull(closed.get(0));
        assertEquals(opened.get(0).getString("key_channel_id"), closed.get(0).getString("key_channel_id"));
    }
}
