package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * Takes no arguments; the args array is present but empty.
 */
@Scheme(classify = "swan/v8")
public class VoiceRecognizeCancelScheme {
    /**
     * Keep name and path as written: name uses "voiceRecognizer", path uses "voiceRecognize".
     */
    public static final String schemeJson =
            "{\"args\":[],\"path\":\"/voiceRecognize/cancel\",\"method\":"
                    + "\"_naSwan.Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"voiceRecognizer.cancel\","
                    + "\"invoke\":\"swan.method.url\"}";
}
