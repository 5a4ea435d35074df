/*
 * Describes video.sendDanmu for the swan/webview classify as one JSON string constant.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * video.sendDanmu api
 */
@Scheme(classify = "swan/webview")
public class VideoSendDanmuScheme {
    /**
     * Adds text and color after the three video identifiers, both string-typed with the trailing
     * '='. slaveId stays the only argument without that marker. insert and update take danmu
     * entries through their Array-typed danmuList instead.
     */
    public static final String schemeJson = "{\"args\":["
                    + "{\"name\":\"videoId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"},"
                    + "{\"name\":\"slaveId\",\"value\":\"string\"},"
                    + "{\"name\":\"text\",\"value\":\"string=\"},"
                    + "{\"name\":\"color\",\"value\":\"string=\"}],"
                    + "\"path\":\"/video/sendDanmu\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"video.sendDanmu\","
                    + "\"invoke\":\"swan.method.url\"}";
}
