package com.baidu.platform.comapi.newsearch.util;

/**
 * Ids are decimal. The hex in each comment is the same number, for example 0x47 = 71. The fields
 * are public, static and not final, so they can be reassigned at runtime.
 */
public class SearchBusinessId {
    /** 0xB 公交路线详情搜索业务 */
    public static int BUS = 11;
    /** 0xC 跨城公交路线搜索业务 */
    public static int MULTINAVI = 12;
    /** 0xD 步行路线搜索业务 */
    public static int WALKPLAN = 13;
    /** 0xE 骑行路线搜索业务 */
    public static int CYCLEPLAN = 14;
    /** 0x14 沙盒搜索业务 */
    public static int SBOX = 20;

    /** 0x15 新搜索业务（百度） */
    public static int BD2 = 21;
    /** 0x16 信息搜索业务（图说） */
    public static int INF = 22;
    /** 0x17 通用搜索业务（百度新一代） */
    public static int BD = 23;

    /** 0x18 全局搜索业务  */
    public static int SET = 24;
    /** 0x47 反向地理编码业务 */
    public static int RGCID = 71;
}
