// Stand-in for the mini-app runtime's process messaging (the runtime is not here, and the app runs in one process):
// there is no other process to send to, so a message is only logged.
package com.baidu.swan.apps.process.messaging;

import android.util.Log;

public final class MessagingManager {

    private static final MessagingManager INSTANCE = new MessagingManager();

    private MessagingManager() {
    }

    public static MessagingManager getInstance() {
        return INSTANCE;
    }

    public void send(MessageData message) {
        Log.d("MessagingManager", "no other process, message " + message.what + " not sent");
    }

    public void sendMessage(MessageData message) {
        send(message);
    }
}
