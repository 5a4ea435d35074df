/*
 * Declares "video.remove", a swan.method.url call through the jsbridge dispatch to /video/remove,
 * with five identifier arguments.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class VideoRemoveScheme2 {
    /**
     * All five carry a trailing "=", including slaveId, which the play, pause and seek schemes
     * type as plain string. viewId and sanId appear here and in VideoInsertScheme2 but not in
     * those control schemes.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "{\"name\":\"videoId\",\"value\":\"string=\"},"
            + "{\"name\":\"viewId\",\"value\":\"string=\"},"
            + "{\"name\":\"componentId\",\"value\":\"string=\"},"
            + "{\"name\":\"sanId\",\"value\":\"string=\"},"
            + "{\"name\":\"slaveId\",\"value\":\"string=\"}"
            + "],"
            + "\"path\":\"/video/remove\","
            + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"video.remove\","
            + "\"invoke\":\"swan.method.url\""
            + "}";
}
