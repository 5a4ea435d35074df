package com.baidu.che.codriver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.dcs.payload.WeatherPayload;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

    private static WeatherActivity start(WeatherPayload payload) {
        PresenterManager.getInstance().init();
        Intent intent = new Intent();
        if (payload != null) {
            intent.putExtra("_weather", payload);
        }
        return Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();
    }

    @Test
    public void aWeatherAnswerShowsAndClosesAfterTheDialog() {
        WeatherPayload payload = new Gson().fromJson("{\"city\":\"北京市\",\"county\":\"海淀区\",\"askingDate\":\"2026-12-14\","
                + "\"weatherForecast\":[{\"date\":\"2026-12-14\",\"day\":\"Mon\",\"weatherCondition\":\"晴\","
                + "\"lowTemperature\":\"18℃\",\"highTemperature\":\"26℃\"}]}", WeatherPayload.class);
        WeatherActivity activity = start(payload);
        assertEquals("北京市海淀区", ((TextView) activity.findViewById(R.id.tv_weather_asking_location)).getText().toString());
        // No dialog is showing: the card closes by itself 5 s later, a voice "Exit" at once.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(activity.isFinishing());
        EventBus.getDefault().post(new UiControlMessageEvent("Exit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnAnswerTheScreenEnds() {
        assertTrue(start(null).isFinishing());
    }
}
