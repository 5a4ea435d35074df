/*
 * Lazily creates a single IOVPicker under a class-wide lock and returns it on every later call.
 */
package com.baidu.iov;

public class IOVPickerHolder {

    private static volatile IOVPicker instance;

    private IOVPickerHolder(){}

    public static synchronized IOVPicker getPicker() {
        if (null == instance) {
            instance = new IOVPicker();
        }
        return instance;
    }

}
