/*
 * Declares the argument-free "vibrateShort" call, sent as a swan.method.url call through the
 * jsbridge dispatch at /vibrateShort.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class VibrateShortScheme2 {
    /**
     * With no arguments, the concatenated pieces produce "args":[] in the final string.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "],"
            + "\"path\":\"/vibrateShort\","
            + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"vibrateShort\","
            + "\"invoke\":\"swan.method.url\""
            + "}";
}
