package com.baidu.carlife.playback;

/**
 * Both methods are called on the executor thread that runs playback, not the caller's thread.
 */
public interface PlayCallback {
    /**
     * start playback
     */
    void onPlayStart();

    /**
     * finished playback
     */
    void onPlayEnd();
}
