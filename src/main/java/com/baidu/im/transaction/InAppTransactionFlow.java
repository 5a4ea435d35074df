/*
 * Builds one transaction object per request (send, sync, login, logout, heartbeat, recover,
 * binary, ack, raw bytes, micro) and starts it with the caller's callback or null. It returns the
 * transaction's hashCode as an id, or 0 when construction or start throws. Most transactions
 * receive the shared preference helper, channel and resender held here. The resender is the only
 * state that spans calls: logout empties it before its transaction starts, and cancelResend,
 * resendAll and clearPending act on it directly.
 */
package com.baidu.im.transaction;

import com.baidu.im.frame.Transaction;
import com.baidu.im.frame.utils.LogUtil2;
import com.baidu.im.frame.utils.PreferenceUtil2;
import com.baidu.im.channel.MessageFacade;
import com.baidu.im.inapp.transaction.binary.BinaryTransaction;
import com.baidu.im.inapp.transaction.request.AckTransaction;
import com.baidu.im.inapp.transaction.request.BytesNotifyTransaction;
import com.baidu.im.inapp.transaction.request.BytesTransaction;
import com.baidu.im.logout.HeartbeatTransaction;
import com.baidu.im.logout.LoginTransaction;
import com.baidu.im.logout.MicroTransaction;
import com.baidu.im.logout.RecoverTransaction;
import com.baidu.im.logout.SendTransaction;
import com.baidu.im.logout.SendTransactionWithResend;
import com.baidu.im.logout.UserLogoutTransaction;
import com.baidu.im.sdk.BinaryMessage;
import com.baidu.im.sdk.IMessageCallback;
import com.baidu.im.sdk.LoginMessage;
import com.google.protobuf.micro.ByteStringMicro;

public class InAppTransactionFlow {

    public static final String TAG = "InAppTransactionFlow";
    private PreferenceUtil2 frameContext = null;
    private MessageFacade channel = null;
    /**
     * A single resender for the whole flow, handed to each transaction that takes one, so the
     * cancel, resend and clear methods below act on the same instance those transactions were
     * given.
     */
    private TransactionResender resender = new TransactionResender();

    public InAppTransactionFlow(final PreferenceUtil2 frameContext, final MessageFacade channel) {
        this.frameContext = frameContext;
        this.channel = channel;
    }

    public void initialize() {

    }

    public void destroy() {

    }

    public int sendPing(IMessageCallback callback) {
        return 0;
    }

    public int startSend(IMessageCallback callback) {
        try {
            Transaction transaction = new SendTransaction(frameContext, channel, resender);
            // The id is the transaction object's hashCode. Any exception from construction or
            // start is printed and reported as 0 instead of propagating to the caller.
            int id = transaction.hashCode();
            transaction.start(callback);
            return id;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    public int startSync(IMessageCallback callback) {
        try {
            // Same steps as startSend, but it builds a SendTransactionWithResend and still passes
            // the shared resender.
            Transaction transaction = new SendTransactionWithResend(frameContext, channel, resender);
            int id = transaction.hashCode();
            transaction.start(callback);
            return id;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    public int sendNotify(IMessageCallback callback) {
        return 0;
    }

    public int login(LoginMessage message, IMessageCallback callback) {
        try {
            // The trailing false is a LoginTransaction constructor flag, and the log line below is
            // written at error level on every login call, before the outcome is known.
            Transaction transaction = new LoginTransaction(message, frameContext, channel, resender, false);
            int id = transaction.hashCode();
            LogUtil2.e("UserLogin", "UserLogin is called");
            transaction.start(callback);
            return id;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int logout(IMessageCallback callback) {
        try {
            UserLogoutTransaction transaction = new UserLogoutTransaction(frameContext, channel, resender);
            int id = transaction.hashCode();
            // Pending resends are dropped before the logout transaction starts, so a later
            // resendAll will not replay anything queued before logout. The transaction is built
            // first, so if its constructor throws, the resender is left untouched.
            resender.clearAll();
            transaction.start(callback);
            return id;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int sendHeartbeat() {
        try {
            Transaction transaction = new HeartbeatTransaction(frameContext, channel, resender);
            // Heartbeats, acks and byte sends start with a null callback, so the returned id is
            // all the caller gets. Here the hashCode is read after start rather than before.
            transaction.start(null);
            return transaction.hashCode();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int startRecover(IMessageCallback callback) {
        try {
            Transaction transaction = new RecoverTransaction(frameContext, channel, resender);
            int id = transaction.hashCode();
            transaction.start(callback);
            return id;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 发送二进制数据
     */
    public int sendBinary(BinaryMessage message, IMessageCallback callback) {
        try {
            Transaction transaction = new BinaryTransaction(message, frameContext, channel, resender);
            int id = transaction.hashCode();
            transaction.start(callback);
            return id;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int sendAck() {
        try {
            // The ack transaction gets the resender but not the channel.
            Transaction transaction = new AckTransaction(frameContext, resender);
            transaction.start(null);
            return transaction.hashCode();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int sendBytes(ByteStringMicro data) {
        try {
            // Raw byte sends and notifies are given only the data and the preference helper, with
            // no channel or resender.
            Transaction transaction = new BytesTransaction(data, frameContext);
            transaction.start(null);
            return transaction.hashCode();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int notifyBytes(ByteStringMicro data) {
        try {
            Transaction transaction = new BytesNotifyTransaction(data, frameContext);
            transaction.start(null);
            return transaction.hashCode();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int sendMicro(ByteStringMicro data, IMessageCallback callback) {
        try {
            // The micro transaction takes only the data and the channel, without the preference
            // helper or the resender, and it reads its id after start.
            Transaction transaction = new MicroTransaction(data, channel);
            transaction.start(callback);
            return transaction.hashCode();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Delegates to the shared resender, which every transaction built here with a resender
     * argument received.
     */
    public void cancelResend(int id) {
        this.resender.cancel(id);
    }
    public void resendAll() {
        this.resender.resendAll();
    }

    /** Drops every transaction kept for resend (the channel came up without a connected app). */
    public void clearPending(IMessageCallback callback) {
        this.resender.clearAll();
    }

}
