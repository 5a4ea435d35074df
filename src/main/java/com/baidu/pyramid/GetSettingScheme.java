/*
 * Describes the call that reads the user's authorization settings.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取用户授权设置
 */
@Scheme(classify = "swan/v8")
public class GetSettingScheme {
    /**
     * Takes a cb string and calls _naSetting.getSetting directly with jsonString invoke.
     */
    public static final String schemeJson = "{\"args\":[{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/getSetting\",\"method\":\"_naSwan" +
            "._naSetting.getSetting\",\"authority\":\"swanAPI\",\"name\":\"getSetting\",\"invoke\":\"swan.method" +
            ".jsonString\"}";
}
