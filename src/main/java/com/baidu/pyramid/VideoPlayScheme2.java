/*
 * Declares "video.play", a swan.method.url call through the jsbridge dispatch to /video/play, with
 * videoId, componentId and slaveId.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class VideoPlayScheme2 {
    /**
     * Only path and name set it apart from VideoPauseScheme2, since the argument block is
     * identical.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "{\"name\":\"videoId\",\"value\":\"string=\"},"
            + "{\"name\":\"componentId\",\"value\":\"string=\"},"
            + "{\"name\":\"slaveId\",\"value\":\"string\"}"
            + "],"
            + "\"path\":\"/video/play\","
            + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"video.play\","
            + "\"invoke\":\"swan.method.url\""
            + "}";
}
