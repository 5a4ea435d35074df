/*
 * Holds one lazily created SwanAppDocumentImpl; getInstance is synchronized, so concurrent first
 * calls still create only one.
 */
package com.baidu.iov.aiapps.core.document;

public class SwanAppDocumentHolder {

    private static volatile SwanAppDocumentImpl sInstance = null;

    private SwanAppDocumentHolder() {}

    public static synchronized SwanAppDocumentImpl getInstance() {
        if (sInstance == null) {
            sInstance = new SwanAppDocumentImpl();
        }
        return sInstance;
    }
}
