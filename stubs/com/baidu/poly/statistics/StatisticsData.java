// Stand-in for the pay SDK (poly cashier; its other parts are in the first commit, this one is not): one statistics
// event, by its id.
package com.baidu.poly.statistics;

public class StatisticsData {
    public final String id;

    public StatisticsData(String id) {
        this.id = id;
    }
}
