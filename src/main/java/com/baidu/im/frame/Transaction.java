package com.baidu.im.frame;

import com.baidu.im.sdk.IMessageCallback;

/** One SDK operation; its result goes to the callback it was started with. */
public interface Transaction {
    void start(IMessageCallback callback);
}
