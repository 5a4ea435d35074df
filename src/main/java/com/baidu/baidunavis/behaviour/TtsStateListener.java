/*
 * Minimal callback contract with only argument-free start and stop notifications.
 */
package com.baidu.baidunavis.behaviour;

public interface TtsStateListener {
    public void onStart();

    public void onStop();
}
