/*
 * Implements the A/B test interface by delegating every call to an ABTestCenter owned by this
 * object. This covers initialization, data updates, per-experiment result lookup, statistics data
 * and statistics pushing.
 */
package com.baidu.navisdk.framework.interfaces.impl;

import android.os.Bundle;

import com.baidu.navisdk.framework.interfaces.ABTestInterface;
import com.baidu.navisdk.module.abtest.ABTestCenter;
import com.baidu.navisdk.module.abtest.model.ABTestData;

import org.json.JSONObject;

/**
 *  @ClassName: ABTestInterfaceImpl
 *  @Description: ab测试
 */
public class ABTestInterfaceImpl implements ABTestInterface {

    /**
     * Created along with the object, so each instance has its own center and no state is shared
     * between instances.
     */
    private ABTestCenter mABTestCenter = new ABTestCenter();

    @Override
    public void onInit() {
        mABTestCenter.onInit();
    }

    @Override
    public void onDataUpdate(JSONObject jsonObject) {
        mABTestCenter.onDataUpdate(jsonObject);
    }


    @Override
    public Bundle getABTestResultById(int expid) {
        // Looks up the result by experiment id and returns it as the center gives it.
        return mABTestCenter.getABTestResultById(expid);
    }

    @Override
    public ABTestData obtainStatisticsData(int expid) {
        return mABTestCenter.obtainStatisticsData(expid);
    }

    @Override
    public void pushStatistics(int expid) {
        mABTestCenter.pushStatistics(expid);
    }



}
