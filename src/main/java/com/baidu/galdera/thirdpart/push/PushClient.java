package com.baidu.galdera.thirdpart.push;

/**
 * Push transport: bind attaches to the backing service, and connect opens the link.
 */
public interface PushClient {
    void bind();

    void unbind();

    void connect();

    void reconnect();

    void disconnect();

    boolean isConnected();

    void sendMessage(String msg);
}
