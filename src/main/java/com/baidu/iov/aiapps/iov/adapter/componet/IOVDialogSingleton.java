package com.baidu.iov.aiapps.iov.adapter.componet;

/**
 * Holds the shared dialog component.
 */
public class IOVDialogSingleton {

    private IOVDialogSingleton() {
    }

    private static volatile IOVDialog instance = null;

    /**
     * getInstance.
     *
     * @return the shared dialog component
     */
    public synchronized static IOVDialog getInstance() {

        // Synchronized, so concurrent first callers all share the same dialog instance.
        if (instance == null) {
            instance = new IOVDialog();
        }
        return instance;
    }
}
