package com.baidu.navisdk.module.abtest.model;

import android.os.Bundle;

import com.baidu.navisdk.module.statistics.StatisitcsDataCheck;
import com.baidu.navisdk.module.statistics.abtest.ABTestConstant;

/**
 * The statistics an A/B test gathers for one event id, with the plan the user got.
 */
public class ABTestData implements StatisitcsDataCheck {
    private final int mEventId;
    protected final Bundle mData = new Bundle();

    public ABTestData(int eventId) {
        mEventId = eventId;
    }

    /** Takes the plan and the real-time flag of the test's result. */
    public void initData(Bundle abResult) {
        mData.putInt(ABTestConstant.CommonStatistics.PLAN, abResult.getInt(ABTestConstant.BundleKey.KEY_PLAN));
        mData.putBoolean(ABTestConstant.CommonStatistics.REAL_TIME_ANALYZE,
                abResult.getBoolean(ABTestConstant.BundleKey.KEY_REAL_TIME_ANALYZE));
    }

    @Override
    public String getID() {
        return String.valueOf(mEventId);
    }

    @Override
    public Bundle getDataBundle() {
        return mData;
    }
}
