// Stand-in for the mini-app runtime's statistics flow event (a named point in time).
package com.baidu.swan.apps.performance;

public class UbcFlowEvent {
    public final String id;
    public long time;

    public UbcFlowEvent(String id) {
        this.id = id;
        this.time = System.currentTimeMillis();
    }

    /** The point's time, when it happened earlier than its event was made. */
    public UbcFlowEvent setTime(long time) {
        this.time = time;
        return this;
    }
}
