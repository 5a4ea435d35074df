/*
 * Declares "video.pause", a swan.method.url call through the jsbridge dispatch to /video/pause.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class VideoPauseScheme2 {
    /**
     * Its arguments match VideoPlayScheme2 and VideoHideStatusBarScheme2 exactly, and slaveId is
     * the one typed without "=".
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "{\"name\":\"videoId\",\"value\":\"string=\"},"
            + "{\"name\":\"componentId\",\"value\":\"string=\"},"
            + "{\"name\":\"slaveId\",\"value\":\"string\"}"
            + "],"
            + "\"path\":\"/video/pause\","
            + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"video.pause\","
            + "\"invoke\":\"swan.method.url\""
            + "}";
}
