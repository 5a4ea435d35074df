package com.baidu.iov.aiapps.iov.adapter.componet;

/**
 * Holds the shared date picker.
 */
public class IOVDatesPickerSingleton {

    private IOVDatesPickerSingleton() {
    }

    private static volatile IOVDatesPicker instance = null;

    /**
     * getInstance.
     *
     * @return the shared date picker
     */
    public synchronized static IOVDatesPicker getInstance() {

        // Synchronized, so concurrent first callers receive one shared picker instance.
        if (instance == null) {
            instance = new IOVDatesPicker();
        }
        return instance;
    }
}
