package com.baidu.navisdk.module.routeresult.view.support.module.longdistance.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.module.routeresult.logic.longdistance.CarPassCityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Long-distance weather: a city with rain on the way gets its weather bubble; fair weather gets none. */
@RunWith(RobolectricTestRunner.class)
public class CarPassWeatherViewTest {
    private static CarPassCityInfo city(String name, String climate) {
        CarPassCityInfo c = new CarPassCityInfo();
        c.mCityName = name;
        c.mClimate = climate;
        c.mTemperature = "5~9℃";
        return c;
    }

    @Test
    public void aRainyCityGetsItsBubbleAFairOneNone() {
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        CarPassWeatherView view = new CarPassWeatherView(RuntimeEnvironment.getApplication());

        view.updateView(city("保定", "小雨"), true, 0);
        view.updateView(city("石家庄", "晴"), true, 1);

        TextView describe = view.findViewById(R.id.weather_describe);
        assertEquals("保定|途经时小雨 5~9℃", ((TextView) view.findViewById(R.id.city_name)).getText() + "|" + describe.getText());
        assertEquals(View.GONE, view.findViewById(R.id.small_weather_container).getVisibility());
        assertNotNull(((ImageView) view.findViewById(R.id.big_weather_icon)).getDrawable());
    }
}
