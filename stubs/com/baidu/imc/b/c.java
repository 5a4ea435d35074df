// Stand-in for the IM client SDK the intercom uses (outside code, obfuscated names kept as called):
// a conversation with one addressee. A sent message goes through the IM channel as a text
// NormalMessage addressed ("to" = type:id); while started, pushes addressed to it arrive as text
// messages from their sender ("from").
package com.baidu.imc.b;

import com.baidu.im.frame.inapp.InAppManager;
import com.baidu.im.frame.pb.ObjKv;
import com.baidu.im.frame.pb.ObjNormalMessage.NormalMessage;
import com.baidu.im.outapp.network.ProtocolConverter;
import com.baidu.im.sdk.BinaryMessage;
import com.baidu.imc.IMPlusSDK;
import com.baidu.imc.c.b_2;
import com.baidu.imc.d.a.e;
import com.baidu.imc.data.AdEventLogger;
import com.baidu.imc.data.model.TextElement;
import com.baidu.imc.impl.im.message.BDHiIMTextMessage;
import com.baidu.imc.type.AddresseeType;
import com.google.protobuf.micro.ByteStringMicro;

import java.nio.charset.StandardCharsets;

public class c {
    private final IMPlusSDK.Client client;
    private final String addressee;
    private b_2 listener;

    public c(IMPlusSDK.Client client, AddresseeType type, String id) {
        this.client = client;
        this.addressee = type + ":" + id;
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
        StringBuilder text = new StringBuilder();
        for (Object item : message.getMessageContentList()) {
            text.append(((TextElement) item).getText());
        }
        NormalMessage body = new NormalMessage()
                .setContent(ByteStringMicro.copyFrom(text.toString().getBytes(StandardCharsets.ISO_8859_1)))
                .addCustomContents(new ObjKv.KV().setKey("to").setValue(addressee));
        BinaryMessage out = new BinaryMessage();
        out.setServiceName(ProtocolConverter.ServiceNameEnum.CoreMsg.name());
        out.setMethodName(ProtocolConverter.MethodNameEnum.SendData.name());
        out.setData(body.toByteArray());
        InAppManager.getInstance().getOutbox().sendBinary(out, null);
    }

    public void onPush(byte[] data) {
        b_2 l = listener;
        try {
            NormalMessage push = NormalMessage.parseFrom(data);
            String to = null;
            String from = null;
            for (ObjKv.KV kv : push.getCustomContentsList()) {
                if ("to".equals(kv.getKey())) {
                    to = kv.getValue();
                } else if ("from".equals(kv.getKey())) {
                    from = kv.getValue();
                }
            }
            if (l == null || !addressee.equals(to)) {
                return;
            }
            BDHiIMTextMessage message = new BDHiIMTextMessage();
            message.setAddresserID(from);
            e text = new e();
            text.setText(new String(push.getContent().toByteArray(), StandardCharsets.ISO_8859_1));
            message.getMessageContentList().add(text);
            l.onNewMessageReceived(message);
        } catch (Exception notAMessage) {
        }
    }
}
