package com.baidu.navisdk.ui.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * A countdown on the main thread that can be paused: start runs the time left (all of it after cancel or the
 * end), pause keeps what is left, cancel drops it. onTick comes about every second, onFinish at the end.
 */
public abstract class BNCountDownTimer {
    private static final int MSG = 1;
    private static final long TICK = 1000;

    private final long mMillisInFuture;
    private long mLeft;
    private long mStopTime;
    private boolean mRunning;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            long left;
            synchronized (BNCountDownTimer.this) {
                if (!mRunning) {
                    return;
                }
                left = mStopTime - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    mRunning = false;
                    mLeft = mMillisInFuture;
                }
            }
            if (left <= 0) {
                onFinish();
            } else {
                onTick(left);
                sendEmptyMessageDelayed(MSG, Math.min(left, TICK));
            }
        }
    };

    public BNCountDownTimer(long millisInFuture) {
        mMillisInFuture = millisInFuture;
        mLeft = millisInFuture;
    }

    public synchronized void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mStopTime = SystemClock.elapsedRealtime() + mLeft;
        mHandler.sendEmptyMessage(MSG);
    }

    public synchronized void pause() {
        if (mRunning) {
            mRunning = false;
            mLeft = Math.max(0, mStopTime - SystemClock.elapsedRealtime());
            mHandler.removeMessages(MSG);
        }
    }

    public synchronized void cancel() {
        mRunning = false;
        mLeft = mMillisInFuture;
        mHandler.removeMessages(MSG);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
