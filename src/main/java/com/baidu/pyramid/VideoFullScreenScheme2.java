/*
 * Declares "video.fullScreen", a swan.method.url call through the jsbridge dispatch to
 * /video/fullScreen.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class VideoFullScreenScheme2 {
    /**
     * slaveId and the boolean fullScreen have no trailing "=", while videoId, componentId and the
     * number-typed direction do. VideoInsertScheme2 types its own direction as "string=" instead.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "{\"name\":\"videoId\",\"value\":\"string=\"},"
            + "{\"name\":\"componentId\",\"value\":\"string=\"},"
            + "{\"name\":\"slaveId\",\"value\":\"string\"},"
            + "{\"name\":\"fullScreen\",\"value\":\"boolean\"},"
            + "{\"name\":\"direction\",\"value\":\"number=\"}"
            + "],"
            + "\"path\":\"/video/fullScreen\","
            + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"video.fullScreen\","
            + "\"invoke\":\"swan.method.url\""
            + "}";
}
