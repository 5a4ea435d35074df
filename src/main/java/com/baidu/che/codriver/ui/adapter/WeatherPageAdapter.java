package com.baidu.che.codriver.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.dcs.payload.WeatherPayload;
import com.baidu.che.codriver.widget.DcsWeatherItemView;

import java.util.List;

/**
 * The pages of the weather card's forecast for a period: each page shows the place and asked date over a row of
 * {@link #DAYS_PER_PAGE} days (the same row the card shows beside a single asked day).
 */
public class WeatherPageAdapter extends PagerAdapter {

    public static final int DAYS_PER_PAGE = 4;

    private final Context context;
    private final List<WeatherPayload.WeatherForecastBean> days;
    private final String address;
    private final String date;

    public WeatherPageAdapter(Context context, List<WeatherPayload.WeatherForecastBean> days, String address, String date) {
        this.context = context;
        this.days = days;
        this.address = address;
        this.date = date;
    }

    @Override
    public int getCount() {
        return days == null ? 0 : (days.size() + DAYS_PER_PAGE - 1) / DAYS_PER_PAGE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.dcs_weather_page, container, false);
        ((TextView) page.findViewById(R.id.tv_weather_page_location)).setText(address);
        ((TextView) page.findViewById(R.id.tv_weather_page_date)).setText(date);
        LinearLayout row = page.findViewById(R.id.ll_weather_page_days);
        for (int i = position * DAYS_PER_PAGE; i < Math.min(days.size(), (position + 1) * DAYS_PER_PAGE); i++) {
            DcsWeatherItemView item = (DcsWeatherItemView) LayoutInflater.from(context).inflate(R.layout.dcs_item_weather_little, null);
            item.setData(days.get(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            row.addView(item, params);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
