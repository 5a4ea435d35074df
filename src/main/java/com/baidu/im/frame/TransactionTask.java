package com.baidu.im.frame;

/**
 * A unit of message-transaction work (a send or an ack) run on the task executor's pools.
 */
public interface TransactionTask extends Runnable {
}
