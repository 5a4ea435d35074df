package com.baidu.im.frame;

/**
 * A counted value with a remaining allowance (implemented by the session counter).
 */
public interface Countable {

    long getValue();

    int getRemaining();
}
