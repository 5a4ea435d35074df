package com.baidu.che.codriver.dcs.payload;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Payload of the voice output's SetVoice directive: the speaker (voice id) and speed the cloud asks
 * for.
 */
public class SetVoicePayload extends Payload {
    public String token;
    public String voiceId;
    public int speakRate;

    @Override
    public String toString() {
        return "SetVoicePayload{token=" + token + ", voiceId=" + voiceId + ", speakRate=" + speakRate + "}";
    }
}
