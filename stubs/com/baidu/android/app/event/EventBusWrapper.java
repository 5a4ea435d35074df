// Stand-in for the mini-app SDK's event bus wrapper (the SDK is not here): posts an event on the app's default
// EventBus.
package com.baidu.android.app.event;

import org.greenrobot.eventbus.EventBus;

public final class EventBusWrapper {
    private EventBusWrapper() {
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
