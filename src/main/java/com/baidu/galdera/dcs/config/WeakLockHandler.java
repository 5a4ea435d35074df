/*
 * Wraps an Android Handler so that posted Runnables and the message Callback are referenced weakly
 * from its queue. Each posted Runnable gets a RunnableNode, linked right after the sentinel
 * runnableList. The queue holds only that node's WeakRunnable wrapper, which refers weakly to both
 * the runnable and the node. The list keeps the node and its runnable reachable until the wrapper
 * runs and unlinks the node, or until removeCallbacks finds the node by identity and removes both.
 * Messages are not wrapped; they reach the Callback through a WeakReference and are dropped once
 * it has been collected.
 */
package com.baidu.galdera.dcs.config;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WeakLockHandler {
    private final CallbackHandler handler;
    /**
     * This strong reference keeps the callback alive as long as this object lives, while the
     * handler itself refers to it only weakly.
     */
    private final Handler.Callback mCallback;
    /**
     * One lock shared by every node in the list. It must be reentrant because detachFor calls
     * remove while already holding it. It is declared above runnableList, so it is initialised
     * before that field uses it.
     */
    private Lock mLock = new ReentrantLock();

    public WeakLockHandler() {
        mCallback = null;
        // Constructors without a Looper build a Handler bound to the calling thread's Looper,
        // which must exist.
        handler = new CallbackHandler();
    }

    public WeakLockHandler(@Nullable Handler.Callback callback) {
        mCallback = callback;
        handler = new CallbackHandler(new WeakReference<>(mCallback));
    }

    public WeakLockHandler(@NonNull Looper looper) {
        mCallback = null;
        handler = new CallbackHandler(looper);
    }

    public WeakLockHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
        mCallback = callback;
        handler = new CallbackHandler(looper, new WeakReference<>(mCallback));
    }

    public final boolean post(@NonNull Runnable r) {
        return handler.post(wrap(r));
    }

    public final boolean postAtTime(@NonNull Runnable r, long uptimeMillis) {
        return handler.postAtTime(wrap(r), uptimeMillis);
    }

    public final boolean postAtTime(Runnable r, Object token, long uptimeMillis) {
        return handler.postAtTime(wrap(r), token, uptimeMillis);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrap(r), delayMillis);
    }

    public final boolean postAtFrontOfQueue(Runnable r) {
        return handler.postAtFrontOfQueue(wrap(r));
    }

    public final void removeCallbacks(Runnable r) {
        // Finds the first node whose runnable is the same object as r. New nodes go to the front,
        // so this is the latest post of r, and earlier posts of the same Runnable stay queued.
        WeakRunnable wrapperToRM = runnableList.detachFor(r);
        if (wrapperToRM != null) {
            handler.removeCallbacks(wrapperToRM);
        }
    }

    public final void removeCallbacks(Runnable r, Object token) {
        WeakRunnable wrapperToRM = runnableList.detachFor(r);
        if (wrapperToRM != null) {
            handler.removeCallbacks(wrapperToRM, token);
        }
    }

    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return handler.sendMessageDelayed(msg, delayMillis);
    }

    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return handler.sendMessageAtTime(msg, uptimeMillis);
    }

    public final boolean sendMessageAtFrontOfQueue(Message msg) {
        return handler.sendMessageAtFrontOfQueue(msg);
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public final void removeMessages(int what, Object object) {
        handler.removeMessages(what, object);
    }

    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    public final boolean hasMessages(int what) {
        return handler.hasMessages(what);
    }

    public final boolean hasMessages(int what, Object object) {
        return handler.hasMessages(what, object);
    }

    public final Looper getLooper() {
        return handler.getLooper();
    }

    static class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<RunnableNode> nodeRef;

        WeakRunnable(WeakReference<Runnable> runnableRef, WeakReference<RunnableNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            // The node is unlinked before the runnable runs, so a removeCallbacks issued during or
            // after the run finds nothing; a cleared reference just skips its step.
            Runnable runnable = runnableRef.get();
            RunnableNode delNode = nodeRef.get();
            if (delNode != null) {
                delNode.remove();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    static class RunnableNode {

        @NonNull
        final Runnable runnable;
        @NonNull
        Lock lock;
        @NonNull
        final WeakRunnable wrapper;
        @Nullable
        RunnableNode prev;
        @Nullable
        RunnableNode next;

        public RunnableNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            // The Handler queue holds this wrapper; its weak reference back to the node lets it
            // unlink the node on run without the queue keeping the node alive.
            wrapper = new WeakRunnable(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        public WeakRunnable remove() {
            lock.lock();
            try {
                // Also harmless on a node that was already removed, since both of its links are
                // then null; the wrapper is returned so the caller can drop it from the queue.
                if (prev != null) {
                    prev.next = next;
                }
                if (next != null) {
                    next.prev = prev;
                }
                prev = null;
                next = null;
            } finally {
                lock.unlock();
            }
            return wrapper;
        }

        @Nullable
        public WeakRunnable detachFor(Runnable r) {
            lock.lock();
            try {
                RunnableNode curr = this.next;
                while (curr != null) {
                    if (curr.runnable == r) {
                        return curr.remove();
                    }
                    curr = curr.next;
                }
            } finally {
                lock.unlock();
            }
            return null;
        }

        public void insertAfter(@NonNull RunnableNode candidate) {
            lock.lock();
            try {
                // Inserts directly after this node, so after the sentinel the newest node comes
                // first; for example, posting A and then B gives sentinel, B, A.
                if (this.next != null) {
                    this.next.prev = candidate;
                }
                candidate.next = this.next;
                this.next = candidate;
                candidate.prev = this;
            } finally {
                lock.unlock();
            }
        }
    }

    @VisibleForTesting
    final RunnableNode runnableList = new RunnableNode(mLock, null);

    /**
     * Static nested, so queued messages, which reference this handler, do not keep the enclosing
     * WeakLockHandler alive.
     */
    private static class CallbackHandler extends Handler {

        private final WeakReference<Handler.Callback> mCallback;


        CallbackHandler() {
            mCallback = null;
        }

        CallbackHandler(WeakReference<Callback> callback) {
            mCallback = callback;
        }

        CallbackHandler(Looper looper) {
            super(looper);
            mCallback = null;
        }

        CallbackHandler(Looper looper, WeakReference<Callback> callback) {
            super(looper);
            mCallback = callback;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Without a Callback, or once it has been collected, messages are silently dropped.
            if (mCallback == null) {
                return;
            }

            Handler.Callback callback = mCallback.get();
            if (callback == null) {
                return;
            }

            callback.handleMessage(msg);
        }
    }

    private WeakRunnable wrap(@NonNull Runnable r) {
        // Each post makes a new node, even for a Runnable that is already queued, so posting the
        // same Runnable twice gives two independent wrappers.
        RunnableNode node = new RunnableNode(mLock, r);
        runnableList.insertAfter(node);
        return node.wrapper;
    }
}
