package com.baidu.im.logout;

import com.baidu.im.channel.MessageFacade;
import com.baidu.im.frame.BaseTransaction;
import com.baidu.im.frame.GameInfo;
import com.baidu.im.outapp.network.ProtocolConverter.MethodNameEnum;
import com.baidu.im.outapp.network.ProtocolConverter.ServiceNameEnum;
import com.baidu.im.sdk.IMessageCallback;
import com.google.protobuf.micro.ByteStringMicro;

/** Sends a small message (micro) with the given bytes. */
public class MicroTransaction extends BaseTransaction {
    private final ByteStringMicro data;

    public MicroTransaction(ByteStringMicro data, MessageFacade store) {
        this.data = data;
    }

    @Override
    public GameInfo process(IMessageCallback callback) {
        return sendMessage(message(ServiceNameEnum.CoreMsg, MethodNameEnum.Micro, data.toByteArray()), callback);
    }
}
