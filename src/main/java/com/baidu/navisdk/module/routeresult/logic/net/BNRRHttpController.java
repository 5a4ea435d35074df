package com.baidu.navisdk.module.routeresult.logic.net;

import com.baidu.navisdk.util.common.LogUtil;

/**
 * The route result page's server requests: whether the user owns a new-energy car (its answer is posted as a
 * NewEnergyCarOwnerBean, which the toolbox reads).
 */
public class BNRRHttpController {
    private static final String TAG = "BNRRHttpController";

    private boolean mInited;

    public void init() {
        mInited = true;
    }

    public void unInit() {
        mInited = false;
    }

    /**
     * The new-energy owner server is outside this program and not reached: nothing is posted, so the toolbox keeps
     * "not an owner" (the charging entry then follows the plate alone).
     */
    public void requestNewEnergyCarOwnerState() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "requestNewEnergyCarOwnerState --> server not available, inited = " + mInited);
        }
    }
}
