package com.baidu.che.codriver.dcs.payload;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * The voice output's SpeechState context: the last Speak token, the offset, the speaker id and
 * whether speech is PLAYING or FINISHED.
 */
public class SpeakerPayLoad extends Payload {
    public String token;
    public long offsetInMilliseconds;
    public int speakerId;
    public String playerActivity;

    public SpeakerPayLoad(String token, long offsetInMilliseconds, int speakerId, String playerActivity) {
        this.token = token;
        this.offsetInMilliseconds = offsetInMilliseconds;
        this.speakerId = speakerId;
        this.playerActivity = playerActivity;
    }
}
