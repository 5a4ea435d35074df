package com.baidu.navisdk.ui.routeguide.mapmode.presenter;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;

/**
 * The guidance "more settings" presenter: the car logo switch has the navigation map draw the car as a 3D model or
 * as the flat logo (the caller stores the choice afterwards).
 */
public class MoreSettingPresenter {

    public static void open3DCarLogo() {
        BNMapController.getInstance().getMapController().set3DCarLogo(true);
    }

    public static void close3DCarLogo() {
        BNMapController.getInstance().getMapController().set3DCarLogo(false);
    }
}
