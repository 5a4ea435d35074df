// Stand-in for the mini-app runtime's page (slave) web view core (the runtime is not here): the state of a
// preloaded page channel: when it started and ended, and who waits for its route.
package com.baidu.swan.apps.core.slave;

public final class SlaveCore {
    private SlaveCore() {
    }

    public interface Router {
        void onRouteReady(String routeId);
    }

    public static class ChannelState {
        public Router router;
        public long startTime;
        public long endTime;
    }
}
