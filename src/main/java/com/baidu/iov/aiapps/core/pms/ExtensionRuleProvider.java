/*
 * Lazily builds one ExtensionRuleImpl on the first getInstance call and returns that same object
 * afterwards. Being synchronized keeps creation to a single instance.
 */
package com.baidu.iov.aiapps.core.pms;

public class ExtensionRuleProvider {

    private static volatile ExtensionRuleImpl sInstance;

    private ExtensionRuleProvider() {
    }

    public static synchronized ExtensionRuleImpl getInstance() {
        if (sInstance == null) {
            sInstance = new ExtensionRuleImpl();
        }
        return sInstance;
    }
}
