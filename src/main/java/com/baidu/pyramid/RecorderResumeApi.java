/*
 * Holds the schema JSON for recorder.resume at /recorder/resume: an empty argument list, the
 * dispatch method, swanAPI authority and URL invoke.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class RecorderResumeApi {
    public static final String schemaJson = "{\"args\":[],"
        + "\"path\":\"/recorder/resume\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"recorder.resume\","
        + "\"invoke\":\"swan.method.url\"}";
}
