package com.baidu.galdera.scenemvp.network;

/**
 * The kind of network the phone is on (GalderaNetworkUtil.getNetworkType).
 */
public enum NetworkType {
    NETWORK_NO, NETWORK_MOBILE, NETWORK_WIFI
}
