/*
 * Value object pairing a mini-program key with its version code and screen type.
 * VersionControlManager builds it from the bundled asset, and it is also returned by the config
 * request and the database. The no-argument constructor leaves all three string fields null until
 * the setters run.
 */
package com.baidu.iov.aiapps;

import androidx.annotation.Keep;

@Keep
public class IOVConfigInfo {
    String appKey;
    String appVersionCode;
    String screenType;

    public IOVConfigInfo() {

    }

    public IOVConfigInfo(String appKey, String appVersionCode, String screenType) {
        this.appKey = appKey;
        this.appVersionCode = appVersionCode;
        this.screenType = screenType;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    @Override
    public String toString() {
        // Used in log lines. A null field prints as null inside the quotes.
        return "IOVConfigInfo{" +
                "appKey='" + appKey + '\'' +
                ", appVersionCode='" + appVersionCode + '\'' +
                ", screenType='" + screenType + '\'' +
                '}';
    }
}
