package com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi;

import com.baidu.navisdk.module.lightnav.asr.busi.LightNaviETAQuery;

/** The voice arrival-time queries of the pages: light navigation's, made once. */
public class ETAQueryFactory {
    private static final ETAQueryFactory INSTANCE = new ETAQueryFactory();
    private AbstractETAQuery mLightNavETAQuery;

    public static ETAQueryFactory getInstance() {
        return INSTANCE;
    }

    public synchronized AbstractETAQuery getLightNavETAQuery() {
        if (mLightNavETAQuery == null) {
            mLightNavETAQuery = new LightNaviETAQuery();
        }
        return mLightNavETAQuery;
    }
}
