/*
 * Describes the bridge call that reads user information.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取用户信息
 */
@Scheme(classify = "swan/v8")
public class GetUserInfoScheme {
    /**
     * __plugin__ and invokeFrom end in =, while cb is plain string; jsonString invoke calls
     * _naSetting.getUserInfo directly.
     */
    public static final String schemeJson = "{\"args\":[{\"name\":\"__plugin__\",\"value\":\"string=\"}," +
            "{\"name\":\"invokeFrom\",\"value\":\"string=\"},{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/getUserInfo\"," +
            "\"method\":\"_naSwan._naSetting.getUserInfo\",\"authority\":\"swanAPI\",\"name\":\"getUserInfo\"," +
            "\"invoke\":\"swan.method.jsonString\"}";
}
