package com.baidu.galdera.logic;

import com.baidu.carlife.core.TouchMessageDispatcher;

/** Asks for a route plan by the message that names its destination (e.g. 4152: home) to whoever handles it. */
public class RoutePlanner {
    private static final RoutePlanner INSTANCE = new RoutePlanner();

    public static RoutePlanner getInstance() {
        return INSTANCE;
    }

    public void requestRoutePlan(int what) {
        TouchMessageDispatcher.dispatchEmpty(what);
    }
}
