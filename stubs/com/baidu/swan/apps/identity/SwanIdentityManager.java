// Stand-in for the mini-app runtime's identity manager (the runtime is not here): it keeps the listeners, but no
// mini app runs, so no swan id or open id is ever issued to them.
package com.baidu.swan.apps.identity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public enum SwanIdentityManager {
    INSTANCE;

    private final List<ChannelState> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ChannelState listener, boolean notifyNow) {
        listeners.add(listener);
    }

    public interface ChannelState {
        void onSwanIdChanged(String channel, String swanId, String cuid);

        void onOpenIdChanged(String channel, String swanId, String cuid);
    }
}
