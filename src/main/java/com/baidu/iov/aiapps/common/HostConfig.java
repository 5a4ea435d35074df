/*
 * Keeps the API host in one static field; setDebugHost replaces the value that every later getHost
 * call returns.
 */
package com.baidu.iov.aiapps.common;

public class HostConfig {
    private static String ONLINE = "https://vehicle.example/codriverapi/";

    public static void setDebugHost(String host) {
        ONLINE = host;
    }

    /**
     * 获取host
     * @return host
     */
    public static String getHost() {
        return ONLINE;
    }
}
