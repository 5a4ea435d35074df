package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * voiceRecognizer.cancel api
 */
@Scheme(classify = "swan/webview")
public class VoiceRecognizeCancelScheme {
    /**
     * The path uses voiceRecognize while the name uses voiceRecognizer; the two strings are not
     * interchangeable.
     */
    public static final String schemeJson = "{\"args\":[],"
                    + "\"path\":\"/voiceRecognize/cancel\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"voiceRecognizer.cancel\","
                    + "\"invoke\":\"swan.method.url\"}";
}
