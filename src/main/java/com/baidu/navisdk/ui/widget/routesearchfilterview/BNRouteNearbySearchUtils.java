package com.baidu.navisdk.ui.widget.routesearchfilterview;

import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchInfo;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchInfoFactory;

/**
 * Which search words are the along-route categories (those NearbySearchInfoFactory knows), and which
 * of them offer a brand filter (those with brands).
 */
public enum BNRouteNearbySearchUtils {
    INSTANCE;

    private static NearbySearchInfo info(String category) {
        return category == null ? null
                : NearbySearchInfoFactory.getNearbySearchInfo(category, BNContextManager.getInstance().getApplicationContext());
    }

    public boolean isContainCategory(String key) {
        return info(key) != null;
    }

    public boolean isShowNearbySearchFilter(String category) {
        NearbySearchInfo info = info(category);
        return info != null && info.getBrandKeywordList() != null && !info.getBrandKeywordList().isEmpty();
    }
}
