/*
 * Declares "video.sendDanmu", a swan.method.url call through the jsbridge dispatch to
 * /video/sendDanmu.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class VideoSendDanmuScheme2 {
    /**
     * text and color, both typed "string=", follow the shared videoId, componentId, slaveId block.
     * color is last, so no comma follows its entry before the array closes.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "{\"name\":\"videoId\",\"value\":\"string=\"},"
            + "{\"name\":\"componentId\",\"value\":\"string=\"},"
            + "{\"name\":\"slaveId\",\"value\":\"string\"},"
            + "{\"name\":\"text\",\"value\":\"string=\"},"
            + "{\"name\":\"color\",\"value\":\"string=\"}"
            + "],"
            + "\"path\":\"/video/sendDanmu\","
            + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"video.sendDanmu\","
            + "\"invoke\":\"swan.method.url\""
            + "}";
}
