/*
 * Shows a weather card built from the WeatherPayload in the "_weather" extra, and finishes at once
 * when that payload is missing or of another type. After the view is filled, the mood it reports
 * is passed to the conversation presenter. Paging moves between the weather pages and, when no
 * dialog is showing, asks the base class to close.
 */
package com.baidu.che.codriver.ui;

import android.os.Bundle;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.dcs.payload.WeatherPayload;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.conversation.IConversationPresenter;
import com.baidu.che.codriver.widget.DcsWeatherView;

import java.io.Serializable;

public class WeatherActivity extends BaseDialogFlowActivity {
    private static final String TAG = "WeatherActivity";

    DcsWeatherView dcsWeatherView;
    private WeatherPayload mWeatherPayload;
    private int mMood;

    @Override
    protected void init(Bundle savedInstanceState){
        // The base setup runs first; the content view is set only once a payload has been read.
        super.init(savedInstanceState);
        getWeatherPay();

        LogUtil2.info(TAG, "getWeatherPay: mWeatherPayload : " + mWeatherPayload);
        // The view is never inflated without a payload, so initView does not have to handle null.
        if (mWeatherPayload == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_weather);
        initView();

    }

    @Override
    protected String getDeviceModuleDialogRequestId() {
        return PresenterManager.getInstance().getModulePresenter("key_weather").getDialogRequestId();
    }

    private void getWeatherPay() {
        Serializable serializable;
        // If the extra is not a WeatherPayload, the cast fails and is caught, mWeatherPayload
        // stays null and init finishes the activity.
        try {
            serializable = getIntent().getSerializableExtra("_weather");
            mWeatherPayload = (WeatherPayload) serializable;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        dcsWeatherView = (DcsWeatherView) findViewById(R.id.weather_layout);
        dcsWeatherView.updateWeatherInfo(mWeatherPayload);
        // The mood is read only after updateWeatherInfo, so it reflects this payload.
        mMood = dcsWeatherView.getMood();
        ((IConversationPresenter) PresenterManager.getInstance().getModulePresenter("key_conversation"))
                .updateMood(mMood);
    }


    @Override
    protected void handlePage(boolean isNext) {
        super.handlePage(isNext);
        // Turns the page in either case; the close below depends only on whether the conversation
        // dialog is showing.
        if (isNext) {
            dcsWeatherView.switchToNextPage();
        } else {
            dcsWeatherView.switchToPrevPage();
        }
        if (!mIConversationPresenter.isShowing()) {
            close(10000L);
        }
    }

}
