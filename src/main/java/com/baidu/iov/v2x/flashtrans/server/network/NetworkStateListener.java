package com.baidu.iov.v2x.flashtrans.server.network;

/**
 * 网络状态相关的监听器.
 *
 */
public interface NetworkStateListener {

}
