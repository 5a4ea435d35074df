package com.baidu.navisdk.module.vmsr;

import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.framework.message.bean.DebugMessageBean;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;

/**
 * The VMSR module's entry. Turning the GPS debug info on puts the current fix on the debug float
 * (VmsrDebugView shows each DebugMessageBean); off shows nothing.
 */
public class VmsrProxy {
    private static final VmsrProxy INSTANCE = new VmsrProxy();

    public static VmsrProxy getInstance() {
        return INSTANCE;
    }

    public void setDebugGpsInfo(boolean enable) {
        if (!enable) {
            return;
        }
        LocData loc = BNLocationManagerProxy.getInstance().getCurLocation();
        BNEventCenter.getInstance().post(new DebugMessageBean("gps", loc == null ? "no gps fix"
                : "gps " + loc.longitude + "," + loc.latitude + " speed " + loc.speed + " acc " + loc.accuracy));
    }
}
