/*
 * Callback through which V2xManager reports whether V2X initialisation succeeded.
 */
package com.baidu.galdera.thirdpart.v2x;

/**
 * v2x 初始化结果
 */
public interface InitListener {
    void isSuccess(boolean isSuccess);
}
