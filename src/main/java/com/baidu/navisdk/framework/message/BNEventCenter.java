/*
 * Lazily created singleton that dispatches a message to the listeners registered for that
 * message's exact runtime class, passing each listener and the message to doEvent.
 */
package com.baidu.navisdk.framework.message;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 消息中心，负责消息的派发、消息的监听
 */
public class BNEventCenter extends BNMessageCenter{
    /**
     * This is volatile so the double-checked lock in getInstance gives other threads a fully built
     * instance.
     */
    private static volatile BNEventCenter sInstance;

    private BNEventCenter() {
    }

    public static BNEventCenter getInstance() {
        if (sInstance == null) {
            synchronized (BNEventCenter.class) {
                if (sInstance == null) {
                    sInstance = new BNEventCenter();
                }
            }
        }
        return sInstance;
    }

    public interface BNOnEvent {
        String getName();
        void onEvent(Object pTag);
    }

    /**
     * Lookup uses message.getClass(), so listeners registered for a superclass are not called, and
     * a null message throws NullPointerException. The set's iterator works on a snapshot, so
     * changes made during dispatch don't affect this pass.
     */
    public void call(Object message) {
        if (listenersMap.containsKey(message.getClass())) {
            final CopyOnWriteArraySet<BNOnEvent> listeners;
            synchronized (this) {
                listeners = listenersMap.get(message.getClass());
            }
            final Iterator<BNOnEvent> eventIterator = listeners.iterator();
            while (eventIterator.hasNext()) {
                doEvent(eventIterator.next(), message);
            }
        }
    }
}
