/*
 * Lazily creates one shared AccountServiceImpl; because the getter is synchronized, concurrent
 * first calls still create it only once.
 */
package com.baidu.swan.adapter.account;

/**
 * 单例
 */
public class AccountServiceHolder {

    private AccountServiceHolder() {

    }

    private static volatile AccountServiceImpl instance;

    public static synchronized AccountServiceImpl getInstance() {
        if (instance == null) {
            instance = new AccountServiceImpl();
        }
        return instance;
    }

}
