package com.baidu.navisdk.comapi.mapcontrol;

public class BNMapController {
    private static volatile BNMapController sInstance;

    public static BNMapController getInstance() {
        if (sInstance == null) {
            synchronized (BNMapController.class) {
                if (sInstance == null) {
                    sInstance = new BNMapController();
                }
            }
        }
        return sInstance;
    }
}
