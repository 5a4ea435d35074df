package com.baidu.nplatform.comapi.map;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;

/** The pages' way to hear the navigation map's events: its observers are the map controller's. */
public class BNMapManager {
    private static final BNMapManager INSTANCE = new BNMapManager();

    public static BNMapManager getInstance() {
        return INSTANCE;
    }

    public void addMapObserver(BNMapObserver observer) {
        BNMapController.getInstance().addObserver(observer);
    }

    public void deleteMapObserver(BNMapObserver observer) {
        BNMapController.getInstance().deleteObserver(observer);
    }
}
