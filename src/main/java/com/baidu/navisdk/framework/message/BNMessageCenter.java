package com.baidu.navisdk.framework.message;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The registry and delivery of the navigation event bus: listeners register for message classes; a message is
 * handed to the listeners of its class right away (call, in BNEventCenter), on the main thread (post, postDelay)
 * or on the bus's own background thread (postInThread, postDelayInThread). A sticky registration also gets the
 * last message of its class that was posted before it registered.
 */
public abstract class BNMessageCenter {
    protected final Map<Class<?>, CopyOnWriteArraySet<BNEventCenter.BNOnEvent>> listenersMap =
            new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> mLastPosted = new ConcurrentHashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Handler mThreadHandler;

    /** Hands the message to the listeners of its class on the calling thread. */
    public abstract void call(Object message);

    public synchronized void register(BNEventCenter.BNOnEvent listener, Class<?> type, Class<?>... more) {
        add(listener, type);
        for (Class<?> t : more) {
            add(listener, t);
        }
    }

    public synchronized void registerSticky(BNEventCenter.BNOnEvent listener, Class<?> type) {
        add(listener, type);
        Object last = mLastPosted.get(type);
        if (last != null) {
            doEvent(listener, last);
        }
    }

    private void add(BNEventCenter.BNOnEvent listener, Class<?> type) {
        CopyOnWriteArraySet<BNEventCenter.BNOnEvent> set = listenersMap.get(type);
        if (set == null) {
            set = new CopyOnWriteArraySet<>();
            listenersMap.put(type, set);
        }
        set.add(listener);
    }

    public synchronized void unregister(BNEventCenter.BNOnEvent listener) {
        for (CopyOnWriteArraySet<BNEventCenter.BNOnEvent> set : listenersMap.values()) {
            set.remove(listener);
        }
    }

    public void post(Object message) {
        postDelay(message, 0);
    }

    public void postDelay(final Object message, int delayMs) {
        mLastPosted.put(message.getClass(), message);
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                call(message);
            }
        }, delayMs);
    }

    public void postInThread(Object message) {
        postDelayInThread(message, 0);
    }

    public void postDelayInThread(final Object message, int delayMs) {
        mLastPosted.put(message.getClass(), message);
        threadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                call(message);
            }
        }, delayMs);
    }

    private synchronized Handler threadHandler() {
        if (mThreadHandler == null) {
            HandlerThread thread = new HandlerThread("BNEventCenter");
            thread.start();
            mThreadHandler = new Handler(thread.getLooper());
        }
        return mThreadHandler;
    }

    protected void doEvent(BNEventCenter.BNOnEvent listener, Object message) {
        listener.onEvent(message);
    }
}
