package com.baidu.carlife.platform.model;

import android.net.LocalSocket;

import java.net.ServerSocket;
import java.net.Socket;

/**
 * An accepted music-app connection: a local socket, or a TCP socket with the server socket it came from.
 */
public class SocketBlock {
    public boolean isLocalSocket;
    public LocalSocket mLocalSocket;
    public Socket mSocket;
    public ServerSocket mServerSocket;
}
