package com.baidu.im.frame;

/** A transaction as its timer sees it. */
public interface TransactionHandler {
    void onTimeOut();

    String getTransactionName();
}
