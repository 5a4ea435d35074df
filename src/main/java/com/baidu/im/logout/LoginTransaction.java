package com.baidu.im.logout;

import com.baidu.im.channel.MessageFacade;
import com.baidu.im.frame.BaseTransaction;
import com.baidu.im.frame.GameInfo;
import com.baidu.im.frame.ProcessorCode;
import com.baidu.im.frame.TransactionQueue;
import com.baidu.im.frame.inapp.InAppManager;
import com.baidu.im.frame.listener.OnTimeoutListener;
import com.baidu.im.frame.utils.PreferenceUtil2;
import com.baidu.im.heartbeat.LoginProcessor;
import com.baidu.im.sdk.IMessageCallback;
import com.baidu.im.sdk.LoginMessage;

/** Logs the user in; on success the session becomes LOGGED_IN. With resend it is kept to run again after a reconnect until answered. */
public class LoginTransaction extends BaseTransaction {
    private final LoginMessage message;
    private final PreferenceUtil2 preferences;
    private final MessageFacade store;
    private final TransactionQueue queue;
    private final boolean resend;

    public LoginTransaction(LoginMessage message, PreferenceUtil2 preferences, MessageFacade store,
                            TransactionQueue queue, boolean resend) {
        this.message = message;
        this.preferences = preferences;
        this.store = store;
        this.queue = queue;
        this.resend = resend;
    }

    @Override
    public GameInfo process(IMessageCallback callback) {
        final int id = hashCode();
        store.putCallback(id, null, callback);
        if (resend) {
            queue.register(id, this, callback);
        }
        return new LoginProcessor(message, preferences, new OnTimeoutListener() {
            @Override
            public void onTimeout(GameInfo result) {
                if (result.getCode() == ProcessorCode.SUCCESS) {
                    InAppManager.getInstance().getConnection().refreshSessionState();
                }
                notifyResult(id, result);
            }
        }, null).start();
    }
}
