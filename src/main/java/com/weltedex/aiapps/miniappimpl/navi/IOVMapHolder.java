/*
 * Creates one IOVMap on first call and returns it afterwards; synchronized so concurrent first
 * calls share it.
 */
package com.weltedex.aiapps.miniappimpl.navi;

public class IOVMapHolder {
    private static volatile IOVMap instance = null;

    private IOVMapHolder() {
    }

    public static synchronized IOVMap getIovMap() {
        if (null == instance) {
            instance = new IOVMap();
        }
        return instance;
    }

}
