/*
 * Declares the argument-free "startPullDownRefresh" call, sent as a swan.method.url call through
 * the jsbridge dispatch, while StopPullDownRefreshScheme uses a direct jsonString method instead.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class StartPullDownRefreshScheme {
    /**
     * The "args":[ and ] pieces join into an empty array, "args":[], so the key stays present.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "],"
            + "\"path\":\"/startPullDownRefresh\","
            + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"startPullDownRefresh\","
            + "\"invoke\":\"swan.method.url\""
            + "}";
}
