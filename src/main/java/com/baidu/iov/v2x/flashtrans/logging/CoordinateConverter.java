package com.baidu.iov.v2x.flashtrans.logging;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CoordinateConverter {
    /**
     * These ellipsoid constants belong to the GCJ-02 offset and are separate from the 6378137 m
     * radius used in distance.
     */
    private static final double EARTH_RADIUS = 6378245.0;  // 地球半径（米）
    private static final double ECCENTRICITY_SQUARED = 0.00669342162296594323;  // 椭圆的扁率平方
    private static final double PI = Math.PI;

    /**
     * 计算两个 WGS84 坐标之间的距离（米）
     *
     * @param lat1 第一个点的纬度（WGS84）
     * @param lon1 第一个点的经度（WGS84）
     * @param lat2 第二个点的纬度（WGS84）
     * @param lon2 第二个点的经度（WGS84）
     * @return 两点之间的距离（米）
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        // Haversine on a sphere. For example, 1 degree of latitude at equal longitude gives π/180
        // × 6378137 ≈ 111319 m.
        double radLat1 = lat1 * PI / 180.0;
        double radLat2 = lat2 * PI / 180.0;

        double a = radLat1 - radLat2;
        double b = (lon1 - lon2) * PI / 180.0;

        double distance = 2 * Math.asin(Math.sqrt(
                Math.sin(a / 2) * Math.sin(a / 2)
                        + Math.cos(radLat1) * Math.cos(radLat2)
                        * Math.sin(b / 2) * Math.sin(b / 2)));

        // WGS84 地球半径（米）
        return distance * 6378137.0;
    }

    /**
     * 将 WGS84 坐标转换为 GCJ-02 坐标（火星坐标系/国测局坐标系）
     *
     * @param lat WGS84 纬度
     * @param lon WGS84 经度
     * @return GCJ-02 坐标数组 [lat, lon]
     */
    public static double[] wgs84ToGcj02(double lat, double lon) {
        // Outside the box the offset is zero, so the input comes back unchanged.
        double[] offset = calculateOffset(lat, lon);
        return new double[]{lat + offset[0], lon + offset[1]};
    }

    /**
     * 将 WGS84 坐标转换为 GCJ-02 坐标（火星坐标系/国测局坐标系） 结果保留n位小数
     *
     * @param lat WGS84 纬度
     * @param lon WGS84 经度
     * @param scale 保留位数
     * @return GCJ-02 坐标数组 [lat, lon]
     */
    public static double[] wgs84ToGcj02Rounded(double lat, double lon, int scale) {
        double[] offset = calculateOffset(lat, lon);
        double newLat = lat + offset[0];
        double newLon = lon + offset[1];
        // String.valueOf avoids the double's full binary expansion. DOWN truncates toward zero,
        // e.g. 39.9087654 at scale 4 gives 39.9087, and -1.23456 gives -1.2345.
        BigDecimal latBD = new BigDecimal(String.valueOf(newLat));
        newLat = latBD.setScale(scale, RoundingMode.DOWN).doubleValue();
        BigDecimal lonBD = new BigDecimal(String.valueOf(newLon));
        newLon = lonBD.setScale(scale, RoundingMode.DOWN).doubleValue();
        return new double[]{newLat, newLon};
    }

    /**
     * 将 GCJ-02 坐标（火星坐标系/国测局坐标系） 转换为 WGS84 坐标
     * 先用输入点的偏移量估算 WGS84 坐标，再用估算点的偏移量修正
     *
     * @param lat GCJ-02 纬度
     * @param lon GCJ-02 经度
     * @return WGS84 坐标数组 [lat, lon]
     */
    public static double[] gcj02ToWgs84(double lat, double lon) {
        // A single correction step, not an iteration, so a small residual error remains. The
        // offset is re-evaluated at the estimated WGS84 point.
        double[] offset = calculateOffset(lat, lon);
        double[] correctedOffset = calculateOffset(lat - offset[0], lon - offset[1]);
        return new double[]{lat - correctedOffset[0], lon - correctedOffset[1]};
    }

    /**
     * 计算经纬度转换的偏移量（核心算法）
     *
     * @param lat 输入纬度（WGS84 或 GCJ-02）
     * @param lon 输入经度（WGS84 或 GCJ-02）
     * @return 偏移量数组 [latOffset, lonOffset]
     */
    private static double[] calculateOffset(double lat, double lon) {
        // 判断是否在中国大陆范围内
        if (isOutOfChina(lat, lon)) {
            // Zero offset makes both conversion directions the identity outside the box.
            return new double[]{0, 0};
        }

        // The polynomials take offsets from 105°E, 35°N, not raw coordinates.
        double transformLat = transformLatitude(lon - 105, lat - 35);
        double transformLon = transformLongitude(lon - 105, lat - 35);

        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = Math.sqrt(magic);

        // Converts the offsets to degrees. Latitude divides by the meridian radius
        // a(1−e²)/(1−e²sin²φ)^1.5, where magic*sqrtMagic is that power 1.5. Longitude divides by
        // (a/√(1−e²sin²φ))·cosφ.
        transformLat = (transformLat * 180.0) / (((EARTH_RADIUS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic)) * PI);
        transformLon = (transformLon * 180.0) / ((EARTH_RADIUS / sqrtMagic) * Math.cos(radLat) * PI);

        return new double[]{transformLat, transformLon};
    }

    /**
     * 纬度转换算法
     */
    private static double transformLatitude(double lon, double lat) {
        double ret = -100.0 + 2.0 * lon + 3.0 * lat + 0.2 * lat * lat + 0.1 * lon * lat + 0.2 * Math.sqrt(Math.abs(lon));
        ret += (20.0 * Math.sin(6.0 * lon * PI) + 20.0 * Math.sin(2.0 * lon * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lat * PI) + 40.0 * Math.sin(lat / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(lat / 12.0 * PI) + 320 * Math.sin(lat * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 经度转换算法
     */
    private static double transformLongitude(double lon, double lat) {
        double ret = 300.0 + lon + 2.0 * lat + 0.1 * lon * lon + 0.1 * lon * lat + 0.1 * Math.sqrt(Math.abs(lon));
        ret += (20.0 * Math.sin(6.0 * lon * PI) + 20.0 * Math.sin(2.0 * lon * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lon * PI) + 40.0 * Math.sin(lon / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(lon / 12.0 * PI) + 300.0 * Math.sin(lon / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 判断经纬度是否在中国大陆范围内
     */
    private static boolean isOutOfChina(double lat, double lon) {
        // 中国大陆及领海大致范围：纬度 0.8293 至 55.8271，经度 72.004 至 137.8347
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
