package com.baidu.im.logout;

import com.baidu.im.channel.MessageFacade;
import com.baidu.im.frame.BaseTransaction;
import com.baidu.im.frame.GameInfo;
import com.baidu.im.frame.TransactionQueue;
import com.baidu.im.frame.utils.PreferenceUtil2;
import com.baidu.im.outapp.network.ProtocolConverter.MethodNameEnum;
import com.baidu.im.outapp.network.ProtocolConverter.ServiceNameEnum;
import com.baidu.im.sdk.IMessageCallback;

/** Asks the server for what it holds for this user (sync); kept to run again after a reconnect until answered. */
public class SendTransactionWithResend extends BaseTransaction {
    private final TransactionQueue queue;

    public SendTransactionWithResend(PreferenceUtil2 preferences, MessageFacade store, TransactionQueue queue) {
        this.queue = queue;
    }

    @Override
    public GameInfo process(IMessageCallback callback) {
        queue.register(hashCode(), this, callback);
        return sendMessage(message(ServiceNameEnum.CoreMsg, MethodNameEnum.Sync, new byte[0]), callback);
    }
}
