/*
 * Holds network defaults: the user agent string, retry counts and idle connection pool size.
 */
package com.baidu.iov.aiapps.common.network;

/**
 * constants of network
 */
final class NetworkConstants2 {
    /**
     * 默认 ua 标示
     */
    static final String DEFAULT_USER_AGENT = "dueros/okhttp/3.9.0";

    /**
     * These counts are not final, so code in this package can change them at runtime.
     */
    static int readRetries = 3;
    static int writeRetries = 3;
    static int maxIdleConnections = 5;


    /**
     * 超时重试次数
     */
    private static final int DEFAULT_CONNECT_RETRIES = 3;

    /**
     * 读取数据重试次数
     */
    private static final int DEFAULT_READ_RETRIES = 3;

    /**
     * 默认持有连接池数量
     */
    private static final int DEFAULT_IDLE_CONNECTIONS = 5;
}
