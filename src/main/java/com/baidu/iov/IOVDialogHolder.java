/*
 * Lazily creates one IOVDialog and returns that same object to every later caller.
 */
package com.baidu.iov;

public class IOVDialogHolder {

    private static volatile IOVDialog instance;

    private IOVDialogHolder(){

    }

    /**
     * Synchronizing on the class keeps two concurrent first calls from each creating an instance.
     */
    public static synchronized IOVDialog getDialog() {
        if (null == instance) {
            instance = new IOVDialog();
        }
        return instance;
    }
}
