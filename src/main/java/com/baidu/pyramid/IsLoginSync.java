/*
 * Describes the argument-free isLoginSync call as JSON, mapped to an account method with
 * jsonString invocation.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class IsLoginSync {

    public static final String schema = "{\"args\":[],\"path\":\"/isLoginSync\",\"method\":\"_na" +
            "Swan._naAccount.isLoginSync\",\"authority\":\"swanAPI\",\"name\":\"isLoginSync\",\"in" +
            "voke\":\"swan.method.jsonString\"}";
}
