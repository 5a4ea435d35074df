/*
 * Lazily builds one PhoneNumberService and returns it on every later call; the synchronized
 * getInstance stops racing first calls from each building one.
 */
package com.baidu.swan.account;

public class PhoneNumberServiceFactory {
    private static volatile PhoneNumberService instance = null;

    private PhoneNumberServiceFactory() {
    }

    public static synchronized PhoneNumberService getInstance() {
        if (instance == null) {
            instance=  new PhoneNumberService();
        }
        return instance;
    }
}
