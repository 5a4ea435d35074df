/*
 * Callback contract with start, stop and pause notifications, all without arguments.
 */
package com.baidu.baidunavis.behaviour;

public interface TtsPauseListener {
    public void onStart();

    public void onStop();

    public void onPause();
}
