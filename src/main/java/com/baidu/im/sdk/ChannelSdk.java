package com.baidu.im.sdk;

import com.baidu.im.frame.inapp.InAppManager;

/** The channel's entry for SDK users: a request goes out in the app's IM session. */
public class ChannelSdk {
    public static void send(BinaryMessage message, IMessageResultCallback callback) {
        InAppManager.getInstance().getOutbox().sendBinary(message, callback == null ? null : callback::onMessageResult);
    }
}
