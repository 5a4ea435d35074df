/*
 * Lazily creates one shared CarInfoBridge; the synchronized getInstance keeps concurrent first
 * calls from creating two.
 */
package com.baidu.iov.car;

public class CarInfoBridgeHolder {
    private volatile static CarInfoBridge instance;

    private CarInfoBridgeHolder(){

    }

    public synchronized static CarInfoBridge getInstance() {
        if (instance == null) {
            instance = new CarInfoBridge();
        }
        return instance;
    }
}
