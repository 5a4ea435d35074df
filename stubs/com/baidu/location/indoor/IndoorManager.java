// Stand-in for the location SDK's indoor positioning run (indoor maps and its engine, not here): it is
// never started, so it is never running and stop has nothing to end.
package com.baidu.location.indoor;

public class IndoorManager {
    private static final IndoorManager INSTANCE = new IndoorManager();
    private boolean running;

    public static IndoorManager getInstance() {
        return INSTANCE;
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
    }
}
