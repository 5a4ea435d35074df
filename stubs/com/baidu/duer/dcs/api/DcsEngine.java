package com.baidu.duer.dcs.api;

import com.baidu.duer.dcs.util.DcsErrorCode;

import org.json.JSONObject;

import java.util.Set;

/**
 * Stand-in for the DuerOS SDK's dialog engine (recogniser, wake-up and the cloud dialog service),
 * which VrManager2 drives. No engine or cloud is here: it is never ready, records and recognises
 * nothing, and every query or event it is given fails with "not initialised", so no directive ever
 * comes back from it.
 */
public class DcsEngine {
    public static final int ERROR_NOT_INITIALISED = -1;

    public boolean isReady() {
        return false;
    }

    public void sendQuery(String query, String dialogRequestId) {
    }

    public void postEvent(JSONObject event, IResponseListener listener) {
        if (listener != null) {
            listener.onFailed(new DcsErrorCode(ERROR_NOT_INITIALISED, "no dialog engine"));
        }
    }

    public void beginVoiceRequest(String dialogRequestId) {
    }

    public void cancelVoiceRequest() {
    }

    public void writeAudioData(byte[] data) {
    }

    /** Audio with the echo canceller's reference (what the speakers played meanwhile). */
    public void writeAudioData(byte[] data, byte[] reference) {
    }

    public void startWakeup() {
    }

    public void stopWakeup() {
    }

    /** Words that wake the assistant and are taken as the query at once ("下一首" ...). */
    public void setSceneWords(Set<String> words) {
    }
}
