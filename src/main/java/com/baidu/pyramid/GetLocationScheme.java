/*
 * Describes the bridge call that reads the geographic location.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取地理位置信息
 */
@Scheme(classify = "swan/v8")
public class GetLocationScheme {
    /**
     * Takes a type string and an altitude boolean, both with =, plus a plain cb, and calls
     * _naLocationService.getLocation by jsonString invoke.
     */
    public static final String schemeJson = "{\"args\":[{\"name\":\"type\",\"value\":\"string=\"}," +
            "{\"name\":\"altitude\",\"value\":\"boolean=\"},{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/getLocation\"" +
            ",\"method\":\"_naSwan._naLocationService.getLocation\",\"authority\":\"swanAPI\",\"name\":\"getLocation\"," +
            "\"invoke\":\"swan.method.jsonString\"}";
}
