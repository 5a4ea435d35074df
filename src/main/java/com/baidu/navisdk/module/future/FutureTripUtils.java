/*
 * Static helpers for the future-trip A/B test. They read the plan chosen by FutureTripController,
 * and they record and send statistics through statistics object 2 from the A/B test interface.
 * Each helper quietly does nothing when the interface or its statistics object is null.
 */
package com.baidu.navisdk.module.future;

import com.baidu.navisdk.framework.interfaces.ABTestInterface;
import com.baidu.navisdk.framework.interfaces.BNInterfaceFactory;
import com.baidu.navisdk.module.abtest.model.ABFutureTripData;

public class FutureTripUtils {

    /**
     * 是否使用B方案
     */
    public static boolean isUsePlanB() {
        // True only when the plan is exactly 2. A plan of 0, which means no A/B data was loaded,
        // or of 1 counts as not B.
        return 2 == FutureTripController.getInstance().getABTestPlan();
    }

    /**
     * 数据统计
     *
     * @param id    子项id
     * @param value 子项参数值
     */
    public static void addStatistics(String id, String value) {
        ABTestInterface abti = BNInterfaceFactory.getInstance().obtainAbTestInterface();
        if (abti == null) {
            return;
        }
        ABFutureTripData statisticsData = (ABFutureTripData) abti.obtainStatisticsData(2);

        if (statisticsData == null) {
            return;
        }
        // The value is stored on the shared statistics object; pushStatistics later fires the
        // event from that same object.
        statisticsData.addStatistics(id, value);
    }

    /**
     * 触发统计事件
     */
    public static void pushStatistics() {
        ABTestInterface abti = BNInterfaceFactory.getInstance().obtainAbTestInterface();
        if (abti != null) {
            ABFutureTripData statisticsData = (ABFutureTripData) abti.obtainStatisticsData(2);
            if (statisticsData != null) {
                statisticsData.onEvent();
            }
        }
    }
}
