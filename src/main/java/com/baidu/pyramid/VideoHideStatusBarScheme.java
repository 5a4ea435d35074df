/*
 * A JSON string constant describes video.hideStatusBar for the swan/webview classify.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * video.hideStatusBar api
 */
@Scheme(classify = "swan/webview")
public class VideoHideStatusBarScheme {
    /**
     * Takes the same three identifiers as video.pause, video.play and video.showStatusBar, and
     * slaveId is the only one without the trailing '='. Only path and name tell these strings
     * apart.
     */
    public static final String schemeJson = "{\"args\":["
                    + "{\"name\":\"videoId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"},"
                    + "{\"name\":\"slaveId\",\"value\":\"string\"}],"
                    + "\"path\":\"/video/hideStatusBar\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"video.hideStatusBar\","
                    + "\"invoke\":\"swan.method.url\"}";
}
