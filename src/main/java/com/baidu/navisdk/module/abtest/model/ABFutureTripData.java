package com.baidu.navisdk.module.abtest.model;

import com.baidu.navisdk.module.statistics.abtest.ABTestConstant;

/**
 * The future trip's A/B test statistics: items by id, stamped with the event id and time when the event ends.
 */
public class ABFutureTripData extends ABTestData {
    public ABFutureTripData() {
        super(ABTestConstant.EventID.FUTURE_TRIP);
    }

    public void addStatistics(String id, String value) {
        mData.putString(id, value);
    }

    public void onEvent() {
        mData.putInt(ABTestConstant.CommonStatistics.EVENT_ID, ABTestConstant.EventID.FUTURE_TRIP);
        mData.putLong(ABTestConstant.CommonStatistics.TM, System.currentTimeMillis() / 1000);
    }
}
