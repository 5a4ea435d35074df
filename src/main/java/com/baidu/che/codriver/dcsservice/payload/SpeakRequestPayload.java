package com.baidu.che.codriver.dcsservice.payload;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Payload of a SpeakRequest event: the text to be spoken and its format.
 */
public class SpeakRequestPayload extends Payload {
    public String content;
    public String type;
}
