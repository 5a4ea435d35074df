package com.baidu.galdera.core.screen;

/**
 * Called on each countdown step with the seconds left, not elapsed.
 */
public interface CountDownListener {
    /**
     *
     * @param sec 剩余秒数
     */
    void onCountDown(int sec);
}
