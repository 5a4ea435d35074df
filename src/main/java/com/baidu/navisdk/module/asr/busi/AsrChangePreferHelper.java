package com.baidu.navisdk.module.asr.busi;

import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;

/** A route preference chosen by voice becomes the preference the next calculation uses. */
public class AsrChangePreferHelper {

    public static void setPrefer(int prefer) {
        BNPreferenceControllerV2.getInstance().setSinglePreferValue(prefer);
    }
}
