/*
 * One JSON string constant describes vibrateShort for the swan/webview classify.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * vibrateShort api
 */
@Scheme(classify = "swan/webview")
public class VibrateShortScheme {
    /**
     * Matches the vibrateLong string except for path and name, and args stays an empty array.
     */
    public static final String schemeJson = "{\"args\":[],"
                    + "\"path\":\"/vibrateShort\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"vibrateShort\","
                    + "\"invoke\":\"swan.method.url\"}";
}
