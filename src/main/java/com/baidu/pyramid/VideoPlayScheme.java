/*
 * Describes video.play for the swan/webview classify as one JSON string constant.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * video.play api
 */
@Scheme(classify = "swan/webview")
public class VideoPlayScheme {
    /**
     * Same three identifiers and types as video.pause; the path /video/play and the name
     * video.play are the only differences.
     */
    public static final String schemeJson = "{\"args\":["
                    + "{\"name\":\"videoId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"},"
                    + "{\"name\":\"slaveId\",\"value\":\"string\"}],"
                    + "\"path\":\"/video/play\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"video.play\","
                    + "\"invoke\":\"swan.method.url\"}";
}
