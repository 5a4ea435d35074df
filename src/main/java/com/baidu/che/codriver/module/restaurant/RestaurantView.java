package com.baidu.che.codriver.module.restaurant;

import android.content.Context;

import com.baidu.che.codriver.module.restaurant.payload.RestaurantPayload;
import com.baidu.che.codriver.vr2.VrManager2;

/**
 * The restaurant card's view ("key_restaurant"): the list it shows is the restaurant module's last answer.
 */
public class RestaurantView implements IRestaurantBridge {
    public RestaurantView(Context context) {
    }

    @Override
    public RestaurantPayload getRestaurantPayload() {
        Object module = VrManager2.getInstance().getDeviceModule(RestaurantDeviceModule.NAMESPACE);
        return module instanceof RestaurantDeviceModule ? ((RestaurantDeviceModule) module).getPayload() : null;
    }
}
