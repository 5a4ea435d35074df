/*
 * Holds constant keys, an error code and command words that clients use when asking the voice
 * layer for actions, grouped into phone, music, settings pages, account and in-app services; there
 * are constants only and no behaviour.
 */
package com.baidu.che.codriver.util;

/**
 * 支持客户端调取的命令词
 */

public class VrCustomizeCmd {
    // data key

    public static final String KEY_DATA = "data";
    /**
     * These name fields inside a command's data payload, next to KEY_DATA.
     */
    public static final String KEY_INTENT = "intent";
    public static final String KEY_OBJECT = "object";
    public static final String KEY_DOMAIN = "domain";
    /* error code */

    //正确
    public static final int ERROR_CODE_NORMAL = 0;

    //手机应用
    public static final String PHONE_CONTACTS = "contacts";
    /**
     * Values mix English identifiers with Chinese words, so any comparison must use the exact
     * string as written here.
     */
    public static final String PHONE_CALL_RECORD = "通话记录";

    //音乐

    public static final String MUSIC = "音乐";
    public static final String MUSIC_LOCAL = "media_player";
    public static final String MUSIC_ONLINE_RAIDO = "online_radio";
    public static final String MUSIC_SYNC = "sync";
    public static final String MUSIC_NETEASE = "neteasemusic";
    public static final String MUSIC_DOWNLOAD = "download";
    public static final String MUSIC_XMLY = "喜马拉雅fm";
    public static final String MUSIC_QQ = "QQ音乐";
    public static final String MUSIC_CHINESEFM = "中国广播";
    public static final String MUSIC_KAOLA = "考拉fm";
    /**
     * Two spellings that differ only in letter case are both listed, so a case-sensitive
     * comparison matches either one.
     */
    public static final String MUSIC_KAOLA2 = "考拉FM";
    public static final String MUSIC_CHRB = "车悦宝";

    public static final String OPEN_VOICE_SETTING = "voice_setting";
    public static final String OPEN_MAP_SETTING = "map_setting";
    public static final String OPEN_JOURNEY = "route_setting";
    public static final String OPEN_HELP = "help";
    public static final String OPEN_ABOUT = "about";
    public static final String OPEN_IND_CENTER = "ind_center";
    /**
     * OPEN_DISCOVERY and APP_DISCOVER hold the same value, so a lookup by value cannot tell them
     * apart.
     */
    public static final String OPEN_DISCOVERY = "发现";

    //账号状态
    public static final String LOGIN_ACCOUNT = "login";

    public static final String APP_CATE = "美食";
    public static final String APP_CHARGE = "充电";
    public static final String APP_PARK = "车位";
    public static final String APP_NAVI = "导航";
    public static final String APP_DISCOVER = "发现";
    public static final String APP_FUEL = "加油";
    public static final String APP_RESCUE = "呼救援";
}
