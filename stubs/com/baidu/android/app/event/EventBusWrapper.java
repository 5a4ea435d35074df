// Stand-in for the mini-app SDK's event bus wrapper (the SDK is not here): posts an event on the app's default
// EventBus and to the actions registered for its type, each under the subscriber it was registered for.
package com.baidu.android.app.event;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public final class EventBusWrapper {
    private static final List<Object[]> SUBSCRIPTIONS = new ArrayList<>();

    private EventBusWrapper() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void post(Object event) {
        EventBus.getDefault().post(event);
        List<Object[]> subscriptions;
        synchronized (SUBSCRIPTIONS) {
            subscriptions = new ArrayList<>(SUBSCRIPTIONS);
        }
        for (Object[] s : subscriptions) {
            if (((Class<?>) s[1]).isInstance(event)) {
                ((Action1) s[2]).call(event);
            }
        }
    }

    public static <T> void register(Object subscriber, Class<T> eventType, Action1<T> action) {
        synchronized (SUBSCRIPTIONS) {
            SUBSCRIPTIONS.add(new Object[]{subscriber, eventType, action});
        }
    }

    public static void unregister(Object subscriber) {
        synchronized (SUBSCRIPTIONS) {
            SUBSCRIPTIONS.removeIf(s -> s[0] == subscriber);
        }
    }
}
