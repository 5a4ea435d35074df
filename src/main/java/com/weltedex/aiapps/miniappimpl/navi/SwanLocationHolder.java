/*
 * Creates one SwanLocationImpl on first call and returns it afterwards; synchronized so concurrent
 * first calls cannot create two.
 */
package com.weltedex.aiapps.miniappimpl.navi;

public class SwanLocationHolder {
    private static volatile SwanLocationImpl instance = null;

    private SwanLocationHolder() {
    }

    public static synchronized SwanLocationImpl getSwanLocation() {
        if (null == instance) {
            instance = new SwanLocationImpl();
        }
        return instance;
    }

}
