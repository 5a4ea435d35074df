// Stand-in for the IM client SDK the intercom uses (outside code, obfuscated names kept as called):
// a text item of a message.
package com.baidu.imc.d.a;

import com.baidu.imc.data.model.WritableTextElement;

public class e implements WritableTextElement {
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
