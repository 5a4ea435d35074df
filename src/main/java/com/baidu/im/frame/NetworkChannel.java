package com.baidu.im.frame;

/**
 * The IM network channel. Its status travels between the in-app and out-of-app sides by name
 * ({@code NetworkChannelStatus.valueOf}); only {@code Connected} lets requests through.
 */
public interface NetworkChannel {

    enum NetworkChannelStatus {
        Connected,
        Disconnected
    }
}
