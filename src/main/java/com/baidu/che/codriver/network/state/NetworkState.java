package com.baidu.che.codriver.network.state;

/**
 * Whether a network is there.
 */
public enum NetworkState {
    Available, Disable
}
