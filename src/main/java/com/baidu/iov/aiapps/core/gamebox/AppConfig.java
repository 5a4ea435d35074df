/*
 * Fixed string constants that PackageInstaller and SdkInitializer pass to the game SDK as ID,
 * channel, version, key and sign.
 */
package com.baidu.iov.aiapps.core.gamebox;

class AppConfig {

    /**
     * 渠道
     */
    static final String CHANNEL = "";
    static final String APP_KEY = "";
    static final String APP_SECRET = "";
    static final String APP_VERSION = "29";
    static final String APP_ID = "";
    static final String APP_SIGN = "";
    static final String APP_TOKEN = "";

}
