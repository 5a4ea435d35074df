// Stand-in for the speech SDK's recogniser and event poster (the maker's native speech engine and its cloud, not
// served). Nothing is recognised and no event reaches a server: a recognition ends at once with an error
// ("asr.finish" with an error, then "asr.exit"); an event post answers one failed "dcs.partial".
package com.baidu.speech.asr;

import android.content.Context;

import com.baidu.speech.EventListener;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Map;

public class SpeechEventManager {
    static final String NO_ENGINE = "{\"error\":2,\"sub_error\":2000,\"desc\":\"no speech engine\"}";
    private static EventListener asrListener;

    public static String getSdkVersion() {
        return "";
    }

    public static void useExternalTurbonetEngine(boolean use) {
    }

    public static String getTurbonetParams() {
        return "";
    }

    public static void setTurbonetEngine(Object engine) {
    }

    public static synchronized void startAsr(Context context, JSONObject params, EventListener listener) {
        asrListener = listener;
        if (listener != null) {
            listener.onEvent("asr.finish", NO_ENGINE, null, 0, 0);
            listener.onEvent("asr.exit", null, null, 0, 0);
        }
    }

    public static synchronized void stopASR() {
    }

    public static synchronized void cancelASR() {
        EventListener l = asrListener;
        if (l != null) {
            l.onEvent("asr.cancel", null, null, 0, 0);
        }
    }

    public static synchronized void unregisterASRListener(EventListener listener) {
        if (asrListener == listener) {
            asrListener = null;
        }
    }

    public static void startEventStreamPostSync(Context context, Map<String, Object> params, InputStream body,
                                                EventListener listener) {
        if (listener != null) {
            listener.onEvent("dcs.partial", "{\"errorCode\":-2,\"desc\":\"no DuerOS server\"}", null, 0, 0);
        }
    }

    public static void setPostEventHeader(Map<String, String> headers) {
    }

    public static void destoryEventPost() {
    }
}
