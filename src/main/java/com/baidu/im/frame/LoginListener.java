package com.baidu.im.frame;

/** Hears a request start and its result (with the answer's sequence number, 0 when no answer came). */
public interface LoginListener {
    void onStart(String name);

    void onResult(String name, int seq, GameInfo result);
}
