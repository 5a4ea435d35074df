package com.baidu.imc.impl.im.message;

import com.baidu.im.frame.pb.ObjNormalMessage.NormalMessage;
import com.baidu.im.frame.pb.ObjOneMsg.OneMsg;
import com.baidu.imc.data.model.WritableTextElement;
import com.baidu.imc.impl.im.message.content.BDHiTextMessageContent;
import com.baidu.imc.type.AddresseeType;
import com.google.protobuf.micro.ByteStringMicro;

import java.nio.charset.StandardCharsets;

/**
 * Message of the client to and from its wire form. msgType is the addressee kind counted from 1
 * (USER 1, GROUP 2, SERVICE 3, as AddresseeUtils reads it); the body holds a text message's items
 * joined, UTF-8.
 */
public class OneMsgConverter {
    public static OneMsg convertIMMessage(BDHiIMMessage msg) {
        StringBuilder text = new StringBuilder();
        if (msg instanceof BDHiIMTextMessage) {
            for (WritableTextElement item : ((BDHiIMTextMessage) msg).getMessageContentList()) {
                text.append(item.getText());
            }
        }
        NormalMessage body = new NormalMessage()
                .setContent(ByteStringMicro.copyFrom(text.toString().getBytes(StandardCharsets.UTF_8)));
        return new OneMsg().setMsgType(msg.getAddresseeType().ordinal() + 1)
                .setFromAccount(msg.getAddresserID()).setToAccount(msg.getAddresseeID()).setMsgBody(body);
    }

    public static BDHiIMTextMessage convertOneMsg(OneMsg oneMsg) {
        BDHiIMTextMessage msg = new BDHiIMTextMessage();
        msg.setAddressee(AddresseeType.values()[oneMsg.getMsgType() - 1], oneMsg.getToAccount());
        msg.setAddresserID(oneMsg.getFromAccount());
        BDHiTextMessageContent text = new BDHiTextMessageContent();
        text.setText(new String(oneMsg.getMsgBody().getContent().toByteArray(), StandardCharsets.UTF_8));
        msg.addText(text);
        return msg;
    }
}
