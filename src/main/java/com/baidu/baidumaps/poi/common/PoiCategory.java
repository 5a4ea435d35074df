/*
 * Gives each POI category a fixed integer code from 1 to 13, and decides which of these codes
 * count as searchable.
 */
package com.baidu.baidumaps.poi.common;

public class PoiCategory {
    /** 地铁 */
    public static final int SUBWAY = 7;

    /** 车站 */
    public static final int TRAINSTATION = 4;

    /** 公交 */
    public static final int BUS = 1;

    /** 酒店 */
    public static final int HOTEL = 2;

    /** 餐厅 */
    public static final int RESTAURANT = 3;

    /** 银行 */
    public static final int BANK = 5;

    /** 医院 */
    public static final int HOSPITAL = 6;

    /** 加油站 */
    public static final int GAS_STATION = 8;

    /** 停车场 */
    public static final int PARK = 9;

    /** 风景区 */
    public static final int SCENIC = 10;

    /** 商场 */
    public static final int MALL = 11;

    /** 电影院 */
    public static final int CINEMA = 12;

    /** 景点 */
    public static final int ATTRACTION = 13;

    /**
     * 判断是否是可搜索的类型
     */
    public static boolean isSearchableCategory(int category) {
        // True only for BUS 1, HOTEL 2, GAS_STATION 8, PARK 9, SCENIC 10 and MALL 11. Any other
        // code, including SUBWAY 7 or a value outside 1 to 13, gives false.
        if (category == PoiCategory.HOTEL || category == PoiCategory.BUS
                || category == PoiCategory.GAS_STATION
                || category == PoiCategory.PARK
                || category == PoiCategory.SCENIC
                || category == PoiCategory.MALL) {
            return true;
        }
        return false;
    }
}
