package com.baidu.galdera.scenemvp.network;

/**
 * Time limits of the push socket's connection, in seconds.
 */
public final class NetworkTimeouts {
    public static final long CONNECT_TIMEOUT = 10;
    public static final long WRITE_TIMEOUT = 10;
    public static final long READ_TIMEOUT = 30;

    private NetworkTimeouts() {
    }
}
