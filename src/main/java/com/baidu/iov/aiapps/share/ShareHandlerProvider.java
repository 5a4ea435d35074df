/*
 * Lazily creates one UnsupportedShareHandler and returns it; getInstance is synchronized, so
 * concurrent first calls still create only one.
 */
package com.baidu.iov.aiapps.share;

public class ShareHandlerProvider {
    private ShareHandlerProvider() {
    }

    private static volatile UnsupportedShareHandler instance;

    public static synchronized UnsupportedShareHandler getInstance() {
        if (instance == null) {
            instance = new UnsupportedShareHandler();
        }
        return instance;
    }
}
