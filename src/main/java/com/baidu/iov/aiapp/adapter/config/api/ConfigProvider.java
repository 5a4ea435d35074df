/*
 * Declares the app's configuration contract: feature flags, channel and key strings, version info,
 * screen ratios and arc, font size, payment type, host and device identifiers, plus init with a
 * Context. A device id can be read directly from a Context or fetched asynchronously through
 * DeviceIdProvider.DeviceIdCallback.
 */
package com.baidu.iov.aiapp.adapter.config.api;

import android.content.Context;

import com.baidu.iov.aiapp.adapter.config.model.FontSize;
import com.baidu.iov.aiapp.adapter.config.model.PayType;
import com.baidu.iov.aiapp.adapter.config.model.ScreenArc;
import com.baidu.iov.aiapp.adapter.device.api.DeviceIdProvider;

public interface ConfigProvider {
    /**
     * Reports a loaded device id or an integer error code.
     */
    public interface DeviceIdLoadCallback{
        void onSuccess(String deviceId);

        void onFailed(int errorCode);
    }

    //是否需要下载
    boolean isNeedDownload();
    //获取uuid
    String getUUID();
    //获取渠道号
    String getChanel();
    //获取车品牌
    String getBrand();
    //获取ak
    String getAk();
    //获取前缀
    String getPrefix();
    //获取后缀
    String getSuffix();
    //获取应用版本名称
    String getVersionName();
    //获取应用版本号
    int getVersionCode();

    boolean isSupportT7();

    boolean isSupportV8();
    //是否开启皮肤支持
    boolean isOpenSkinSupport();
    //是否预加载
    boolean isOpenPreload();

    boolean isLowCpu();
    //是否开启触摸动画
    boolean isOpenTouchAnimation();
    //是否开启自适应屏幕
    boolean isOpenSelfAdapter();
    //是否隐藏video
    boolean isHideVideo();

    float getDensityDpiRadio();

    float getPixRadio();

    //开机后是否需要自启
    boolean needSelfStart();
    //设备id 唯一id
    String getDeviceId(Context context);
    //获取Android ID
    String getAndroidId(Context context);
    //获取OAID
    String getOAID(Context context);
    /**
     * Asynchronous counterpart of getDeviceId(Context). The id arrives through the
     * DeviceIdProvider callback instead of as a return value.
     */
    void getDeviceId(DeviceIdProvider.DeviceIdCallback callback, Context context);

    //主题字体
    FontSize getFontSize();

    ScreenArc getScreenArc();

    PayType getPayType();

    String getHost();

    boolean forceChangeRatio();

    //是否是特殊屏幕
    boolean isSpecialScreen();

    //是否支持inline input
    boolean isSurpportInlineInput();

    //是否支持inline textarea
    boolean isSurpportInlineTextarea();

    boolean isSurpportInlineVideo();

    void init(Context context);

}
