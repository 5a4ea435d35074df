/*
 * Creates the shared SessionValueService on the first call and returns the same object afterwards;
 * synchronization on getInstance stops two racing first calls from each building one.
 */
package com.baidu.swan.account;

public class SessionValueServiceFactory {
    private static volatile SessionValueService instance = null;

    private SessionValueServiceFactory() {
    }

    public static synchronized SessionValueService getInstance() {
        if (instance == null) {
            instance =  new SessionValueService();
        }
        return instance;
    }
}
