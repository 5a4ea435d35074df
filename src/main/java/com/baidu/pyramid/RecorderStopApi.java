/*
 * Holds the schema JSON for recorder.stop at /recorder/stop: an empty argument list, the dispatch
 * method, swanAPI authority and URL invoke.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class RecorderStopApi {
    public static final String schemaJson = "{\"args\":[],"
        + "\"path\":\"/recorder/stop\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"recorder.stop\","
        + "\"invoke\":\"swan.method.url\"}";
}
