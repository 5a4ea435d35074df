/*
 * Maps bus route-plan preferences to the integer codes the native layer uses: recommended, fewer
 * transfers, less walking, no subway, shortest time and subway first. getByInt converts a code
 * back to a constant.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

/**
 * 公交检索策略(结果类型，默认为0)：
 * 0：推荐
 * 2：少换乘
 * 3：少步行
 * 4：不坐地铁
 * 5：时间短
 * 6：地铁优先
 */
public enum RoutePlanByBusStrategy {
    RECOMMEND(0),     //推荐
    LESS_STOP(2),     //少换乘
    LESS_WALK(3),     //少步行
    NO_SUBWAY(4),     //不坐地铁
    LESS_TIME(5),     //时间短
    SUBWAY_FIRST(6);    //地铁优先

    // 原生层对应的枚举值
    private int nativeValue;

    private RoutePlanByBusStrategy(int strategy) {
        nativeValue = strategy;
    }

    /**
     * 获取原生层算路枚举值
     */
    public int getNativeValue() {
        return nativeValue;
    }

    /**
     * Returns the constant whose native value matches the code. Any unmatched code, such as 1 or
     * -1, falls back to RECOMMEND, so the result is never null.
     */
    public static RoutePlanByBusStrategy getByInt(int strategy) {
        if (RECOMMEND.nativeValue == strategy) {
            return RECOMMEND;
        } else if (LESS_STOP.nativeValue == strategy) {
            return LESS_STOP;
        } else if (LESS_WALK.nativeValue == strategy) {
            return LESS_WALK;
        } else if (NO_SUBWAY.nativeValue == strategy) {
            return NO_SUBWAY;
        } else if (SUBWAY_FIRST.nativeValue == strategy) {
            return SUBWAY_FIRST;
        } else if (LESS_TIME.nativeValue == strategy) {
            return LESS_TIME;
        } 
        
        return RECOMMEND;
    }
}
