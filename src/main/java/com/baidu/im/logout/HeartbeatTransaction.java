package com.baidu.im.logout;

import com.baidu.im.channel.MessageFacade;
import com.baidu.im.frame.BaseTransaction;
import com.baidu.im.frame.GameInfo;
import com.baidu.im.frame.TransactionQueue;
import com.baidu.im.frame.listener.OnErrorListener;
import com.baidu.im.frame.utils.PreferenceUtil2;
import com.baidu.im.heartbeat.HeartbeatProcessor;
import com.baidu.im.sdk.IMessageCallback;

/** Sends one heartbeat; its answer sets the clock difference to the server. */
public class HeartbeatTransaction extends BaseTransaction {
    private final PreferenceUtil2 preferences;
    private final MessageFacade store;

    public HeartbeatTransaction(PreferenceUtil2 preferences, MessageFacade store, TransactionQueue queue) {
        this.preferences = preferences;
        this.store = store;
    }

    @Override
    public GameInfo process(IMessageCallback callback) {
        final int id = hashCode();
        store.putCallback(id, null, callback);
        return new HeartbeatProcessor(preferences, new OnErrorListener() {
            @Override
            public void onError(GameInfo result) {
                notifyResult(id, result);
            }
        }, null, false).start();
    }
}
