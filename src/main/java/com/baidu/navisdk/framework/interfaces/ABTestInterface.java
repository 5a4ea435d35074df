/*
 * Generic A/B test contract bounded by StatisitcsDataCheck, with an init step, JSON data updates,
 * and statistics retrieval, result Bundle lookup and pushing, each keyed by an int scene.
 */
package com.baidu.navisdk.framework.interfaces;

import android.os.Bundle;

import com.baidu.navisdk.module.statistics.StatisitcsDataCheck;

import org.json.JSONObject;

public interface ABTestInterface<T extends StatisitcsDataCheck> extends IBNInterfaceBase {

    void onInit();

    void onDataUpdate(JSONObject dataChangeObj);

    T obtainStatisticsData(int scene);

    Bundle getABTestResultById(int scene);

    void pushStatistics(int scene);
}
