package com.baidu.im.inapp.transaction.request;

import com.baidu.im.frame.BaseTransaction;
import com.baidu.im.frame.GameInfo;
import com.baidu.im.frame.utils.PreferenceUtil2;
import com.baidu.im.outapp.network.ProtocolConverter.MethodNameEnum;
import com.baidu.im.outapp.network.ProtocolConverter.ServiceNameEnum;
import com.baidu.im.sdk.IMessageCallback;
import com.google.protobuf.micro.ByteStringMicro;

/** Sends the given bytes to the server as a notification. */
public class BytesNotifyTransaction extends BaseTransaction {
    private final ByteStringMicro data;

    public BytesNotifyTransaction(ByteStringMicro data, PreferenceUtil2 preferences) {
        this.data = data;
    }

    @Override
    public GameInfo process(IMessageCallback callback) {
        return sendMessage(message(ServiceNameEnum.CoreMsg, MethodNameEnum.Notify, data.toByteArray()), callback);
    }
}
