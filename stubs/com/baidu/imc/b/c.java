// Stand-in for the IM client SDK the intercom uses (outside code, obfuscated names kept as called):
// a conversation with one addressee. A sent message is addressed to it and goes out through the
// client's SendMessageProtocol; while started, pushed messages (OneMsg) addressed to it arrive as
// text messages from their sender.
package com.baidu.imc.b;

import com.baidu.im.frame.pb.ObjOneMsg.OneMsg;
import com.baidu.imc.IMPlusSDK;
import com.baidu.imc.c.b_2;
import com.baidu.imc.data.AdEventLogger;
import com.baidu.imc.impl.im.message.BDHiIMMessage;
import com.baidu.imc.impl.im.message.BDHiIMTextMessage;
import com.baidu.imc.impl.im.message.OneMsgConverter;
import com.baidu.imc.impl.im.protocol.SendMessageProtocol;
import com.baidu.imc.type.AddresseeType;

public class c {
    private final IMPlusSDK.Client client;
    private final AddresseeType type;
    private final String id;
    private b_2 listener;

    public c(IMPlusSDK.Client client, AddresseeType type, String id) {
        this.client = client;
        this.type = type;
        this.id = id;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public void start() {
        client.open(this, true);
    }

    public void auq() {
    }

    public void aSJ() {
        listener = null;
    }

    public void close() {
        client.open(this, false);
    }

    public void sendMessage(AdEventLogger message) {
        BDHiIMMessage msg = (BDHiIMMessage) message;
        msg.setAddressee(type, id);
        SendMessageProtocol.sendMessage(msg, result -> { });
    }

    public void onPush(byte[] data) {
        b_2 l = listener;
        try {
            BDHiIMTextMessage message = OneMsgConverter.convertOneMsg(OneMsg.parseFrom(data));
            if (l != null && message.getAddresseeType() == type && id.equals(message.getAddresseeID())) {
                l.onNewMessageReceived(message);
            }
        } catch (Exception notAMessage) {
        }
    }
}
