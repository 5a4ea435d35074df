/*
 * Describes isAppInstalled as JSON, taking one name string; its path and native method are both
 * named checkAppInstalled instead.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class IsAppInstalled {

    public static final String schema = "{\"args\":[{\"name\":\"name\",\"value\":\"string\"}],\"" +
            "path\":\"/checkAppInstalled\",\"method\":\"_naSwan._naUtils.checkAppInstalled\",\"aut" +
            "hority\":\"swanAPI\",\"name\":\"isAppInstalled\",\"invoke\":\"swan.method.jsonString\"" +
            "}";
}
