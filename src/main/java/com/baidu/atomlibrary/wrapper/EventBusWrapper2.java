/*
 * Lets script objects exchange JSON messages over one EventBus shared by every instance through
 * the EventBusHolder singleton. registerSpace records a channel name and subscribes the wrapper
 * once. postMessage wraps a payload in a MessageEvent tagged with the sender's space. On the main
 * thread, onMessage forwards only events whose space equals the receiver's own, so a registered
 * sender also receives what it posts. onDestroy unsubscribes.
 */
package com.baidu.atomlibrary.wrapper;

import android.util.Log;

import com.baidu.atomlibrary.boost.json.JsonObjectView;
import com.baidu.atomlibrary.processor.MethodInject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventBusWrapper2 extends ObjectWrapper {
    private static final String TAG = "EventBusWrapper";

    /**
     * Channel name used both for filtering received messages and for tagging posted ones. It stays
     * null until registerSpace gets a non-null value.
     */
    private String space = null;

    @MethodInject("register")
    public void registerSpace(String s) {
        Log.d(TAG, "eventBus.register space : " + s);
        // A later call with another name switches the channel without subscribing again, because
        // isRegistered blocks a second registration.
        if (s != null) {
            space = s;
            if (!EventBusHolder.getInstance().eventBus.isRegistered(this)) {
                EventBusHolder.getInstance().register(this);
            }
        } else {
            Log.e(TAG, "eventBus.register 'space' is null !");
        }
    }

    @MethodInject("postMessage")
    public void postMessage(JsonObjectView atomObject) {
        Log.d(TAG, "eventBus.postMessage : " + atomObject);
        // Posts even before registration. Its space is then null, so every receiver's equals check
        // fails and no one gets the message.
        EventBusHolder.getInstance().post(space, atomObject);
    }

    /**
     * EventBus picks this method by its MessageEvent parameter. ThreadMode.MAIN delivers it on the
     * Android main thread, so triggerEvent runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        // 通过订阅的方式，接受消息
        if (space != null && space.equals(event.getSpace())) {
            Log.d(TAG, "eventBus.triggerEvent 'message' : " + event.getMessage());
            triggerEvent("message", event.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        EventBusHolder.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * 使用内部类单例来引用EventBus
     */
    static class EventBusHolder {

        private static EventBusHolder instance;

        private EventBus eventBus;

        private EventBusHolder() {
            this.eventBus = new EventBus();
        }

        public static EventBusHolder getInstance() {
            if (instance == null) {
                instance = new EventBusHolder();
            }
            return instance;
        }

        public void register(Object subscriber) {
            eventBus.register(subscriber);
        }

        public void unregister(Object subscriber) {
            eventBus.unregister(subscriber);
        }

        public void post(String space, JsonObjectView message) {
            eventBus.post(new MessageEvent(space, message));
        }
    }
}
