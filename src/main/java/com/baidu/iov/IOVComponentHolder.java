/*
 * Lazily creates a single IOVComponent and returns it on every later call.
 */
package com.baidu.iov;

public class IOVComponentHolder {

    private static volatile IOVComponent instance;

    private IOVComponentHolder(){

    }

    /**
     * The synchronized method stops concurrent first calls from creating two instances.
     */
    public static synchronized IOVComponent getComponent() {
        if (null == instance) {
            instance = new IOVComponent();
        }
        return instance;
    }

}
