// Stand-in for the pay SDK (poly cashier; its other parts are in the first commit, this one is not): its pay statistics (not
// reported anywhere here).
package com.baidu.poly.statistics;

public final class StabilityIndexKt {

    private StabilityIndexKt() {
    }

    public static void statPayStatus(int stabilityCode, String status, String payChannel, String statusCode,
            String msg) {
    }
}
