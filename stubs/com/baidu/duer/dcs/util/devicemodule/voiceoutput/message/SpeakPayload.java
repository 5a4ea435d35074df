package com.baidu.duer.dcs.util.devicemodule.voiceoutput.message;

import com.baidu.duer.dcs.util.mediaplayer.DcsStream;
import com.baidu.duer.dcs.util.message.Payload;

/**
 * Stand-in for the DuerOS SDK's Speak directive payload: the text, its format (TEXT or an audio
 * url) and the decoded audio stream attached to it.
 */
public class SpeakPayload extends Payload {
    public String token;
    public String format;
    public String content;
    public String url;
    public DcsStream dcsStream;
}
