/*
 * Declares "video.playbackRate", a swan.method.url call through the jsbridge dispatch to
 * /video/playbackRate.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class VideoPlaybackRateScheme2 {
    /**
     * It adds rate after the shared videoId, componentId, slaveId block. rate is typed "string=",
     * so it is declared as a string and not a number.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "{\"name\":\"videoId\",\"value\":\"string=\"},"
            + "{\"name\":\"componentId\",\"value\":\"string=\"},"
            + "{\"name\":\"slaveId\",\"value\":\"string\"},"
            + "{\"name\":\"rate\",\"value\":\"string=\"}"
            + "],"
            + "\"path\":\"/video/playbackRate\","
            + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"video.playbackRate\","
            + "\"invoke\":\"swan.method.url\""
            + "}";
}
