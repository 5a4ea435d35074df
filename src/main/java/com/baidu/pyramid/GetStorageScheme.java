/*
 * Describes the call that reads a locally stored value.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取本地存储的值
 */
@Scheme(classify = "swan/v8")
public class GetStorageScheme {
    /**
     * Needs a plain key string and calls _naStorage.getStorage directly with jsonString invoke.
     */
    public static final String schemeJson = "{\"args\":[{\"name\":\"key\",\"value\":\"string\"}],\"path\":\"/getStorage\"," +
            "\"method\":\"_naSwan._naStorage.getStorage\",\"authority\":\"swanAPI\"," +
            "\"name\":\"getStorage\",\"invoke\":\"swan.method.jsonString\"}";
}
