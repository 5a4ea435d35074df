/*
 * Holds the constants for nearby search: three message codes, a route result cap, and parallel
 * sets of keyword and type strings for POI categories and brands. Each category and brand uses the
 * same field name in its keyword interface and its type interface, so the field name links a
 * search keyword to its type code. Brand names appear twice. For PetroChina and Sinopec, the
 * strings in BrandName differ from those in NearbySearchBrandKeyword, while the other brands
 * match.
 */
package com.baidu.navisdk.module.nearbysearch.interfaces;

/**
 * 
 * 功能：周边搜索常量
 */
public interface NearbySearchConstants {
    
    /**
     * Codes 1 to 3 must stay distinct so a receiver can tell a panel item, a point selection and a
     * filter item apart.
     */
    public static final int WHAT_CLICK_PANEL_ITEM = 1;
    public static final int WHAT_CLICK_SELECT_POINT = 2;
    public static final int WHAT_CLICK_FILTER_ITEM = 3;
    
    /**
     * Sets the route POI search count at 20. Nothing in this file enforces it.
     */
    public static final int MAX_ROUTE_POI_SEARCH_NUMBER = 20;
    
    public interface NearbySearchKeyword {
        public static final String Gas_Station = "加油站";
        public static final String Park = "停车场";
        public static final String Toilet = "厕所";
        public static final String Restaurant = "餐饮";
        public static final String Hotel = "酒店";
        public static final String Bank = "银行";
        public static final String Charging_Station = "充电站";
        public static final String Spots = "景点";
        public static final String Service = "服务区";

        /**
         * These are the short brand forms. NearbySearchBrandKeyword holds the full forms used as
         * brand keywords.
         */
        public interface BrandName {
            public static final String PetroChina = "中石油";
            public static final String Sinopec = "中石化";
            public static final String SGCC = "国家电网";
            public static final String Tesla = "特斯拉";
            public static final String Tgood = "特来电";
            public static final String ICBC = "工商银行";
            public static final String CCB = "建设银行";
            public static final String ABC = "农业银行";
            public static final String BOC = "中国银行";
        }
    }
    
    public interface NearbySearchType {
        /**
         * The category codes are the strings "1" to "9", one for each field of NearbySearchKeyword
         * with the same name.
         */
        public static final String Gas_Station = "1";
        public static final String Park = "2";
        public static final String Toilet = "3";
        public static final String Restaurant = "4";
        public static final String Hotel = "5";
        public static final String Bank = "6";
        public static final String Charging_Station = "7";
        public static final String Spots = "8";
        public static final String Service = "9";
    }
    
    public interface NearbySearchBrandKeyword {
        public static final String PetroChina = "中国石油";
        public static final String Sinopec = "中国石化";
        public static final String SGCC = "国家电网";
        public static final String Tesla = "特斯拉";
        public static final String Tgood = "特来电";
        public static final String ICBC = "工商银行";
        public static final String CCB = "建设银行";
        public static final String ABC = "农业银行";
        public static final String BOC = "中国银行";
    }

    public interface NearbySearchBrandType {
        /**
         * The brand codes fall into bands: fuel 10 to 11, charging 20 to 22, banks 30 to 33. Tesla
         * has 20 and SGCC has 21, so the order of declaration is not the order of the codes.
         */
        public static final String PetroChina = "10";
        public static final String Sinopec = "11";
        public static final String SGCC = "21";
        public static final String Tesla = "20";
        public static final String Tgood = "22";
        public static final String ICBC = "30";
        public static final String CCB = "31";
        public static final String ABC = "32";
        public static final String BOC = "33";
    }
    
}
