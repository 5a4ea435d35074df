/*
 * Gives instance-level access to the two static stores, PendingMessageStore by string id and
 * CallbackStore by integer key, and sends an ordered broadcast carrying a message id. Because both
 * stores are static, every facade instance sees and clears the same data.
 */
package com.baidu.im.channel;

import android.content.Context;
import android.content.Intent;

import com.baidu.im.frame.inapp.DialogCancelListener;
import com.baidu.im.frame.utils.StringUtil2;
import com.baidu.im.sdk.IMessageCallback;
import com.baidu.im.sdk.ImMessage;

/**
 * 发送广播，并通过存储在内存hash来存储发送内容
 * {@link PendingMessageStore}
 */
public class MessageFacade {

    /**
     * 通知广播消息
     */
    public static void broadcastMessageId(Context context, String messageId) {
        // A null context or a null or empty id sends nothing.
        if (context == null || messageId == null || messageId.isEmpty()) {
            return;
        }
        Intent msgIntent = new Intent(DialogCancelListener.getBroadcastFilter());
        msgIntent.putExtra("messageId", messageId);
        // The action comes from DialogCancelListener and the id is the "messageId" extra; the null
        // permission means no receiver permission is required.
        context.sendOrderedBroadcast(msgIntent, null);
    }

    public ImMessage getMessage(String msgid) {
        if (StringUtil2.isEmpty(msgid)) {
            return null;
        }
        return PendingMessageStore.getMessage(msgid);
    }

    /**
     * Behaves exactly like removeMessage: the message is returned and removed from the pending
     * store.
     */
    public ImMessage takeMessage(String msgid) {
        if (StringUtil2.isEmpty(msgid)) {
            return null;
        }
        return PendingMessageStore.removeMessage(msgid);
    }

    /**
     * An empty id is dropped here, and the store also drops a null message.
     */
    public void putMessage(String msgid, ImMessage msg) {
        if (StringUtil2.isEmpty(msgid)) {
            return;
        }
        PendingMessageStore.storeMessage(msgid, msg);
    }

    public ImMessage removeMessage(String msgId) {
        if (StringUtil2.isEmpty(msgId)) {
            return null;
        }
        return PendingMessageStore.removeMessage(msgId);
    }

    public CallbackStore.CallbackEntry getCallbackEntry(int msgkey) {
        return CallbackStore.getEntry(msgkey);
    }

    public void putCallback(int msgkey, ImMessage msg, IMessageCallback callback) {
        CallbackStore.putCallback(msgkey, msg, callback);
    }

    public CallbackStore.CallbackEntry removeCallbackEntry(int msgKey) {
        return CallbackStore.removeEntry(msgKey);
    }

    public void initialize() {
    }

    public void destroy() {
    }

    /**
     * Empties both shared stores for the whole process, not just for this instance.
     */
    public void clear() {
        PendingMessageStore.clear();
        CallbackStore.clear();
    }
}
