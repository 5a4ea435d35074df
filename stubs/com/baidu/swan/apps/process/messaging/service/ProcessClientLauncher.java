// Stand-in for the mini-app runtime's process messaging (the runtime is not here, and the app runs in one process):
// no separate mini-app process can be started, so a launch does nothing.
package com.baidu.swan.apps.process.messaging.service;

import android.content.Context;
import android.os.Bundle;

public final class ProcessClientLauncher {

    private ProcessClientLauncher() {
    }

    public static void launch(Context context, ProcessClient client, Bundle extras) {
    }
}
