package com.baidu.im.sdk;

import com.baidu.im.frame.GameInfo;

/** Hears the result of one SDK operation (login, logout, send, ...). */
public interface IMessageCallback {
    void onResult(GameInfo result);
}
