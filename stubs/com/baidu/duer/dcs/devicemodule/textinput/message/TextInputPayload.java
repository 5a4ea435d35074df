package com.baidu.duer.dcs.devicemodule.textinput.message;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Stand-in for the DuerOS SDK's TextInput payload: a typed or tapped query.
 */
public class TextInputPayload extends Payload {
    public String query;

    public TextInputPayload(String query) {
        this.query = query;
    }
}
