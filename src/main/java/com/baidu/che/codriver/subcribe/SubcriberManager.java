package com.baidu.che.codriver.subcribe;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands the assistant's screen events to whoever subscribed to them on the app's event bus (the bus
 * the co-driver's modules post their UI events on).
 */
public class SubcriberManager {

    public static void publishThemeEvent(UIStartThemeEvent event) {
        EventBus.getDefault().post(event);
    }
}
