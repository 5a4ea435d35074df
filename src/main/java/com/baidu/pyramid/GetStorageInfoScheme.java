/*
 * Describes the call that reads current storage information.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取当前storage的相关信息
 */
@Scheme(classify = "swan/v8")
public class GetStorageInfoScheme {
    /**
     * Takes no args; jsonString invoke calls _naStorage.getStorageInfo directly, unlike its Sync
     * counterpart, which goes through the aiapps dispatch.
     */
    public static final String schemeJson = "{\"args\":[],\"path\":\"/getStorageInfo\"," +
            "\"method\":\"_naSwan._naStorage.getStorageInfo\"," +
            "\"authority\":\"swanAPI\",\"name\":\"getStorageInfo\",\"invoke\":\"swan.method.jsonString\"}";
}
