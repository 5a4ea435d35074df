package com.baidu.galdera.thirdpart.push;

/**
 * Callbacks for push connection state, incoming raw message strings and errors.
 */
public interface PushListener {
    void onConnected();

    void onDisconnected();

    void onMessage(String msg);

    void onError(String error);
}
