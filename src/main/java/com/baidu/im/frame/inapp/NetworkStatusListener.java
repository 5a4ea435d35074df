/*
 * Callback contract that receives a NetworkChannelStatus value.
 */
package com.baidu.im.frame.inapp;

import com.baidu.im.frame.NetworkChannel.NetworkChannelStatus;

/**
 * Network status listener
 * 
 */
public interface NetworkStatusListener {

    void onNetworkStatusChanged(final NetworkChannelStatus status);
}
