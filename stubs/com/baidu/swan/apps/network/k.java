// Stand-in for the mini-app runtime's web-socket manager (obfuscated name kept as the mini-game code calls it). The
// socket stack is not here: no task can be opened, so there is none to cancel.
package com.baidu.swan.apps.network;

import com.baidu.searchbox.websocket.h;

public class k {
    /** Opens the task's socket. */
    public void a(h task) {
    }

    /** Cancels the task with this id. */
    public void Gc(String taskId) {
    }

    /** Whether sockets can be opened. */
    public boolean bUA() {
        return false;
    }
}
