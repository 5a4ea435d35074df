/*
 * Describes the synchronous read of a locally stored record.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 同步获取本地数据存储记录
 */
@Scheme(classify = "swan/v8")
public class GetStorageSyncScheme {
    /**
     * Takes the same key arg as getStorage but targets _naStorage.getStorageSync; both use the
     * swanAPI authority.
     */
    public static final String schemeJson = "{\"args\":[{\"name\":\"key\",\"value\":\"string\"}],\"path\":\"/getStorageSync\"," +
            "\"method\":\"_naSwan._naStorage.getStorageSync\",\"authority\":\"swanAPI\"," +
            "\"name\":\"getStorageSync\",\"invoke\":\"swan.method.jsonString\"}";
}
