/*
 * Describes the bridge call that reads the network type.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取网络类型
 */
@Scheme(classify = "swan/v8")
public class GetNetworkTypeScheme {
    /**
     * Uses the utils authority and calls _naNetwork.getNetworkType directly by jsonString invoke.
     */
    public static final String schemeJson = "{\"args\":[],\"path\":\"/getNetworkType\",\"method\":\"_naSwan._naNetwork" +
            ".getNetworkType\",\"authority\":\"utils\",\"name\":\"getNetworkType\",\"invoke\":\"swan.method" +
            ".jsonString\"}";
}
