package com.baidu.carlife.platform.model;

/**
 * A request to accept one music-app connection: on the local socket, or on a TCP port.
 */
public class AcceptBlock {
    public boolean isLocalSocket;
    public int port;
}
