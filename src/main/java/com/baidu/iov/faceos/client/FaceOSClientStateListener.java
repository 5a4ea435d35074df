/*
 * Callback base with empty default bodies, so subclasses override only the events they need;
 * FaceOSClient calls these from its bind, connect, unbind and send paths.
 */
package com.baidu.iov.faceos.client;

/**
 * FaceOS连接状态监听
 *
 */
public abstract class FaceOSClientStateListener {
    public void onBindServiceSuccess() {
    }

    public void onBindServiceFailure() {
    }

    public void onUnbindService() {
    }

    public void onServiceConnected() {
    }

    public void onServiceDisconnected() {
    }

    public void onRegisterClientServiceFailure(){
    }
    public void onSendSuccess(int serviceType, int funcType, String data) {
    }

    public void onSendFailure(int serviceType, int funcType, String data) {
    }
}
