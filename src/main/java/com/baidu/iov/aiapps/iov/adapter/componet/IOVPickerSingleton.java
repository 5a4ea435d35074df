package com.baidu.iov.aiapps.iov.adapter.componet;

/**
 * Holds the shared picker.
 */
public class IOVPickerSingleton {

    private IOVPickerSingleton() {
    }

    private static volatile IOVPicker instance = null;

    /**
     * getInstance.
     *
     * @return the shared picker
     */
    public synchronized static IOVPicker getInstance() {

        if (instance == null) {
            instance = new IOVPicker();
        }
        return instance;
    }
}
