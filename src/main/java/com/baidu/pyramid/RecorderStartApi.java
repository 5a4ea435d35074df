/*
 * Holds the schema JSON for recorder.start at /recorder/start. Its six settings, duration through
 * audioSource, are all typed "string=". cb is typed "object=" rather than as a string, and the
 * call is dispatched under swanAPI authority by URL invoke.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class RecorderStartApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"duration\",\"value\":\"string=\"},"
        + "{\"name\":\"sampleRate\",\"value\":\"string=\"},"
        + "{\"name\":\"numberOfChannels\",\"value\":\"string=\"},"
        + "{\"name\":\"encodeBitRate\",\"value\":\"string=\"},"
        + "{\"name\":\"format\",\"value\":\"string=\"},"
        + "{\"name\":\"audioSource\",\"value\":\"string=\"},"
        + "{\"name\":\"cb\",\"value\":\"object=\"}],"
        + "\"path\":\"/recorder/start\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"recorder.start\","
        + "\"invoke\":\"swan.method.url\"}";
}
