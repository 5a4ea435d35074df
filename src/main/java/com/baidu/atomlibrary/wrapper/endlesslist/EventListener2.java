package com.baidu.atomlibrary.wrapper.endlesslist;

/**
 * Receives a list's events (its own, its rows' gestures, nested lists').
 */
public interface EventListener2 {
    void onEvent(EndlessListEvent event);
}
