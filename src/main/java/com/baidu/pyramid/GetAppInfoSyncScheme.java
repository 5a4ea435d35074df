/*
 * Describes the synchronous app-info bridge call as a constant JSON string.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 同步获取当前小程序信息
 */
@Scheme(classify = "swan/v8")
public class GetAppInfoSyncScheme {
    /**
     * Takes no args and names _naSetting.getAppInfoSync directly, with jsonString invoke instead
     * of a path dispatch.
     */
    public static final String schemeJson = "{\"args\":[],\"path\":\"/getAppInfoSync\",\"method\":\"_naSwan._naSetting" +
            ".getAppInfoSync\",\"authority\":\"swanAPI\",\"name\":\"getAppInfoSync\",\"invoke\":\"swan.method" +
            ".jsonString\"}";
}
