package com.baidu.im.sdk;

import com.baidu.im.frame.GameInfo;

/** The SDK user's callback: answers from the server (and, as notification, what the server sends unasked). */
public interface IMessageResultCallback {
    void onMessageResult(GameInfo result);
}
