/*
 * A JSON string constant describes video.showStatusBar for the swan/webview classify.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * video.showStatusBar api
 */
@Scheme(classify = "swan/webview")
public class VideoShowStatusBarScheme {
    /**
     * Mirrors video.hideStatusBar argument for argument, so only path and name separate the show
     * and hide strings; slaveId is the one identifier without the trailing '='.
     */
    public static final String schemeJson = "{\"args\":["
                    + "{\"name\":\"videoId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"},"
                    + "{\"name\":\"slaveId\",\"value\":\"string\"}],"
                    + "\"path\":\"/video/showStatusBar\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"video.showStatusBar\","
                    + "\"invoke\":\"swan.method.url\"}";
}
