package com.baidu.im.inapp.transaction.binary;

import com.baidu.im.channel.MessageFacade;
import com.baidu.im.frame.BaseTransaction;
import com.baidu.im.frame.GameInfo;
import com.baidu.im.frame.TransactionQueue;
import com.baidu.im.frame.utils.PreferenceUtil2;
import com.baidu.im.sdk.BinaryMessage;
import com.baidu.im.sdk.IMessageCallback;

/** Sends the caller's message (its service, method and bytes); the server's answer data goes back in the result. */
public class BinaryTransaction extends BaseTransaction {
    private final BinaryMessage message;

    public BinaryTransaction(BinaryMessage message, PreferenceUtil2 preferences, MessageFacade store,
                             TransactionQueue queue) {
        this.message = message;
    }

    @Override
    public GameInfo process(IMessageCallback callback) {
        return sendMessage(message, callback);
    }
}
