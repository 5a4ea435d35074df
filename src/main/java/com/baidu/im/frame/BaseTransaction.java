package com.baidu.im.frame;

import com.baidu.im.channel.CallbackStore;
import com.baidu.im.frame.inapp.InAppManager;
import com.baidu.im.frame.listener.OnAckListener;
import com.baidu.im.message.send.SendMessageProcessor;
import com.baidu.im.sdk.BinaryMessage;
import com.baidu.im.sdk.IMessageCallback;

/**
 * A transaction keeps its caller's callback in the message store under its id (its hashCode);
 * notifyResult takes it out, drops any pending resend and reports the result once.
 */
public abstract class BaseTransaction implements Transaction {

    @Override
    public void start(IMessageCallback callback) {
        process(callback);
    }

    public abstract GameInfo process(IMessageCallback callback);

    /** A fresh start: a callback left from an earlier run of this transaction is dropped. */
    protected void initTransaction(int id) {
        InAppManager.getInstance().getStorage().removeCallbackEntry(id);
    }

    protected void notifyResult(int id, GameInfo result) {
        InAppManager manager = InAppManager.getInstance();
        if (manager.getOutbox() != null) {
            manager.getOutbox().cancelResend(id);
        }
        CallbackStore.CallbackEntry entry = manager.getStorage() == null ? null
                : manager.getStorage().removeCallbackEntry(id);
        if (entry != null && entry.callback != null) {
            entry.callback.onResult(result);
        }
    }

    /** Sends one message in the logged-in session; its answer (or timeout) ends this transaction. */
    protected GameInfo sendMessage(BinaryMessage message, IMessageCallback callback) {
        final int id = hashCode();
        InAppManager manager = InAppManager.getInstance();
        manager.getStorage().putCallback(id, message, callback);
        String sessionId = manager.getConnection().getSessionInfo().getSessionId();
        return new SendMessageProcessor(message, sessionId, manager.getPreferences(), new OnAckListener() {
            @Override
            public void onAck(GameInfo result) {
                notifyResult(id, result);
            }
        }, null).start();
    }

    protected static BinaryMessage message(Enum<?> service, Enum<?> method, byte[] data) {
        BinaryMessage message = new BinaryMessage();
        message.setServiceName(service.name());
        message.setMethodName(method.name());
        message.setData(data);
        return message;
    }
}
