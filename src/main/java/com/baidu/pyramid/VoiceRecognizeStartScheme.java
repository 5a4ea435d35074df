/*
 * A JSON string constant describes voiceRecognizer.start for swan/webview, with five arguments and
 * the dispatch route.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * voiceRecognizer.start api
 */
@Scheme(classify = "swan/webview")
public class VoiceRecognizeStartScheme {
    /**
     * None of the five arguments carries the trailing '='. cb is typed with a lowercase object,
     * where the other schemes spell that type Object. The name says voiceRecognizer while the path
     * says voiceRecognize.
     */
    public static final String schemeJson = "{\"args\":["
                    + "{\"name\":\"vad\",\"value\":\"string\"},"
                    + "{\"name\":\"isLongSpeech\",\"value\":\"boolean\"},"
                    + "{\"name\":\"cb\",\"value\":\"object\"},"
                    + "{\"name\":\"pid\",\"value\":\"string\"},"
                    + "{\"name\":\"voiceServerPath\",\"value\":\"string\"}],"
                    + "\"path\":\"/voiceRecognize/start\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"voiceRecognizer.start\","
                    + "\"invoke\":\"swan.method.url\"}";
}
