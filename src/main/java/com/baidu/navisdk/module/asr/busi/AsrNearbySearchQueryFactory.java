package com.baidu.navisdk.module.asr.busi;

import com.baidu.navisdk.module.lightnav.asr.LightNaviAsrManager;
import com.baidu.navisdk.module.lightnav.asr.busi.LightNaviAsrNearbySearchQuery;

/** The voice nearby searches of the pages: light navigation's, made once. */
public class AsrNearbySearchQueryFactory {
    private static AbstractAsrNearbySearchQuery sLightNav;

    public static synchronized AbstractAsrNearbySearchQuery getLightNav() {
        if (sLightNav == null) {
            sLightNav = new LightNaviAsrNearbySearchQuery(LightNaviAsrManager.getInstance(),
                    new LightNaviAsrNearbySearchQuery.LightNavPresenter());
        }
        return sLightNav;
    }
}
