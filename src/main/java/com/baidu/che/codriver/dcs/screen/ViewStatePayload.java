package com.baidu.che.codriver.dcs.screen;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * The screen's ViewState context: the token of the card shown (null when none).
 */
public class ViewStatePayload extends Payload {
    public String token;

    public ViewStatePayload(String token) {
        this.token = token;
    }
}
