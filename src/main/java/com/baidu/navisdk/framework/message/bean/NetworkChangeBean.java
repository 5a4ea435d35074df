/*
 * Carries a single network type int, set by the constructor and public for direct reads.
 */
package com.baidu.navisdk.framework.message.bean;

import com.baidu.navisdk.network.NetworkType;

/**
 * 网络类型变化的bean
 */
public class NetworkChangeBean {

    public NetworkChangeBean(@NetworkType int pNetworkType) {
        mNetworkType = pNetworkType;
    }

    @NetworkType
    public int mNetworkType;
}
