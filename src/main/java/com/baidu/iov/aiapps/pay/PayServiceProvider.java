/*
 * Hands out one lazily created AiAppsPayServiceImpl. getInstance is synchronized, so concurrent
 * first calls still create only one.
 */
package com.baidu.iov.aiapps.pay;

public class PayServiceProvider {
    private static volatile AiAppsPayServiceImpl instance;

    /**
     * 构造方法。
     */
    private PayServiceProvider() {

    }

    /**
     * @return 返回单例
     */
    public static synchronized AiAppsPayServiceImpl getInstance() {
        if (instance == null) {
            instance = new AiAppsPayServiceImpl();
        }
        return instance;
    }
}
