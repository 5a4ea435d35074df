package com.baidu.duer.dcs.devicemodule.custominteraction.message;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Stand-in for the DuerOS SDK's ClickLink payload: the url of the on-screen item the user chose by
 * voice.
 */
public class ClickLinkPayload extends Payload {
    private String url;

    public ClickLinkPayload() {
    }

    public ClickLinkPayload(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
