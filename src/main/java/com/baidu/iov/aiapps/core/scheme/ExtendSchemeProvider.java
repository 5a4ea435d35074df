/*
 * Lazily builds one SwanAppExtendSchemeImpl on the first getInstance call and returns it on every
 * later call. Being synchronized keeps concurrent callers from creating two.
 */
package com.baidu.iov.aiapps.core.scheme;

public class ExtendSchemeProvider {
    private static volatile SwanAppExtendSchemeImpl sInstance;

    private ExtendSchemeProvider() {
    }

    public static synchronized SwanAppExtendSchemeImpl getInstance() {
        if (sInstance == null) {
            sInstance = new SwanAppExtendSchemeImpl();
        }
        return sInstance;
    }
}
