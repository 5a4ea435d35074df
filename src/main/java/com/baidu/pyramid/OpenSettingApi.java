/*
 * Holds the schema JSON for openSetting at /openSetting: a single string cb argument, the dispatch
 * method, swanAPI authority and URL invoke style.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class OpenSettingApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"cb\",\"value\":\"string\"}],"
        + "\"path\":\"/openSetting\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"openSetting\","
        + "\"invoke\":\"swan.method.url\"}";
}
