/*
 * Supplies a statistics ID and the Bundle holding its data.
 */
package com.baidu.navisdk.module.statistics;

import android.os.Bundle;

public interface StatisitcsDataCheck {
    /**
     * 获取统计ID
     */
    String getID();

    /**
     * 获取统计数据
     */
    Bundle getDataBundle();
}
