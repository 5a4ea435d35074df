/*
 * Forwards text-to-speech state messages to TtsManager: it reads header.messageId, defaulting to
 * "", and payload.state, and calls onTtsStateChanged only when payload is an object that has
 * state. Parse errors are printed and ignored, dispatch returns true in every case, and register
 * and unregister do nothing.
 */
package com.baidu.iov.voice.dispatch;

import com.baidu.iov.voice.TtsManager;
import com.baidu.iov.voice.VoiceEventSender;
import com.baidu.iov.voice.data.VSLData;

import org.json.JSONObject;

public class SpeakStateDispatcher extends BaseDispatcher {
    public SpeakStateDispatcher(VoiceEventSender voiceContext) {
        super(voiceContext);
    }

    @Override
    public String getAction() {
        return "speak";
    }

    @Override
    public boolean dispatch(String data) {
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("payload")) {
                JSONObject header = object.optJSONObject("header");
                String messageId = "";
                // A missing header or messageId leaves messageId empty rather than skipping the
                // state update.
                if(header != null && header.has("messageId")){
                    messageId = header.optString("messageId");
                }
                JSONObject payload = object.optJSONObject("payload");
                if (payload != null) {
                    if (payload.has("state")) {
                        String state = payload.optString("state");
                        TtsManager.getInstance().onTtsStateChanged(messageId, state);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void register(VSLData data) {

    }

    @Override
    public void unregister(VSLData data) {

    }
}
