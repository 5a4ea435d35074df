/*
 * Declares "video.hideStatusBar", a swan.method.url call through the jsbridge dispatch to
 * /video/hideStatusBar.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class VideoHideStatusBarScheme2 {
    /**
     * Its three arguments are videoId= and componentId=, plus slaveId without "=". The pause,
     * play, seek, playbackRate, sendDanmu and fullScreen schemes start with the same block.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "{\"name\":\"videoId\",\"value\":\"string=\"},"
            + "{\"name\":\"componentId\",\"value\":\"string=\"},"
            + "{\"name\":\"slaveId\",\"value\":\"string\"}"
            + "],"
            + "\"path\":\"/video/hideStatusBar\","
            + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"video.hideStatusBar\","
            + "\"invoke\":\"swan.method.url\""
            + "}";
}
