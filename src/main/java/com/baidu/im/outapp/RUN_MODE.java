package com.baidu.im.outapp;

/** Which servers the channel uses: the product ones or the test one. */
public enum RUN_MODE {
    PRODUCT,
    DEBUG
}
