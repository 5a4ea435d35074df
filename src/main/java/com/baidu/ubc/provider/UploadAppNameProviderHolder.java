/*
 * Lazily creates one shared UploadAppNameProvider; the synchronized getter makes the first caller
 * build it and every later caller reuse it.
 */
package com.baidu.ubc.provider;

public class UploadAppNameProviderHolder {
    private static volatile UploadAppNameProvider instance;
    private UploadAppNameProviderHolder() {
    }
    public static synchronized UploadAppNameProvider getInstance() {
        if (instance == null) {
            instance = new UploadAppNameProvider();
        }
        return instance;
    }
}
