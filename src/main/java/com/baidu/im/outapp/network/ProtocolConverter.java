package com.baidu.im.outapp.network;

import com.baidu.im.frame.inapp.PacketSeqGenerator;
import com.baidu.im.frame.pb.ObjUpPacket.UpPacket;
import com.baidu.im.frame.utils.LogUtil2;
import com.google.protobuf.micro.ByteStringMicro;

/**
 * Makes the packet a request goes up in: the header the caller filled (service, method, session),
 * a fresh sequence number the answer comes back with, and the request's body.
 */
public class ProtocolConverter {
    /** When set, every packet built is written to the protocol log. */
    public static boolean flag = false;

    public enum ServiceNameEnum {
        CoreSession,
        CoreMsg
    }

    public enum MethodNameEnum {
        Login,
        Logout,
        Heartbeat,
        SendData,
        Sync,
        Recover,
        Ack,
        Notify,
        Micro
    }

    public static UpPacket buildUpPacket(ByteStringMicro body, UpPacket head) {
        head.setSeq(PacketSeqGenerator.getSeq());
        head.setBizData(body);
        if (flag) {
            LogUtil2.logProtocol(head.getServiceName() + "." + head.getMethodName() + " seq=" + head.getSeq()
                    + " bytes=" + body.size());
        }
        return head;
    }

    /**
     * The flags (plain text; for sends also ack, compress and encrypt) tell the native channel how
     * to pack the body; the Java network layer here sends every body as it is.
     */
    public static UpPacket buildUpPacket(ByteStringMicro body, boolean plain, UpPacket head) {
        return buildUpPacket(body, head);
    }

    public static UpPacket buildUpPacket(ByteStringMicro body, boolean ack, boolean compress, boolean encrypt,
                                         UpPacket head) {
        return buildUpPacket(body, head);
    }
}
