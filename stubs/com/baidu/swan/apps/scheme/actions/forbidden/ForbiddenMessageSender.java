// Stand-in for the mini-app runtime's "app is forbidden" notice to the running mini-app process: no such process
// runs here (logged).
package com.baidu.swan.apps.scheme.actions.forbidden;

import android.util.Log;

public final class ForbiddenMessageSender {

    private ForbiddenMessageSender() {
    }

    public static void sendMessage(String appKey) {
        Log.d("ForbiddenMessageSender", "app forbidden: " + appKey);
    }
}
