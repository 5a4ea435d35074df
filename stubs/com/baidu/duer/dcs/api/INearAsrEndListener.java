package com.baidu.duer.dcs.api;

/**
 * Stand-in for the DuerOS SDK's listener told when a near-field recognition ends.
 */
public interface INearAsrEndListener {
    void onEnd();
}
