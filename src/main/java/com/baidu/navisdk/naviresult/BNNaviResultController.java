package com.baidu.navisdk.naviresult;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;

/**
 * The end-of-guidance result page's controller: whether that page is showing. The page itself is not in the build,
 * so it never shows here; a new trajectory starts from a reset controller.
 */
public class BNNaviResultController {
    private static final BNNaviResultController INSTANCE = new BNNaviResultController();

    private boolean mResultShowing;

    public static BNNaviResultController getInstance() {
        return INSTANCE;
    }

    public boolean isNaviResultShowing() {
        return mResultShowing;
    }

    public void reset() {
        mResultShowing = false;
        BNNaviResultModel.getInstance().reset();
    }

    /** At the start of a guided trip: takes the planned remaining distance the result page compares against. */
    public void registerVMsgHandler() {
        BNNaviResultModel.getInstance().setEstimatedRemainDist(
                BNRouteGuider.getInstance().getAssistRemainDist().getInt("remain_dist"));
    }
}
