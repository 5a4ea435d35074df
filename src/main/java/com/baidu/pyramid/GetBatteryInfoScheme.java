/*
 * Describes the asynchronous battery-info bridge call as a constant JSON string.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取电池信息(异步)
 */
@Scheme(classify = "swan/v8")
public class GetBatteryInfoScheme {
    /**
     * Its one arg, cb, is typed plain string, without the trailing = that other entries use.
     */
    public static final String schemeJson = "{\"args\":[{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/getBatteryInfo\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"getBatteryInfo\"," +
            "\"invoke\":\"swan.method.url\"}";
}
