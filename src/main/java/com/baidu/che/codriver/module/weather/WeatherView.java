package com.baidu.che.codriver.module.weather;

import android.content.Context;

import com.baidu.che.codriver.widget.DcsWeatherView;

/**
 * The weather skill's card view ("key_weather"): the forecast card, shown with updateWeatherInfo(payload).
 */
public class WeatherView extends DcsWeatherView {
    public WeatherView(Context context) {
        super(context);
    }
}
