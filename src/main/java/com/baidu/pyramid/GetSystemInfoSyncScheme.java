/*
 * Describes the synchronous system-information query.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取当前系统信息Sync
 */
@Scheme(classify = "swan/v8")
public class GetSystemInfoSyncScheme {
    /**
     * Mirrors getSystemInfo but targets _naUtils.getSystemInfoSync; the literal splits inside
     * tokens, so the joins must stay exact.
     */
    public static final String schemeJson = "{\"args\":[],\"path\":\"/getSystemInfoSync\",\"method\":\"_naSwan" +
            "._naUtils.getSystemInfoSync\",\"authority\":\"utils\",\"name\":\"getSystemInfoSync\",\"invoke\":\"swan" +
            ".method.jsonString\"}";
}
