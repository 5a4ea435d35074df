package com.baidu.che.codriver.dcs.payload;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Payload of a LinkClicked event: the url of the item chosen and the token of its card.
 */
public class ClickedPayLoad extends Payload {
    public String url;
    public String token;

    public void setUrl(String url) {
        this.url = url;
    }
}
