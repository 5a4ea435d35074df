/*
 * Declares "video.seek", a swan.method.url call through the jsbridge dispatch to /video/seek.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class VideoSeekScheme2 {
    /**
     * After the shared videoId, componentId, slaveId block comes position, typed plain string with
     * no "=". VideoInsertScheme2 uses the same name typed "Object=".
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "{\"name\":\"videoId\",\"value\":\"string=\"},"
            + "{\"name\":\"componentId\",\"value\":\"string=\"},"
            + "{\"name\":\"slaveId\",\"value\":\"string\"},"
            + "{\"name\":\"position\",\"value\":\"string\"}"
            + "],"
            + "\"path\":\"/video/seek\","
            + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"video.seek\","
            + "\"invoke\":\"swan.method.url\""
            + "}";
}
