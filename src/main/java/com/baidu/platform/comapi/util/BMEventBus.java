package com.baidu.platform.comapi.util;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapframework.nirvana.module.Module;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The map platform's event bus: subscribers register for event classes and get events in onEvent
 * on the main thread. A sticky event is kept per class and handed to later sticky registrations.
 */
public final class BMEventBus {
    public interface OnEvent {
        void onEvent(Object event);
    }

    private static final BMEventBus INSTANCE = new BMEventBus();

    private final Map<Class<?>, CopyOnWriteArrayList<OnEvent>> subscribers = new HashMap<>();
    private final Map<Class<?>, Object> sticky = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private BMEventBus() {
    }

    public static BMEventBus getInstance() {
        return INSTANCE;
    }

    public void regist(OnEvent subscriber, Class<?>... events) {
        regist(subscriber, Module.UNDEFINED_MODULE, events);
    }

    public void regist(OnEvent subscriber, Module module, Class<?>... events) {
        add(subscriber, events);
    }

    public void registSticky(OnEvent subscriber, Module module, Class<?>... events) {
        add(subscriber, events);
        for (Class<?> c : events) {
            Object ev;
            synchronized (this) {
                ev = sticky.get(c);
            }
            if (ev != null) {
                deliver(subscriber, ev);
            }
        }
    }

    private synchronized void add(OnEvent subscriber, Class<?>... events) {
        if (subscriber == null) {
            return;
        }
        for (Class<?> c : events) {
            CopyOnWriteArrayList<OnEvent> list = subscribers.get(c);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                subscribers.put(c, list);
            }
            if (!list.contains(subscriber)) {
                list.add(subscriber);
            }
        }
    }

    public synchronized void unregist(OnEvent subscriber) {
        for (CopyOnWriteArrayList<OnEvent> list : subscribers.values()) {
            list.remove(subscriber);
        }
    }

    public void post(Object event) {
        if (event == null) {
            return;
        }
        List<OnEvent> targets;
        synchronized (this) {
            CopyOnWriteArrayList<OnEvent> list = subscribers.get(event.getClass());
            targets = list == null ? new ArrayList<OnEvent>() : new ArrayList<>(list);
        }
        for (OnEvent s : targets) {
            deliver(s, event);
        }
    }

    public void postDelay(final Object event, long delayMs) {
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                post(event);
            }
        }, delayMs);
    }

    public void postSticky(Object event) {
        if (event == null) {
            return;
        }
        synchronized (this) {
            sticky.put(event.getClass(), event);
        }
        post(event);
    }

    public void postStickyDelay(final Object event, long delayMs) {
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                postSticky(event);
            }
        }, delayMs);
    }

    public synchronized Object getStickyEvent(Class<?> eventClass) {
        return sticky.get(eventClass);
    }

    public synchronized Object removeStickyEvent(Class<?> eventClass) {
        return sticky.remove(eventClass);
    }

    private void deliver(final OnEvent subscriber, final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            subscriber.onEvent(event);
        } else {
            main.post(new Runnable() {
                @Override
                public void run() {
                    subscriber.onEvent(event);
                }
            });
        }
    }
}
