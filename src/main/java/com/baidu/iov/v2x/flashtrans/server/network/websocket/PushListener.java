/*
 * Callbacks PushServiceManager raises for socket lifecycle changes and for each push message's
 * content.
 */
package com.baidu.iov.v2x.flashtrans.server.network.websocket;

/**
 * 推送消息回调接口.
 *
 */
public interface PushListener {

    void onOpen();

    void onMessage(String message);

    void onClosing();

    void onClosed();

    void onFailure(String message);
}
