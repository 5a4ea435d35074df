/*
 * Constants from which AdClient builds its ad request URLs: host, path, platform, app version and
 * one ad_position number per placement.
 */
package com.baidu.galdera.thirdpart.admanager.ads;

import com.baidu.carlife.core.AppInfo;

public class AdConfig {
    public static final boolean USE_SANDBOX = false;

    public static final String SANDBOX_HOST = "https://sandbox.example";
    public static final String HOST = "https://api.example";
    public static final String AD_SHOW_PATH = "/galdera/ad/show";

    public static final String PLATFORM = "android";

    // 广告位列表
    // 闪屏
    public static final int POSITION_SPLASH = 1;
    // 插屏
    public static final int POSITION_INTER = 2;
    // 福利
    public static final int POSITION_WELFARE = 3;
    // 导航 TTS
    public static final int POSITION_NAVI_TTS = 4;

    /**
     * Read once at class initialization from AppInfo, so the version sent with requests stays
     * fixed for the life of the process.
     */
    public static final String VERSION = String.valueOf(AppInfo.getVersionCode());
}
