// Stand-in for the DuerOS SDK's server heartbeat (the maker's cloud, not served): there is no server to ping.
package com.baidu.duer.dcs.heartbeat;

public class HeartBeat {
    private boolean running;

    public void start() {
        running = true;
    }

    public void release() {
        running = false;
    }
}
