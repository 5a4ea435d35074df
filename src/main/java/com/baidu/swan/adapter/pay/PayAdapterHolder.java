/*
 * Lazily creates one PayAdapterImpl on the first getInstance call; the synchronized method makes
 * concurrent first calls share it.
 */
package com.baidu.swan.adapter.pay;

public class PayAdapterHolder {

    private PayAdapterHolder() {
    }

    private static volatile PayAdapterImpl instance;

    public static synchronized PayAdapterImpl getInstance() {
        if (null == instance) {
            instance = new PayAdapterImpl();
        }
        return instance;
    }
}
