/*
 * Lazily creates one IOVComponent on first call. The synchronized getter keeps concurrent first
 * calls from building two instances.
 */
package com.baidu.iov.aiapps.iov.adapter.componet;

public class IOVComponentSingleton {
    private IOVComponentSingleton() {}

    private volatile static IOVComponent instance = null;

    public synchronized static IOVComponent getInstance() {
        if (instance == null) {
            instance = new IOVComponent();
        }
        return instance;
    }
}
