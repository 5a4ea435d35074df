/*
 * Describes the synchronous storage-information query.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 同步获取当前storage的相关信息
 */
@Scheme(classify = "swan/v8")
public class GetStorageInfoSyncScheme {
    /**
     * Takes no args and routes through the aiapps jsbridge dispatch with url invoke, not through
     * _naStorage as getStorageInfo does.
     */
    public static final String schemeJson = "{\"args\":[],\"path\":\"/getStorageInfoSync\",\"method\":\"_naSwan" +
            ".Bdbox_aiapps_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"getStorageInfoSync\",\"invoke\"" +
            ":\"swan.method.url\"}";
}
