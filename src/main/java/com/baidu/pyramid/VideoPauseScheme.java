/*
 * A JSON string constant describes video.pause for the swan/webview classify.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * video.pause api
 */
@Scheme(classify = "swan/webview")
public class VideoPauseScheme {
    /**
     * Takes three identifier arguments, and slaveId is typed without the trailing '=' that videoId
     * and componentId carry. The string matches video.play apart from path and name.
     */
    public static final String schemeJson = "{\"args\":["
                    + "{\"name\":\"videoId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"},"
                    + "{\"name\":\"slaveId\",\"value\":\"string\"}],"
                    + "\"path\":\"/video/pause\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"video.pause\","
                    + "\"invoke\":\"swan.method.url\"}";
}
