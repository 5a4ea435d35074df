package com.baidu.navisdk.naviresult;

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
    }
}
