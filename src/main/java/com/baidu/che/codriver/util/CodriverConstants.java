/*
 * Shared constants, grouped by the block comments into page identifiers, keys of a returned result
 * object, map action labels, audio source keys and labels, and voice module keys. Keys are
 * lowercase ASCII identifiers, while labels are Chinese display text that callers must match
 * exactly.
 */
package com.baidu.che.codriver.util;

public class CodriverConstants {

    /* 页面标识 */
    public static final String VOICE_SETTING = "voice_setting";
    public static final String MAP_SETTING = "map_setting";
    public static final String LOGIN = "login";
    public static final String HELP = "help";
    public static final String ABOUT = "about";

    /* 返回结果对象 */
    public static final int DEFAULT_INT = 0;
    /**
     * These four keys name the fields read from a returned result object; DEFAULT_INT above is the
     * numeric fallback kept in the same group.
     */
    public static final String DOMAIN_KEY = "domain";
    public static final String INTENT_KEY = "intent";
    public static final String OBJECT_KEY = "object";
    public static final String DATA_KEY = "data";

    /* 地图操作 */
    public static final String NAVIGATION_LABEL = "导航";
    public static final String FIND_LABEL = "发现";
    public static final String CAR_POSITION_LABEL = "车位";
    public static final String REFUEL_LABEL = "加油";
    public static final String FOOD_LABEL = "美食";
    public static final String EMERGENCY_LABEL = "呼救援";
    public static final String CHARGING_LABEL = "充电";

    /* 音源 */
    public static final String MEDIA_PLAYER_KEY = "media_player";
    public static final String NETEASE_MUSIC_KEY = "neteasemusic";
    public static final String QQ_MUSIC_LABEL = "QQ音乐";
    public static final String XIMALAYA_FM_LABEL = "喜马拉雅fm";
    public static final String KAOLA_FM_LABEL = "考拉fm";
    public static final String CNR_LABEL = "中国广播";
    public static final String CHEYOUBAO_LABEL = "车悦宝";

    /* 语音模块 */
    public static final String DOWNLOAD_KEY = "download";
    public static final String SYNC_KEY = "sync";
    public static final String CONTACTS_KEY = "contacts";
    public static final String CALL_RECORD_LABEL = "通话记录";
    public static final String IND_CENTER_KEY = "ind_center";
    /**
     * This holds the same text as FIND_LABEL, so a string compared against both constants matches
     * both and cannot tell them apart.
     */
    public static final String DISCOVERY_KEY = "发现";
    public static final String ROUTE_SETTING_KEY = "route_setting";
}
