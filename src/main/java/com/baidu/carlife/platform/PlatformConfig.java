/*
 * Shared constants: public intent actions, SDK version, modes and an intent key; package-private
 * package, service and key names stay within com.baidu.carlife.platform.
 */
package com.baidu.carlife.platform;

public class PlatformConfig {

    public static final String ACTION_PLATFORM = "com.baidu.carlife.Action.GalderaPlatform";
    public static final String ACTION_WECHAT = "com.baidu.carlife.Action.WECHAT";
    public static final String SDK_VERSION = "3";
    public static final int SHARE_MODE = 3;
    public static final int DEFAULT_MODE = 1;
    public static final String INTENT_FROM = "thirdparty_package";

    static final String PACKAGE_NAME = "com.baidu.carlife";
    static final String SERVICE_NAME = "com.baidu.carlife.PlatformService";
    static final String SDK_VERSION_KEY = "sdk_version";
    static final String APP_KEY_KEY = "app_key";

}
