package com.baidu.che.codriver.module.travel;

import com.baidu.che.codriver.flow.base.BasePresenter;
import com.baidu.che.codriver.vr2.VrManager2;

/**
 * The travel card's presenter ("key_travel"): a chosen spot goes to the travel module, which tells the server.
 */
public class TravelPresenter extends BasePresenter<Object> {
    public void linkClick(String url) {
        Object module = VrManager2.getInstance().getDeviceModule(TravelDeviceModule.NAMESPACE);
        if (module instanceof TravelDeviceModule) {
            ((TravelDeviceModule) module).linkClicked(url);
        }
    }
}
