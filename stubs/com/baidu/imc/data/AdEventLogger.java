// Stand-in for the IM client SDK the intercom uses (outside code, obfuscated names kept as called):
// an outgoing message being built (text items added in order).
package com.baidu.imc.data;

import com.baidu.imc.data.model.WritableTextElement;
import com.baidu.imc.impl.im.message.BDHiIMTextMessage;

public class AdEventLogger extends BDHiIMTextMessage {
    public void addText(WritableTextElement element) {
        getMessageContentList().add(element);
    }
}
