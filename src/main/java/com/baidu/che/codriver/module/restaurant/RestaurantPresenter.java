package com.baidu.che.codriver.module.restaurant;

import com.baidu.che.codriver.flow.base.BasePresenter;
import com.baidu.che.codriver.vr2.VrManager2;

/**
 * The restaurant card's presenter ("key_restaurant"): a chosen restaurant goes to the restaurant module, which tells the server.
 */
public class RestaurantPresenter extends BasePresenter<IRestaurantBridge> {
    public void linkClick(String url) {
        Object module = VrManager2.getInstance().getDeviceModule(RestaurantDeviceModule.NAMESPACE);
        if (module instanceof RestaurantDeviceModule) {
            ((RestaurantDeviceModule) module).linkClicked(url);
        }
    }
}
