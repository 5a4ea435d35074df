/*
 * A JSON string constant describes video.seek for the swan/webview classify.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * video.seek api
 */
@Scheme(classify = "swan/webview")
public class VideoSeekScheme {
    /**
     * position and slaveId are typed as plain strings without the trailing '='. video.insert and
     * video.update use the same name, position, for an Object-typed argument, so one type cannot
     * serve both.
     */
    public static final String schemeJson = "{\"args\":["
                    + "{\"name\":\"videoId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"},"
                    + "{\"name\":\"slaveId\",\"value\":\"string\"},"
                    + "{\"name\":\"position\",\"value\":\"string\"}],"
                    + "\"path\":\"/video/seek\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"video.seek\","
                    + "\"invoke\":\"swan.method.url\"}";
}
