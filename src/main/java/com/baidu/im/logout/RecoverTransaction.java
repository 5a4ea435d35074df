package com.baidu.im.logout;

import com.baidu.im.channel.MessageFacade;
import com.baidu.im.frame.BaseTransaction;
import com.baidu.im.frame.GameInfo;
import com.baidu.im.frame.TransactionQueue;
import com.baidu.im.frame.utils.PreferenceUtil2;
import com.baidu.im.outapp.network.ProtocolConverter.MethodNameEnum;
import com.baidu.im.outapp.network.ProtocolConverter.ServiceNameEnum;
import com.baidu.im.sdk.IMessageCallback;

/** Asks the server to recover the session's state (a request with no body). */
public class RecoverTransaction extends BaseTransaction {
    public RecoverTransaction(PreferenceUtil2 preferences, MessageFacade store, TransactionQueue queue) {
    }

    @Override
    public GameInfo process(IMessageCallback callback) {
        return sendMessage(message(ServiceNameEnum.CoreSession, MethodNameEnum.Recover, new byte[0]), callback);
    }
}
