package com.baidu.che.codriver.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.carlife.audio.ITtsTool;
import com.baidu.che.codriver.dcs.payload.WeatherPayload;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DcsWeatherViewTest {

    private static String day(int d, String week, String cond) {
        return "{\"date\":\"2026-12-" + d + "\",\"day\":\"" + week + "\",\"weatherCondition\":\"" + cond
                + "\",\"lowTemperature\":\"18℃\",\"highTemperature\":\"26℃\"}";
    }

    private static WeatherPayload payload(String period) {
        return payload(period, "[{\"type\":\"台风\",\"level\":\"橙色\"}]");
    }

    private static WeatherPayload payload(String period, String alarms) {
        String days = day(14, "Mon", "小雨转多云") + "," + day(15, "Tue", "晴") + "," + day(16, "Wed", "阴") + ","
                + day(17, "Thu", "雪") + "," + day(18, "Fri", "晴") + "," + day(19, "Sat", "晴");
        return new Gson().fromJson("{\"city\":\"北京市\",\"county\":\"海淀区\",\"askingDate\":\"2026-12-14\",\"askingPeriod\":"
                + period + ",\"weatherForecast\":[" + days + "],\"alarms\":" + alarms + "}",
                WeatherPayload.class);
    }

    private static DcsWeatherView card() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.activity_weather, null);
        activity.setContentView(root, new ViewGroup.LayoutParams(800, 480));
        return root.findViewById(R.id.weather_layout);
    }

    @Test
    public void askedDayBesideTheNextDays() {
        DcsWeatherView view = card();
        view.updateWeatherInfo(payload("null"));
        assertEquals("北京市海淀区", ((TextView) view.findViewById(R.id.tv_weather_asking_location)).getText().toString());
        assertEquals("12 / 14", ((TextView) view.findViewById(R.id.tv_weather_asking_date)).getText().toString());
        assertEquals("18 ~ 26°", ((TextView) view.findViewById(R.id.tv_weather_asking_temp_period)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_weather_asking_warn).getVisibility()); // typhoon alarm
        // Today asked: the row shows the next four days, tomorrow first, then week days by number.
        ViewGroup row = view.findViewById(R.id.ll_weather_right);
        assertEquals(4, row.getChildCount());
        assertEquals("明天", ((TextView) row.getChildAt(0).findViewById(R.id.tv_weather_item_day)).getText().toString());
        assertEquals("周三", ((TextView) row.getChildAt(1).findViewById(R.id.tv_weather_item_day)).getText().toString());
    }

    @Test
    public void aPeriodIsPagedAndAnUpwardSwipeTurnsThePage() {
        DcsWeatherView view = card();
        view.updateWeatherInfo(payload("\"week\""));
        VerticalViewPager pager = view.findViewById(R.id.vp_weather_list);
        pager.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 400, 800);
        assertEquals(2, pager.getAdapter().getCount()); // six days, four a page
        long t = SystemClock.uptimeMillis();
        pager.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 600, 0));
        pager.onTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 200, 450, 0));
        pager.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 200, 300, 0));
        assertEquals(1, pager.getCurrentItem());
        final List<Object> spoken = new ArrayList<>();
        CarLifeAudioTool.getInstance().setTtsTool((ITtsTool) Proxy.newProxyInstance(ITtsTool.class.getClassLoader(),
                new Class<?>[]{ITtsTool.class}, (proxy, method, args) -> spoken.add(args == null ? null : args[0])));
        view.switchToNextPage(); // already the last page: stays, and says so
        assertEquals(1, pager.getCurrentItem());
        assertEquals("已经是最后一页了", spoken.get(0));
        view.switchToPrevPage();
        assertEquals(0, pager.getCurrentItem());
    }

    /** The card is reused: a day answer after a paged week answer and a typhoon warning shows neither. */
    @Test
    public void aNewAnswerKeepsNoWarningOrPagesOfTheLastOne() {
        DcsWeatherView view = card();
        VerticalViewPager pager = view.findViewById(R.id.vp_weather_list);
        view.updateWeatherInfo(payload("\"week\""));
        assertEquals(2, pager.getAdapter().getCount());
        view.updateWeatherInfo(payload("null"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_weather_asking_warn).getVisibility());

        view.updateWeatherInfo(payload("null", "[]"));
        assertEquals(View.GONE, view.findViewById(R.id.iv_weather_asking_warn).getVisibility());
        final List<Object> spoken = new ArrayList<>();
        CarLifeAudioTool.getInstance().setTtsTool((ITtsTool) Proxy.newProxyInstance(ITtsTool.class.getClassLoader(),
                new Class<?>[]{ITtsTool.class}, (proxy, method, args) -> spoken.add(args == null ? null : args[0])));
        view.switchToNextPage(); // one day shown, no pages: it says so
        assertEquals(0, pager.getCurrentItem());
        assertEquals("已经是最后一页了", spoken.get(0));
    }

    /** An asked day the forecast does not list shows the answer's first day: not the last answer's day, no crash. */
    @Test
    public void anAskedDayNotInTheForecastShowsItsFirstDay() {
        WeatherPayload other = new Gson().fromJson("{\"city\":\"上海市\",\"county\":\"\",\"askingDate\":\"2026-12-31\","
                + "\"weatherForecast\":[{\"date\":\"2026-12-20\",\"day\":\"Sun\",\"weatherCondition\":\"晴\","
                + "\"lowTemperature\":\"3℃\",\"highTemperature\":\"9℃\"}]}", WeatherPayload.class);
        DcsWeatherView view = card();
        view.updateWeatherInfo(payload("null"));
        view.updateWeatherInfo(other);
        assertEquals("3 ~ 9°", ((TextView) view.findViewById(R.id.tv_weather_asking_temp_period)).getText().toString());
        assertEquals(1, view.getMood());

        DcsWeatherView fresh = card();
        fresh.updateWeatherInfo(other);
        assertEquals("3", ((TextView) fresh.findViewById(R.id.tv_weather_asking_temp)).getText().toString());
    }
}
