package com.baidu.che.codriver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.dcs.payload.WeatherPayload;

/** One day of the weather card's forecast row (layout dcs_item_weather_little): day, condition, low ~ high. */
public class DcsWeatherItemView extends LinearLayout {

    public DcsWeatherItemView(Context context) {
        super(context);
    }

    public DcsWeatherItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(WeatherPayload.WeatherForecastBean data) {
        ((TextView) findViewById(R.id.tv_weather_item_day)).setText(data.getDay());
        ((TextView) findViewById(R.id.tv_weather_item_condition)).setText(data.getWeatherCondition());
        ((TextView) findViewById(R.id.tv_weather_item_temp)).setText(
                data.getLowTemperature() + " ~ " + data.getHighTemperature());
    }
}
