/*
 * Describes video.fullScreen for swan/webview as a JSON string constant holding five typed
 * arguments and the dispatch route.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * video.fullScreen api
 */
@Scheme(classify = "swan/webview")
public class VideoFullScreenScheme {
    /**
     * slaveId and fullScreen are the arguments typed without a trailing '='. direction is typed as
     * a number here, while video.insert and video.update type it as a string.
     */
    public static final String schemeJson = "{\"args\":["
                    + "{\"name\":\"videoId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"},"
                    + "{\"name\":\"slaveId\",\"value\":\"string\"},"
                    + "{\"name\":\"fullScreen\",\"value\":\"boolean\"},"
                    + "{\"name\":\"direction\",\"value\":\"number=\"}],"
                    + "\"path\":\"/video/fullScreen\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"video.fullScreen\","
                    + "\"invoke\":\"swan.method.url\"}";
}
