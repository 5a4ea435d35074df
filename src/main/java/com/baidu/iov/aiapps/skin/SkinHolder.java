/*
 * Lazily creates and returns one shared Skin; the synchronized method makes the null check and the
 * creation atomic across threads.
 */
package com.baidu.iov.aiapps.skin;

public class SkinHolder {

    private volatile static Skin instance;

    private SkinHolder() {
    }

    public static synchronized Skin getInstance() {
        if (instance == null) {
            instance = new Skin();
        }
        return instance;
    }
}
