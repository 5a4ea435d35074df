/*
 * Describes the synchronous common system-info call.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 同步获取通用系统信息
 */
@Scheme(classify = "swan/v8")
public class GetCommonSysInfoSyncScheme {
    /**
     * Uses the utils authority rather than swanAPI and calls _naUtils.getCommonSysInfoSync
     * directly with jsonString invoke.
     */
    public static final String schemeJson = "{\"args\":[],\"path\":\"/getCommonSysInfoSync\",\"method\":\"_naSwan" +
            "._naUtils.getCommonSysInfoSync\",\"authority\":\"utils\",\"name\":\"getCommonSysInfoSync\"," +
            "\"invoke\":\"swan.method.jsonString\"}";
}
