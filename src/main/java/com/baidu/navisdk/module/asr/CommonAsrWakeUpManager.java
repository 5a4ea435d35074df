/*
 * Lazily created singleton that reports and sets whether voice wake-up is enabled, choosing where
 * a change goes from the current mode. When the guidance proxy's restoreWakeupEnable returns true,
 * the requested value is not applied here. In light navigation it is kept as a temporary value.
 * Otherwise it is written to the map proxy setting that isWakeUpEnable reads.
 */
package com.baidu.navisdk.module.asr;

import com.baidu.navisdk.asr.interfaces.IBNAsrWakeUp;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.module.lightnav.asr.LightNaviAsrManager;
import com.baidu.navisdk.module.lightnav.controller.LightNaviManager;
import com.baidu.navisdk.ui.routeguide.asr.RGAsrProxy;
import com.baidu.navisdk.util.common.LogUtil;

public class CommonAsrWakeUpManager implements IBNAsrWakeUp {

    public static final String TAG = "XDVoiceCommonAsrWakeUpManager";

    private static CommonAsrWakeUpManager mInstance;

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static CommonAsrWakeUpManager getInstance() {
        if (mInstance == null) {
            mInstance = new CommonAsrWakeUpManager();
        }
        return mInstance;
    }

    private CommonAsrWakeUpManager() {

    }

    @Override
    public boolean isWakeUpEnable() {
        // Reads from the map proxy, the same store the last branch of setWakeUpEnable writes.
        return BNMapProxy.isXDWakeupEnable();
    }

    @Override
    public void setWakeUpEnable(boolean isEnable) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "setWakeUpEnable() isEnable : " + isEnable);
        }

        // Checked first, so guidance takes precedence over light navigation; on true, isEnable
        // goes unused.
        if (RGAsrProxy.getInstance().restoreWakeupEnable()) {
            // in rg
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "setWakeUpEnable() inNavi");
            }
        } else if (LightNaviManager.getInstance().isLightNaving()) {
            // in lightnavi
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "setWakeUpEnable() inLightNavi");
            }
            // Light navigation keeps the request as a temporary value and leaves the map proxy
            // setting untouched.
            LightNaviAsrManager.getInstance().setWakeUpEnableTemp(isEnable);
        } else {
            // other
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "setWakeUpEnable() inOther");
            }
            BNMapProxy.setXDWakeupEnable(isEnable);
        }
    }

}
