package com.baidu.che.codriver.util;

public class PoiDistanceUtil {
    /**
     * equatorial radius 赤道半径
     **/
    private static double EQUATORIAL_RADIUS = 6378.137;
    /**
     * 标识一个很小的值
     **/
    private static double SMALL_VALUE = 0.000001;

    /**
     * 得到两点间距离 此方法计算得到的是以米为单位的长度
     *
     * @param StartLatitude
     * @param StartLongitude
     * @param EndLatitude
     * @param EndLongitude
     * @return 返回两点间的距离
     */

    public static double getDistance(double StartLatitude, double StartLongitude,
                                     double EndLatitude, double EndLongitude) {
        double Lat1 = rad(StartLatitude);// 纬度
        double Lat2 = rad(EndLatitude);
        double a = Lat1 - Lat2;// 两点纬度之差
        double b = rad(StartLongitude) - rad(EndLongitude);// 经度之差
        // Haversine formula. s is the central angle between the two points, in radians.
        double s = 2 * Math
                .asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                        + Math.cos(Lat1) * Math.cos(Lat2)
                        * Math.pow(Math.sin(b / 2), 2)));// 计算两点距离的公式
        s = s * EQUATORIAL_RADIUS;// 弧长乘赤道半径
        // 得到以米为单位的结果，保留一位小数
        s = Math.round(s * 10000) / 10.0;
        return s;
    }

    /**
     * 数值不在零附近，或超出[-maxvalue, maxvalue]范围时返回true
     **/
    public static boolean isInvalue(double value, double maxvalue) {
        // Returns false only when the value lies within ±SMALL_VALUE and also within ±maxvalue.
        // With maxvalue 180, 0.0000005 gives false and 0.5 gives true.
        if (value <= SMALL_VALUE && value >= -SMALL_VALUE
                && value <= maxvalue && value >= -maxvalue) {
            return false;
        }
        return true;
    }

    /**
     * 把角度转换为弧度
     *
     * @param d angle
     * @return 返回弧度
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

}
