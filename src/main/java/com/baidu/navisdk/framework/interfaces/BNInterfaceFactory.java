package com.baidu.navisdk.framework.interfaces;

import com.baidu.navisdk.framework.interfaces.impl.BNProNaviViewImpl;
import com.baidu.navisdk.framework.interfaces.locationshare.IBNLocationShareFunc;
import com.baidu.navisdk.framework.interfaces.pronavi.BNProNaviView;
import com.baidu.navisdk.module.locationshare.impl.BNLocationShareImpl;

/**
 * Hands the SDK's modules the interfaces of other modules.
 */
public class BNInterfaceFactory {
    private static final BNInterfaceFactory INSTANCE = new BNInterfaceFactory();

    public static BNInterfaceFactory getInstance() {
        return INSTANCE;
    }

    private final BNProNaviView mGuidePage = new BNProNaviViewImpl();
    private final BNLocationShareImpl mLocationSharePage = new BNLocationShareImpl();

    /** The guidance page's interface (the pro-navi view over BNavigator). */
    public BNProNaviView obtainGuidePageInterface() {
        return mGuidePage;
    }

    /** The A/B test's plans come from the server; none runs here: null (callers then use no plan). */
    public ABTestInterface obtainAbTestInterface() {
        return null;
    }

    /** The location-share page's interface (the one page the host opens). */
    public IBNLocationShareFunc obtainLocationShareFuncInterface() {
        return mLocationSharePage;
    }
}
