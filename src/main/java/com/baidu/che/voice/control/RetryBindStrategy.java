/*
 * Repeats bind attempts with a growing delay, using a Handler tied to the Looper of the thread
 * that constructs it. scheduleRetry starts a self-rescheduling loop once. Each fired message
 * queues the next one and then calls the Retryable, until reset clears pending messages, the flag
 * and the count.
 */
package com.baidu.che.voice.control;

import android.os.Handler;
import android.os.Message;

/**
 * 重试连接策略
 */
public class RetryBindStrategy {

    private static final String TAG = "RetryBindStrategy";
    private static final int DEFAULT_RETRY_INTERVAL = 5;
    private static final int MAX_RETRY_INTERVAL = 30;

    private Retryable callback;
    private RetryHandler handler;
    private int retryInterval = DEFAULT_RETRY_INTERVAL;
    private boolean retrying;
    private int mRetryTimes;

    public RetryBindStrategy(Retryable retryable) {
        this.callback = retryable;
        // The no-argument Handler uses the constructing thread's Looper and throws if that thread
        // has none.
        this.handler = new RetryHandler();
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        retrying = false;
        mRetryTimes = 0;
    }

    public void scheduleRetry() {
        // While a loop is running, further calls are ignored, so repeated failures never stack up
        // parallel timers.
        if (retrying) {
            return;
        }
        retrying = true;

        updateRetryInterval();
        handler.sendRetryMessage(retryInterval);
    }

    private void updateRetryInterval() {
        if (mRetryTimes < 3) {
            retryInterval = DEFAULT_RETRY_INTERVAL;
        } else {
            // The count rises only in performRetry, after each delay is computed. So the gaps run
            // 5, 5, 5, 5, 15, 20, 25, 30 seconds, then stay at 30.
            retryInterval = DEFAULT_RETRY_INTERVAL * mRetryTimes;
        }
        if (retryInterval >= MAX_RETRY_INTERVAL) {
            retryInterval = MAX_RETRY_INTERVAL;
        }
    }

    private void retryAndReschedule() {
        updateRetryInterval();
        handler.sendRetryMessage(retryInterval);
        performRetry();
    }

    public void performRetry() {
        mRetryTimes++;
        if (callback != null) {
            callback.retry();
        }
    }

    private class RetryHandler extends Handler {
        private static final int MSG_RETRY = 101;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RETRY) {
                retryAndReschedule();
            }
        }

        /**
         * 延时发送重试消息
         * @param delaySeconds
         */
        private void sendRetryMessage(int delaySeconds) {
            Message message = obtainMessage();
            message.what = MSG_RETRY;
            sendMessageDelayed(message, delaySeconds * 1000);
        }
    }
}
