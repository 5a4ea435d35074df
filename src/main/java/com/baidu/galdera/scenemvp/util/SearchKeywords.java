/*
 * Builds random Chinese query phrases: a nearby-place phrase made of a prefix and a place type, or
 * a route preference, optionally excluding one. The private constructor fills the word arrays
 * once, and callers reach them through getInstance.
 */
package com.baidu.galdera.scenemvp.util;

public class SearchKeywords {
    private String[] nearbyPrefixes;
    private String[] poiTypes;
    private String[] strategies;

    private SearchKeywords() {
        initPoiTypes();
        initStrategies();
    }

    /**
     * Holder is initialized on the first call, and the JVM runs that initialization once, so the
     * instance is built lazily and only once.
     */
    public static SearchKeywords getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * <附近的/>中的<停车场/加油站/汽车站...>
     */
    private void initPoiTypes() {
        nearbyPrefixes = new String[]{"附近的", "周围的", "周边的"};
        poiTypes = new String[]{"停车场", "加油站", "充电站", "汽车保养",
                "美食", "景点",
                "汽车站", "服务区", "酒店", "超市", "银行", "ATM", "医院", "药店", "厕所"};
    }

    /**
     * <躲避拥堵/时间优先/...>
     */
    private void initStrategies() {
        strategies = new String[]{"躲避拥堵", "时间优先", "少收费", "不走高速", "高速优先", "智能推荐"};
    }

    /**
     * 获取 <附近>的<加油站>
     * @return eg: 附近的加油站
     */
    public String randomNearbyKeyword() {
        // Scales the random value to [0,100) and takes the remainder by length; if both draws were
        // 0.4237, 42.37 % 3 gives index 0 and 42.37 % 15 gives index 12, producing 附近的医院.
        int idx1 = (int) (Math.random() * 100 % nearbyPrefixes.length);
        int idx2 = (int) (Math.random() * 100 % poiTypes.length);
        StringBuilder sb = new StringBuilder();
        sb.append(nearbyPrefixes[idx1]+poiTypes[idx2]);
        return sb.toString();
    }

    /**
     * 获取路线偏好
     * @return eg: 躲避拥堵
     */
    public String randomStrategy() {
        int idx1 = (int) (Math.random() * 100 % strategies.length);
        StringBuilder sb = new StringBuilder();
        sb.append(strategies[idx1]);
        return sb.toString();
    }

    /**
     * 随机获取一个路线偏好，且不能与 excludeStrategy 相同
     */
    public String randomStrategyExcluding(String excludeStrategy) {
        StringBuilder sb = new StringBuilder();
        while (true) {
            // excludeStrategy must be non-null because equals is called on it; a value outside the
            // list returns on the first draw, and otherwise draws repeat until a different entry
            // appears.
            int idx1 = (int) (Math.random() * 100 % strategies.length);
            if (!excludeStrategy.equals(strategies[idx1])) {
                sb.append(strategies[idx1]);
                break;
            }
        }
        return sb.toString();
    }

    private static class Holder {
        private static SearchKeywords INSTANCE = new SearchKeywords();
    }
}
