// Stand-in for the mini-app runtime's process messaging (the runtime is not here, and the app runs in one process):
// a message by number, with its data and the process it is meant for.
package com.baidu.swan.apps.process.messaging;

import android.os.Bundle;

import com.baidu.swan.apps.process.SwanAppProcessInfo;

public class MessageData {
    public final int what;
    public final Bundle data;
    public SwanAppProcessInfo target;

    public MessageData(int what) {
        this(what, null);
    }

    public MessageData(int what, Bundle data) {
        this.what = what;
        this.data = data;
    }

    public MessageData setTarget(SwanAppProcessInfo target) {
        this.target = target;
        return this;
    }
}
