package com.baidu.imc.impl.im.message.content;

import com.baidu.imc.data.model.WritableLinkElement;

/** A link item of a message: the text shown and the URL it opens. */
public class BDHiURLMessageContent extends BDHiTextMessageContent implements WritableLinkElement {
    private String url;

    @Override
    public String getURL() {
        return url;
    }

    @Override
    public void setURL(String url) {
        this.url = url;
    }
}
