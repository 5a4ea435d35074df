package com.baidu.xiaoduos.syncclient;

/**
 * Stand-in for the car OS sync client's push-message listener (another app's service pushes
 * messages to registered packages).
 */
public interface OnPushMessageListener {
    void onMessage(String message);
}
