/*
 * Holds a connectivity change type, and with no constructor setting it, it reads 0 until assigned.
 */
package com.baidu.navisdk.framework.message.bean;

import com.baidu.navisdk.network.NetWorkConnectChangeType;

/** 网络联通性变化的bean类 */
public class NetworkConnectChangeBean {
    @NetWorkConnectChangeType
    public int mNetworkConnectChangeType;
}
