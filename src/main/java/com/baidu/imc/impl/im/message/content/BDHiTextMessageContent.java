package com.baidu.imc.impl.im.message.content;

import com.baidu.imc.data.model.WritableTextElement;

/** A text item of a message. */
public class BDHiTextMessageContent implements WritableTextElement {
    private String text;

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }
}
