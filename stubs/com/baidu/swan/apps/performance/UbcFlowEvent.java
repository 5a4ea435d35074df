// Stand-in for the mini-app runtime's statistics flow event (a named point in time).
package com.baidu.swan.apps.performance;

public class UbcFlowEvent {
    public final String id;
    public final long time;

    public UbcFlowEvent(String id) {
        this.id = id;
        this.time = System.currentTimeMillis();
    }
}
