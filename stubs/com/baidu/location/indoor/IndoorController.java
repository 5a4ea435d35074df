// Stand-in for the location SDK's indoor positioning controller (indoor engine, not here): with no
// indoor run there is no state to refresh.
package com.baidu.location.indoor;

public class IndoorController {
    private static final IndoorController INSTANCE = new IndoorController();

    public static IndoorController getInstance() {
        return INSTANCE;
    }

    public void refreshState() {
    }
}
