/*
 * Creates one BdussService on first request and returns that same object afterwards; the
 * synchronized method stops racing first calls from building two.
 */
package com.baidu.swan.account;

public class BdussServiceFactory {
    private static volatile BdussService instance = null;

    private BdussServiceFactory() {
    }

    public static synchronized BdussService getInstance() {
        if (instance == null) {
            instance = new BdussService();
        }
        return instance;
    }
}
