/*
 * Holds the schema JSON for recorder.pause at /recorder/pause: an empty argument list, the
 * dispatch method, swanAPI authority and URL invoke.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class RecorderPauseApi {
    public static final String schemaJson = "{\"args\":[],"
        + "\"path\":\"/recorder/pause\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"recorder.pause\","
        + "\"invoke\":\"swan.method.url\"}";
}
