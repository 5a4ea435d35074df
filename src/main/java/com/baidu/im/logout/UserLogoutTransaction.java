/*
 * Logs the user out over an in-app connection while tracking the attempt as a transaction keyed by
 * this object's hash code. Each call to process registers the transaction and callback in the
 * queue. If the connection is down, it starts the countdown timer and returns a session error.
 * Otherwise it either reports a missing session id at once or sends a logout request. Retry and
 * time-out results are reported through notifyResult under the same key.
 */
package com.baidu.im.logout;

import android.text.TextUtils;

import com.baidu.im.frame.BaseTransaction;
import com.baidu.im.frame.CountDownTimer2;
import com.baidu.im.frame.GameInfo;
import com.baidu.im.frame.ProcessorCode;
import com.baidu.im.frame.TransactionHandler;
import com.baidu.im.frame.TransactionQueue;
import com.baidu.im.frame.inapp.InAppManager;
import com.baidu.im.frame.listener.OnRetryListener;
import com.baidu.im.frame.utils.LogUtil2;
import com.baidu.im.frame.utils.PreferenceUtil2;
import com.baidu.im.channel.MessageFacade;
import com.baidu.im.heartbeat.LogoutRequest;
import com.baidu.im.sdk.IMessageCallback;

public class UserLogoutTransaction extends BaseTransaction implements OnRetryListener, TransactionHandler {

    public static final String TAG = "UserLogout";

    private PreferenceUtil2 clientContext = null;
    private MessageFacade sessionSender = null;
    private TransactionQueue transactionQueue = null;
    private CountDownTimer2 countDownTimer = null;
    /**
     * Set after the first process call so initTransaction runs once per instance, even when
     * process is called again after a retry.
     */
    private boolean initialized = false;

    public UserLogoutTransaction(PreferenceUtil2 clientContext, MessageFacade sessionSender, TransactionQueue transactionQueue) {
        this.clientContext = clientContext;
        this.sessionSender = sessionSender;
        this.transactionQueue = transactionQueue;
        countDownTimer = new CountDownTimer2(this);
    }

    @Override
    public GameInfo process(IMessageCallback callback) {
        try {

            if (!initialized) {
                initTransaction(hashCode());
                initialized = true;
            }

            if (transactionQueue != null) {
                LogUtil2.e(TAG, String.format("transaction added in:%d", hashCode()));
                // The hash code is the one key shared by the queue, the sender's callback map and
                // every notifyResult call, so all of them must use the same value.
                transactionQueue.register(hashCode(), this, callback);
            }

            //连接状态判断
            if (!InAppManager.getInstance().isConnected()) {
                // No request is sent while disconnected; the caller gets SESSION_ERROR.
                countDownTimer.startCountDown();//超时判断
                return new GameInfo(ProcessorCode.SESSION_ERROR);
            }

            //停止计时
            countDownTimer.stopCountDown();

            GameInfo vd = null;
            if (TextUtils.isEmpty(InAppManager.getInstance().getConnection().getSessionInfo().getSessionId())) {
                LogUtil2.logMainProgress("User logout success. Can not get seesionId, skip this transaction.");
                vd = new GameInfo(ProcessorCode.NO_SESSION_ID);
                // With no session id there is nothing to log out on the server, so the result is
                // reported right away.
                notifyResult(hashCode(), vd);
            } else {
                sessionSender.putCallback(hashCode(), null, callback);
                vd = new LogoutRequest(clientContext, this).send();
            }

            // Runs after both branches, but is skipped if any step above throws.
            InAppManager.getInstance().getConnection().updateLoginState(true);

            return vd;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Reached only when a Throwable was caught above.
        return new GameInfo(ProcessorCode.SESSION_ERROR);
    }

    @Override
    public void onRetry(GameInfo vd) {
        notifyResult(hashCode(), vd);
    }

    @Override
    public void onTimeOut() {
        notifyResult(hashCode(), new GameInfo(ProcessorCode.SEND_TIME_OUT));
    }

    @Override
    public String getTransactionName() {
        return TAG;
    }
}
