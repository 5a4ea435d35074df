package com.baidu.navisdk.framework.interfaces;

import com.baidu.navisdk.framework.interfaces.impl.BNProNaviViewImpl;
import com.baidu.navisdk.framework.interfaces.pronavi.BNProNaviView;

/**
 * Hands the SDK's modules the interfaces of other modules.
 */
public class BNInterfaceFactory {
    private static final BNInterfaceFactory INSTANCE = new BNInterfaceFactory();

    public static BNInterfaceFactory getInstance() {
        return INSTANCE;
    }

    private final BNProNaviView mGuidePage = new BNProNaviViewImpl();

    /** The guidance page's interface (the pro-navi view over BNavigator). */
    public BNProNaviView obtainGuidePageInterface() {
        return mGuidePage;
    }

    /** The A/B test's plans come from the server; none runs here: null (callers then use no plan). */
    public ABTestInterface obtainAbTestInterface() {
        return null;
    }
}
