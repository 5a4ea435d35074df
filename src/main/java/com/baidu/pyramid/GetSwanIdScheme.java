/*
 * Describes the bridge call that obtains the swan id.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取 swan id
 */
@Scheme(classify = "swan/v8")
public class GetSwanIdScheme {
    /**
     * Takes a cb string and calls _naSetting.getSwanId by jsonString invoke.
     */
    public static final String schemeJson = "{\"args\":[{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/getSwanId\",\"method" +
            "\":\"_naSwan._naSetting.getSwanId\",\"authority\":\"swanAPI\",\"name\":\"getSwanId\",\"invoke\":\"swan.method" +
            ".jsonString\"}";
}
