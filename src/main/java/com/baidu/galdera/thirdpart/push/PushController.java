package com.baidu.galdera.thirdpart.push;

/**
 * Lifecycle contract for push: bind, connect, disconnect, unbind and final teardown in onDestroy.
 */
public interface PushController {
    void bind();

    void unbind();

    void connect();

    void disconnect();

    void onDestroy();
}
