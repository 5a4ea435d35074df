package com.baidu.im.frame;

import com.baidu.im.sdk.IMessageCallback;

/** Transactions kept to start again (with their callbacks) once the channel is back. */
public interface TransactionQueue {
    void register(int id, Transaction request, IMessageCallback callback);

    void cancel(int id);
}
