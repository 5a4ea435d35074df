/*
 * Shows a weather card in a presentation window instead of through a fragment transaction. The
 * constructor inflates the weather layout once, and show() passes that same root view and the
 * arguments to onBaseViewCreated. initView finds the weather view, and loadData and onUpdateData
 * each show the root, render mPayload and send the resulting mood to the conversation presenter.
 * initView must run before loadData, onUpdateData or handlePage, because those methods use
 * dcsWeatherView directly.
 */
package com.baidu.galdera.dcs.weather;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.dcs.base.BaseContentFragment2;
import com.baidu.carlife.dcs.manager.PresentationWindowManager;
import com.baidu.che.codriver.dcs.payload.WeatherPayload;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.widget.DcsWeatherView;

/**
 * 天气悬浮卡片
 */
public class WeatherFloatingView extends BaseContentFragment2<WeatherPayload> {
    private static final String TAG = "WeatherFloatingView";

    private DcsWeatherView dcsWeatherView;
    private int mMood;
    private Context mContext;
    private View mRootView;

    public WeatherFloatingView() {
        LogUtil2.d(TAG, "init");
        mContext = PresentationWindowManager.INSTANCE.getAppContext();
        // The layout is inflated with no parent from the application context, because the root is
        // shown later through showInPresentation and is not attached to an activity here.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.activity_weather, null);
    }

    public void show(Bundle arguments) {
        onBaseViewCreated(mRootView, arguments, false);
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
        // The root is shown again before each render, so both the first load and later updates
        // place it in the presentation window.
        showInPresentation(mRootView);
        dcsWeatherView.updateWeatherInfo(mPayload);
        /*根据此次的天气、更新Mood值*/
        mMood = dcsWeatherView.getMood();
        PresenterManager.getInstance().getConversationPresenter().updateMood(mMood);
    }

    @Override
    public void onUpdateData(Bundle arguments) {
        super.onUpdateData(arguments);
        /*刷新界面、增量更新*/
        showInPresentation(mRootView);
        dcsWeatherView.updateWeatherInfo(mPayload);
        /*根据此次的天气、更新Mood值*/
        mMood = dcsWeatherView.getMood();
        PresenterManager.getInstance().getConversationPresenter().updateMood(mMood);
    }

    @Override
    protected void handlePage(boolean isNext) {
        if (isNext) {
            // Paging is passed straight to the weather view, which keeps its own page position.
            dcsWeatherView.switchToNextPage();
        } else {
            dcsWeatherView.switchToPrevPage();
        }
    }

}
