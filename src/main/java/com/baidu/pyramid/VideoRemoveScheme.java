/*
 * Describes video.remove for the swan/webview classify as a JSON string constant of five
 * identifier arguments and the dispatch route.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * video.remove api
 */
@Scheme(classify = "swan/webview")
public class VideoRemoveScheme {
    /**
     * Every argument here, slaveId included, carries the trailing '=', unlike play, pause or seek,
     * where slaveId lacks it. viewId and sanId also appear in video.insert and video.update.
     */
    public static final String schemeJson = "{\"args\":["
                    + "{\"name\":\"videoId\",\"value\":\"string=\"},"
                    + "{\"name\":\"viewId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"},"
                    + "{\"name\":\"sanId\",\"value\":\"string=\"},"
                    + "{\"name\":\"slaveId\",\"value\":\"string=\"}],"
                    + "\"path\":\"/video/remove\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"video.remove\","
                    + "\"invoke\":\"swan.method.url\"}";
}
