/*
 * Maps car route-plan preferences to native codes 0 to 3. RoutePlanByMCarSearchParams sends the
 * chosen code as sy.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

/**
 * 汽车检索策略：
 * 0：时间短
 * 1：距离短
 * 2：避开高速
 * 3：少拥堵
 */

public enum RoutePlanByCarStrategy {
    LESS_TIME(0),
    LESS_WAY(1),
    LESS_HIGHWAY(2),
    LESS_BLOCK(3);

    private int nativeValue;

    private RoutePlanByCarStrategy(int strategy) {
        nativeValue = strategy;
    }

    public int getNativeValue() {
        return this.nativeValue;
    }
}
