/*
 * Declares the argument-free "vibrateLong" call, sent as a swan.method.url call through the
 * jsbridge dispatch at /vibrateLong.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class VibrateLongScheme2 {
    /**
     * It differs from VibrateShortScheme2 only in path and name.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "],"
            + "\"path\":\"/vibrateLong\","
            + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"vibrateLong\","
            + "\"invoke\":\"swan.method.url\""
            + "}";
}
