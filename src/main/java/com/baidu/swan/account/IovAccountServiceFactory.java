/*
 * Creates one IovAccountService on the first call and returns it on every later call; the
 * synchronized getInstance stops racing first calls from building two.
 */
package com.baidu.swan.account;

public class IovAccountServiceFactory {

    private static volatile IovAccountService instance = null;

    private IovAccountServiceFactory() {
    }

    public static synchronized IovAccountService getInstance() {
        if (instance == null) {
            instance = new IovAccountService();
        }
        return instance;
    }
}
