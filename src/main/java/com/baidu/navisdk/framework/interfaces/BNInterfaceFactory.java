package com.baidu.navisdk.framework.interfaces;

import com.baidu.navisdk.framework.interfaces.impl.ABTestInterfaceImpl;
import com.baidu.navisdk.framework.interfaces.impl.BNProNaviViewImpl;
import com.baidu.navisdk.framework.interfaces.impl.LightNaviSceneInterfaceImpl;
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

    private final ABTestInterface mAbTest = new ABTestInterfaceImpl();

    /** The A/B tests (their plans are the server's data, handed in through onDataUpdate). */
    public ABTestInterface obtainAbTestInterface() {
        return mAbTest;
    }

    /** The location-share page's interface (the one page the host opens). */
    public IBNLocationShareFunc obtainLocationShareFuncInterface() {
        return mLocationSharePage;
    }

    private final LightNaviSceneInterface mLightNaviScene = new LightNaviSceneInterfaceImpl();

    /** The light navigation scene's interface. */
    public LightNaviSceneInterface obtainLightNaviSceneInterface() {
        return mLightNaviScene;
    }
}
