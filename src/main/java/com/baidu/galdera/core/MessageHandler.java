package com.baidu.galdera.core;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * A Handler that tells which message ids it cares about: careAbout() adds them with addMsg(), and
 * the dispatchers (TouchMessageDispatcher, MessageCenter) hand it only the messages for which isAdded() is true.
 */
public abstract class MessageHandler extends Handler {

    private final Set<Integer> msgIds = new HashSet<>();

    public MessageHandler() {
        this(Looper.getMainLooper());
    }

    public MessageHandler(Looper looper) {
        super(looper);
        careAbout();
    }

    /** Subclasses call addMsg here for every message id they handle. */
    public abstract void careAbout();

    public void addMsg(int what) {
        synchronized (msgIds) {
            msgIds.add(what);
        }
    }

    public void removeMsg(int what) {
        synchronized (msgIds) {
            msgIds.remove(what);
        }
    }

    public void clearMsg() {
        synchronized (msgIds) {
            msgIds.clear();
        }
    }

    public boolean isAdded(int what) {
        synchronized (msgIds) {
            return msgIds.contains(what);
        }
    }
}
