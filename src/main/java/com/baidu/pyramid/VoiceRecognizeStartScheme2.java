/*
 * Describes voiceRecognizer.start as JSON, reached through path /voiceRecognize/start.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class VoiceRecognizeStartScheme2 {
    /**
     * None of the five args has a trailing =. cb is typed object here, unlike the string cb of the
     * other schemes, and isLongSpeech is boolean while vad, pid and voiceServerPath are strings.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"vad\",\"value\":\"string\"},"
                    + "{\"name\":\"isLongSpeech\",\"value\":\"boolean\"},"
                    + "{\"name\":\"cb\",\"value\":\"object\"},"
                    + "{\"name\":\"pid\",\"value\":\"string\"},"
                    + "{\"name\":\"voiceServerPath\",\"value\":"
                    + "\"string\"}],"
                    + "\"path\":\"/voiceRecognize/start\","
                    + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"voiceRecognizer.start\","
                    + "\"invoke\":\"swan.method.url\"}";
}
