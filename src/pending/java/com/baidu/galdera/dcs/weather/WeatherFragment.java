/*
 * Renders a weather payload as a content fragment. initView looks up the weather view in the
 * layout from onCreateContentView. loadData and onUpdateData both feed mPayload into that view and
 * pass the mood it derives to the conversation presenter. Every hook checks dcsWeatherView for
 * null, so a call that arrives before initView has found the view does nothing.
 */
package com.baidu.galdera.dcs.weather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.dcs.base.BaseContentFragment;
import com.baidu.che.codriver.dcs.payload.WeatherPayload;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.widget.DcsWeatherView;

/**
 * 天气卡片
 */
public class WeatherFragment extends BaseContentFragment<WeatherPayload> {
    private static final String TAG = "WeatherFragment";

    private DcsWeatherView dcsWeatherView;
    private int mMood;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        // The layout is inflated with no parent; the view lookup happens in initView.
        return inflater.inflate(R.layout.activity_weather, null);
    }

    @Override
    protected void initView(View rootView) {
        /*界面第一次加载、全量更新*/
        LogUtil2.d(TAG, "initView: mWeatherPayload : " + mPayload);
        dcsWeatherView = rootView.findViewById(R.id.weather_layout);
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (dcsWeatherView != null) {
            dcsWeatherView.updateWeatherInfo(mPayload);
            /*根据此次的天气、更新Mood值*/
            mMood = dcsWeatherView.getMood();
            PresenterManager.getInstance().getConversationPresenter().updateMood(mMood);
        }
    }

    @Override
    protected void onUpdateData(Bundle arguments) {
        super.onUpdateData(arguments);
        /*刷新界面、增量更新*/
        if (dcsWeatherView != null) {
            dcsWeatherView.updateWeatherInfo(mPayload);
            /*根据此次的天气、更新Mood值*/
            mMood = dcsWeatherView.getMood();
            PresenterManager.getInstance().getConversationPresenter().updateMood(mMood);
        }
    }

    @Override
    protected void handlePage(boolean isNext) {
        // Before initView has run, a page request is ignored and not queued.
        if (dcsWeatherView != null) {
            if (isNext) {
                dcsWeatherView.switchToNextPage();
            } else {
                dcsWeatherView.switchToPrevPage();
            }
        }
    }

}
