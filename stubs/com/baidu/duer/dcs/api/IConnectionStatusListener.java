package com.baidu.duer.dcs.api;

/**
 * Stand-in for the DuerOS SDK's listener of the cloud connection's state.
 */
public interface IConnectionStatusListener {
    enum ConnectionStatus {
        DISCONNECTED, PENDING, CONNECTED
    }

    void onConnectStatus(ConnectionStatus status);
}
