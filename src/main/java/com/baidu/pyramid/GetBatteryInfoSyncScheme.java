/*
 * Describes the synchronous battery-info call as a constant JSON string.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取电池信息(同步)
 */
@Scheme(classify = "swan/v8")
public class GetBatteryInfoSyncScheme {
    /**
     * Unlike the async entry, it takes no cb and routes through the aiapps jsbridge dispatch.
     */
    public static final String schemeJson = "{\"args\":[],\"path\":\"/getBatteryInfoSync\",\"method\":\"_naSwan" +
            ".Bdbox_aiapps_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"getBatteryInfoSync\",\"invoke\"" +
            ":\"swan.method.url\"}";
}
