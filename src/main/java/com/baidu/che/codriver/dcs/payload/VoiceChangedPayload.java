package com.baidu.che.codriver.dcs.payload;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Payload of the voice output's VoiceChanged event: the speaker and speed now in use.
 */
public class VoiceChangedPayload extends Payload {
    public int voiceId;
    public int speakRate;
    public String token;

    public VoiceChangedPayload(int voiceId, int speakRate, String token) {
        this.voiceId = voiceId;
        this.speakRate = speakRate;
        this.token = token;
    }
}
