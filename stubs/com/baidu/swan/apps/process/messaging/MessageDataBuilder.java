// Stand-in for the mini-app runtime's process messaging (the runtime is not here, and the app runs in one process):
// builds a message.
package com.baidu.swan.apps.process.messaging;

import android.os.Bundle;

public class MessageDataBuilder {
    private final int what;
    private final Bundle data;

    public MessageDataBuilder(int what, Bundle data) {
        this.what = what;
        this.data = data;
    }

    public MessageData build() {
        return new MessageData(what, data);
    }
}
