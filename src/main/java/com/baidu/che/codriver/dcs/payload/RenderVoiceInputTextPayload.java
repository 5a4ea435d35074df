package com.baidu.che.codriver.dcs.payload;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Payload of the screen's RenderVoiceInputText directive: the recognised text shown while the user
 * speaks, and whether it is INTERMEDIATE or FINAL.
 */
public class RenderVoiceInputTextPayload extends Payload {
    public String text;
    public String type;
}
