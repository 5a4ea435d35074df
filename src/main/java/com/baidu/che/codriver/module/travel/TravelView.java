package com.baidu.che.codriver.module.travel;

import android.content.Context;

import com.baidu.che.codriver.module.travel.payload.TravelPayload;
import com.baidu.che.codriver.vr2.VrManager2;

/**
 * The travel card's view ("key_travel"): the spots it shows are the travel module's last answer.
 */
public class TravelView implements ITravelBridge {
    public TravelView(Context context) {
    }

    @Override
    public TravelPayload getTravelPayload() {
        Object module = VrManager2.getInstance().getDeviceModule(TravelDeviceModule.NAMESPACE);
        return module instanceof TravelDeviceModule ? ((TravelDeviceModule) module).getPayload() : null;
    }
}
