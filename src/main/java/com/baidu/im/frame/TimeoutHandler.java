package com.baidu.im.frame;

/** Called when a request's answer did not come in time. */
public interface TimeoutHandler {
    void onTimeout();
}
