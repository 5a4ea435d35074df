/*
 * A JSON string constant describes video.playbackRate for swan/webview, adding a rate argument to
 * the three video identifiers.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * video.playbackRate api
 */
@Scheme(classify = "swan/webview")
public class VideoPlaybackRateScheme {
    /**
     * rate is typed as a string with the trailing '=', not as a number, and slaveId is the only
     * argument here without that marker.
     */
    public static final String schemeJson = "{\"args\":["
                    + "{\"name\":\"videoId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"},"
                    + "{\"name\":\"slaveId\",\"value\":\"string\"},"
                    + "{\"name\":\"rate\",\"value\":\"string=\"}],"
                    + "\"path\":\"/video/playbackRate\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"video.playbackRate\","
                    + "\"invoke\":\"swan.method.url\"}";
}
