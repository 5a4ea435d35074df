/*
 * Runs a dedicated HandlerThread whose Handler delivers debug-file messages to registered
 * callbacks on that thread. sendMessage builds a message and queues it at once or after a delay.
 * handleMessage walks the shared callback list from the end and runs each callback whose id set
 * contains msg.what. Callbacks declare their ids in careAbouts, which registerCallback invokes
 * before adding them.
 */
package com.baidu.navisdk.debug;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 在独立线程中将调试文件消息分发给已注册的回调
 */
public class DebugFileHandlerThread {
    public static final int MSG_DEBUG_FILE_ADD = 300;
    /**
     * Evaluates to 303 (300 + 3).
     */
    public static final int MSG_NAVI_DEBUG_FILE_ADD = MSG_DEBUG_FILE_ADD + 3;
    static final String DEFAULT_NAME = "DebugFileHandlerThread";
    private static final String TAG = DebugFileHandlerThread.class
            .getSimpleName();
    private HandlerThread mHandlerThread = null;
    private Handler mHandler = null;
    /**
     * Dispatch walks this list from last to first, so later registrations run first for the same
     * message.
     */
    private List<Callback> mCallbacks = new ArrayList<Callback>();

    DebugFileHandlerThread(String name) {
        init(name);
    }

    Handler getHandler() {
        return this.mHandler;
    }

    Looper getLooper() {
        if (this.mHandlerThread == null) {
            return null;
        }
        return this.mHandlerThread.getLooper();
    }

    void removeMessage(int action) {
        if (this.mHandler == null) {
            return;
        }
        if (this.mHandler.hasMessages(action)) {
            this.mHandler.removeMessages(action);
        }
    }

    boolean sendMessage(int action) {
        return sendMessage(action, 0, 0, null, 0L);
    }

    /**
     * A delayMillis of zero or less sends immediately. The method returns false only when no
     * handler exists.
     */
    boolean sendMessage(int action, int arg1, int arg2, Object obj,
                        long delayMillis) {
        if (this.mHandler == null) {
            LogUtil.e(TAG, "warning: sendMessage() handler is null.");
            return false;
        }
        Message msg = this.mHandler.obtainMessage(action);
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        if (obj != null) {
            msg.obj = obj;
        }

        if (delayMillis <= 0) {
            this.mHandler.sendMessage(msg);
        } else {
            this.mHandler.sendMessageDelayed(msg, delayMillis);
        }
        return true;
    }

    public void registerCallback(Callback cb) {
        if ((cb != null) && (!this.mCallbacks.contains(cb))) {
            // careAbouts fills the id set before the callback joins the list. Repeat registrations
            // are ignored, so this runs once per callback.
            cb.careAbouts();
            this.mCallbacks.add(cb);
            if (LogUtil.LOGGABLE) {
                Log.e(TAG, "registerCallback.cbname=" + cb.getName());
            }
        }
    }

    public void unregisterCallback(Callback cb) {
        if ((cb != null) && (this.mCallbacks.contains(cb))) {
            this.mCallbacks.remove(cb);
            if (LogUtil.LOGGABLE) {
                Log.e(TAG, "unregisterCallback.cbname=" + cb.getName());
            }
        }
    }

    private void init(String name) {
        // A repeat call returns early, so only one thread is ever started.
        if (this.mHandlerThread != null) {
            return;
        }

        this.mHandlerThread = new HandlerThread(name);
        this.mHandlerThread.start();
        // getLooper waits until the started thread has prepared its looper.
        this.mHandler = new Handler(this.mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    // The loop stops at the first null entry or when the index leaves the list's
                    // current bounds; with three callbacks it visits indices 2, 1 and 0. An
                    // exception from any callback ends dispatch of that message, so the remaining
                    // callbacks miss it.
                    for (int i = DebugFileHandlerThread.this.mCallbacks.size() - 1; ((i >= 0) && (i < DebugFileHandlerThread.this.mCallbacks.size()) && (DebugFileHandlerThread.this.mCallbacks.get(i) != null)); --i) {
                        DebugFileHandlerThread.Callback cb = DebugFileHandlerThread.this.mCallbacks.get(i);
                        if (cb.isCareAbout(msg.what)) {
                            cb.execute(msg);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.f(TAG, "ex=" + e.getMessage());
                }
            }
        };
    }

    static abstract class Callback {
        private Set<Integer> mCareMsgs = new HashSet<Integer>();

        public abstract void careAbouts();

        public abstract void execute(Message paramMsg);

        /**
         * Ids are stored in a set, so adding the same id twice has no effect.
         */
        public final void careAbout(int msgId) {
            this.mCareMsgs.add(msgId);
        }

        public final boolean isCareAbout(int msgId) {
            return this.mCareMsgs.contains(msgId);
        }

        /**
         * Used only in the registration log lines.
         */
        public String getName() {
            return "default";
        }
    }
}
