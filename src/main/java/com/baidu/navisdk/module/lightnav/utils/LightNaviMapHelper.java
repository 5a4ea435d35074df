package com.baidu.navisdk.module.lightnav.utils;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;

/** The light-navigation map's zoom buttons: each click moves the map one level in or out. */
public class LightNaviMapHelper {

    public static boolean onZoomInBtnClick() {
        return BNMapController.getInstance().zoomIn();
    }

    public static boolean onZoomOutBtnClick() {
        return BNMapController.getInstance().zoomOut();
    }
}
