package com.baidu.duer.dcs.devicemodule.voiceoutput.message;

import com.baidu.duer.dcs.util.message.Payload;

import java.util.List;

/**
 * Stand-in for the DuerOS SDK's MarkSpeechProgress payload: the speech token and its progress marks.
 */
public class MarkSpeechProgressPayload extends Payload {
    public String token;
    public List<Progress> progress;

    public static class Progress {
        public long contentOffsetInCharacters;
        public long audioOffsetInMilliseconds;
    }
}
