package com.baidu.im.inapp.transaction.request;

import com.baidu.im.frame.BaseTransaction;
import com.baidu.im.frame.GameInfo;
import com.baidu.im.frame.TransactionQueue;
import com.baidu.im.frame.utils.PreferenceUtil2;
import com.baidu.im.outapp.network.ProtocolConverter.MethodNameEnum;
import com.baidu.im.outapp.network.ProtocolConverter.ServiceNameEnum;
import com.baidu.im.sdk.IMessageCallback;

/** Acknowledges to the server what it sent (a request with no body). */
public class AckTransaction extends BaseTransaction {
    public AckTransaction(PreferenceUtil2 preferences, TransactionQueue queue) {
    }

    @Override
    public GameInfo process(IMessageCallback callback) {
        return sendMessage(message(ServiceNameEnum.CoreMsg, MethodNameEnum.Ack, new byte[0]), callback);
    }
}
