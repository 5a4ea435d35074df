/*
 * Gives EventBus a prebuilt subscriber index so it can find subscriber methods without scanning
 * classes by reflection. A static block fills a class-keyed map once at class load, and
 * getSubscriberInfo returns the entry for the exact class asked, or null, in which case EventBus
 * falls back to its own lookup.
 */
package com.baidu.atomlibrary.wrapper.eventbus;

import com.baidu.atomlibrary.wrapper.EventBusWrapper2;
import com.baidu.atomlibrary.wrapper.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * eventbus替换反射调用的索引
 */

public class EventBusSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by exact subscriber class; a second registration for the same class would replace the
     * first.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    static {
        // EventBusWrapper2.onMessage receives MessageEvent on the main thread. The true flag
        // makes EventBus also look at superclasses.
        register(new SimpleSubscriberInfo(EventBusWrapper2.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessage", MessageEvent.class, ThreadMode.MAIN)
        }));
    }

    private static void register(SubscriberInfo info) {
        subscriberInfos.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null) return info;
        return null;
    }
}
