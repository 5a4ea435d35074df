/*
 * Describes voiceRecognizer.stop for the swan/webview classify as one JSON string constant.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * voiceRecognizer.stop api
 */
@Scheme(classify = "swan/webview")
public class VoiceRecognizeStopScheme {
    /**
     * Takes no arguments; as with cancel and start, the name uses voiceRecognizer while the path
     * segment is voiceRecognize.
     */
    public static final String schemeJson = "{\"args\":[],"
                    + "\"path\":\"/voiceRecognize/stop\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"voiceRecognizer.stop\","
                    + "\"invoke\":\"swan.method.url\"}";
}
