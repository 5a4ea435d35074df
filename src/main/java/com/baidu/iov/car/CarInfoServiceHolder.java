/*
 * Lazily creates the one CarInfoService that CarInfoBridge's getCarInfo and editCarInfo use; the
 * synchronized getInstance prevents duplicates.
 */
package com.baidu.iov.car;

public class CarInfoServiceHolder {
    private volatile static CarInfoService instance;

    private CarInfoServiceHolder(){

    }

    public synchronized static CarInfoService getInstance() {
        if (instance == null) {
            instance = new CarInfoService();
        }
        return instance;
    }

}
