/*
 * Wraps each outgoing packet in a text message and sends it on the current conversation, doing
 * nothing when there is no conversation.
 */
package com.baidu.navi.intercom.send;

import com.baidu.imc.IMPlusSDK;
import com.baidu.imc.data.AdEventLogger;
import com.baidu.imc.data.model.WritableTextElement;
import com.baidu.intercom.IntercomManager;
import com.baidu.navi.intercom.Processor;

import java.nio.charset.Charset;

public class IntercomSender extends Processor<byte[], Void> {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void handleRequest(byte[] request) {
        AdEventLogger adEventLogger = createTextMessage(request);
        if (IntercomManager.getInstance().getConversation() != null) {
            IntercomManager.getInstance().getConversation().sendMessage(adEventLogger);
        }
    }
    

    private AdEventLogger createTextMessage(byte[] bs) {
        if (bs == null || bs.length == 0) {
            return null;
        }
        // ISO-8859-1 maps every byte to exactly one character, so the binary packet is carried as
        // text; byte 0x80 becomes U+0080.
        String wt = new String(bs, Charset.forName("ISO-8859-1"));
        AdEventLogger message = IMPlusSDK.getImpClient().getMessageBuilder().createTextMessage();
        WritableTextElement e =
                IMPlusSDK.getImpClient().getMessageBuilder().createTextContent(wt);
        e.setText(wt);
        message.addText(e);
        return message;
    }
}
