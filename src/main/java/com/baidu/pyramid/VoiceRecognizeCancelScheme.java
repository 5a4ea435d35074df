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

    /**
     * The "swan/v8" registration of the same api.
     * Takes no arguments; the args array is present but empty.
     * Keep name and path as written: name uses "voiceRecognizer", path uses "voiceRecognize".
     */
    public static final String v8SchemeJson =
            "{\"args\":[],\"path\":\"/voiceRecognize/cancel\",\"method\":"
                    + "\"_naSwan.Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"voiceRecognizer.cancel\","
                    + "\"invoke\":\"swan.method.url\"}";
}
