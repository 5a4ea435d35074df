/*
 * Callbacks DcsController delivers on its receiver thread: connection changes and directives.
 */
package com.baidu.che.voice.control;

/**
 * 指令接收者
 */
public interface DirectReceiver {
    public void onConnectionStateChanged(boolean connected);
    public void onReceive(String pkg, String direct, String data);
}
