/*
 * Holds the JSON description of voiceRecognizer.stop at path /voiceRecognize/stop.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class VoiceRecognizeStopScheme2 {
    /**
     * Its args array is empty, so the call declares no parameters.
     */
    public static final String schemeJson =
            "{\"args\":[],\"path\":\"/voiceRecognize/stop\",\"method\":"
                    + "\"_naSwan.Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"voiceRecognizer.stop\","
                    + "\"invoke\":\"swan.method.url\"}";
}
