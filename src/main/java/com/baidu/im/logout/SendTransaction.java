package com.baidu.im.logout;

import com.baidu.im.channel.MessageFacade;
import com.baidu.im.frame.BaseTransaction;
import com.baidu.im.frame.GameInfo;
import com.baidu.im.frame.ProcessorCode;
import com.baidu.im.frame.TransactionQueue;
import com.baidu.im.frame.inapp.InAppManager;
import com.baidu.im.frame.utils.PreferenceUtil2;
import com.baidu.im.sdk.IMessageCallback;

/** Sends what is waiting: every transaction kept for resend starts again. */
public class SendTransaction extends BaseTransaction {
    private final MessageFacade store;

    public SendTransaction(PreferenceUtil2 preferences, MessageFacade store, TransactionQueue queue) {
        this.store = store;
    }

    @Override
    public GameInfo process(IMessageCallback callback) {
        store.putCallback(hashCode(), null, callback);
        InAppManager.getInstance().getOutbox().resendAll();
        GameInfo result = new GameInfo(ProcessorCode.SUCCESS);
        notifyResult(hashCode(), result);
        return result;
    }
}
