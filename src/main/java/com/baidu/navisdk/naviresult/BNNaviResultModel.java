package com.baidu.navisdk.naviresult;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;

/**
 * The figures of the trip just guided that the end-of-guidance result page shows: whether the destination was
 * reached (the guidance's own arrival state), the planned remaining distance when the trip's recording started
 * (metres, taken by BNNaviResultController.registerVMsgHandler) and the part of it driven.
 */
public class BNNaviResultModel {
    private static final BNNaviResultModel INSTANCE = new BNNaviResultModel();

    private volatile int mEstimatedRemainDist;
    private volatile float mNaviCompletePercentage;

    public static BNNaviResultModel getInstance() {
        return INSTANCE;
    }

    public boolean isDestArrived() {
        return BNRouteGuider.getInstance().isArrived();
    }

    void setEstimatedRemainDist(int metres) {
        mEstimatedRemainDist = metres;
    }

    public int getEstimatedRemainDist() {
        return mEstimatedRemainDist;
    }

    public void setNaviCompletePercentage(float percentage) {
        mNaviCompletePercentage = percentage;
    }

    void reset() {
        mEstimatedRemainDist = 0;
        mNaviCompletePercentage = 0;
    }

    @Override
    public String toString() {
        return "BNNaviResultModel{destArrived=" + isDestArrived() + ", estimatedRemainDist=" + mEstimatedRemainDist
                + ", completePercentage=" + mNaviCompletePercentage + "}";
    }
}
