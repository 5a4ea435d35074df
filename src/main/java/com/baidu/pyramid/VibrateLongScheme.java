/*
 * One JSON string constant describes vibrateLong for the swan/webview classify.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * vibrateLong api
 */
@Scheme(classify = "swan/webview")
public class VibrateLongScheme {
    /**
     * The args array is empty, so the call carries no parameters; only path and name differ from
     * vibrateShort.
     */
    public static final String schemeJson = "{\"args\":[],"
                    + "\"path\":\"/vibrateLong\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"vibrateLong\","
                    + "\"invoke\":\"swan.method.url\"}";
}
