package com.baidu.navisdk.network;

/** Receives the current network: 0 = none, 1 = mobile, 2 = Wi-Fi, 3 = hotspot. */
public interface NetworkCallback {
    void currentNetwork(@NetworkType int networkType);
}
