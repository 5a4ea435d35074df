// Stand-in for the map engine's city lookup (native city boundary data): the city code of a map
// point is that of the nearest known city center within 100 km, else 0.
package com.baidu.maputil;

public final class MapDistanceUtil {
    private static final int[][] CITIES = {
            {131, 12958160, 4825907},
            {289, 13523265, 3641114},
            {257, 12613600, 2631400},
    };

    private MapDistanceUtil() {
    }

    public static int getCityCode(double x, double y) {
        int best = 0;
        double bestD = 100000;
        for (int[] c : CITIES) {
            double d = Math.hypot(x - c[1], y - c[2]);
            if (d < bestD) {
                bestD = d;
                best = c[0];
            }
        }
        return best;
    }

    public static int getCityId(double x, double y) {
        return getCityCode(x, y);
    }
}
