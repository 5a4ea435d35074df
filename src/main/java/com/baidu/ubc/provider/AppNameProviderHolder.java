/*
 * Lazily creates one shared AppNameProvider; the synchronized getter makes the first caller build
 * it and every later caller reuse it.
 */
package com.baidu.ubc.provider;

public class AppNameProviderHolder {
    private static volatile AppNameProvider instance;
    private AppNameProviderHolder() {
    }
    public static synchronized AppNameProvider getInstance() {
        if (instance == null) {
            instance = new AppNameProvider();
        }
        return instance;
    }

}
