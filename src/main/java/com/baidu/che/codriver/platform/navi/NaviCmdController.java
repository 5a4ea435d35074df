package com.baidu.che.codriver.platform.navi;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.navisdk.model.AddressSettingModel;

/**
 * What the map holds for the co-driver's route commands: whether the home and company addresses
 * are set.
 */
public class NaviCmdController {
    private static final NaviCmdController INSTANCE = new NaviCmdController();

    public static NaviCmdController getInstance() {
        return INSTANCE;
    }

    public boolean isSetHomeAddress() {
        return AddressSettingModel.hasSetHomeAddr(GaldeRaContext.getInstance());
    }

    public boolean isSetCompanyAddress() {
        return AddressSettingModel.hasSetCompAddr(GaldeRaContext.getInstance());
    }
}
