package com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi;

import com.baidu.navisdk.module.lightnav.asr.LightNaviAsrManager;
import com.baidu.navisdk.module.lightnav.asr.busi.LightNavModifyDestination;

/** The voice destination changers of the two pages: guidance's and light navigation's, each made once. */
public class ModifyDestinationFactory {
    private static final ModifyDestinationFactory INSTANCE = new ModifyDestinationFactory();
    private AbstractModifyDestination mNavModDes;
    private AbstractModifyDestination mLightNavModDes;

    public static ModifyDestinationFactory getInstance() {
        return INSTANCE;
    }

    public synchronized AbstractModifyDestination getNavModDes() {
        if (mNavModDes == null) {
            mNavModDes = new NavModifyDestination();
        }
        return mNavModDes;
    }

    public synchronized AbstractModifyDestination getLightNavModDes() {
        if (mLightNavModDes == null) {
            mLightNavModDes = new LightNavModifyDestination(LightNaviAsrManager.getInstance());
        }
        return mLightNavModDes;
    }
}
