/*
 * Describes the bridge call that obtains a login code.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取登录code
 */
@Scheme(classify = "swan/v8")
public class GetLoginCodeScheme {
    /**
     * timeout is typed number= and cb plain string; jsonString invoke calls
     * _naAccount.getLoginCode directly.
     */
    public static final String schemeJson = "{\"args\":[{\"name\":\"timeout\",\"value\":\"number=\"},{\"name\":\"cb\",\"value\":\"string\"}]," +
            "\"path\":\"/getLoginCode\",\"method\":\"_naSwan._naAccount.getLoginCode\",\"authority\":\"swanAPI\"," +
            "\"name\":\"getLoginCode\",\"invoke\":\"swan.method.jsonString\"}";
}
