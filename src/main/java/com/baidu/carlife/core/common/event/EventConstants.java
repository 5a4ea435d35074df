/*
 * Collects shared constants for event posting: string event names and intent keys, plus integer
 * codes grouped by range. Connection codes run from 256 to 259, and music codes sit just above
 * MUSIC_CODE_BASE at 512. The KEY_CODE_81xx values are hard key codes, of which NoPermissionView's
 * key listener handles 8114 and 8115 to move focus. Some values repeat under two names.
 */
package com.baidu.carlife.core.common.event;

public class EventConstants {

    //连接状态事件
    public static final String CONNECT_STATUS_EVENT = "GALDERA_EVENT_POST_CONNECT_STATUS";
    //音乐状态事件
    public static final String MUSIC_STATUS_EVENT = "GALDERA_EVENT_POST_MUSIC_STATUS";
    /*账号*/
    public static final String ACCOUNT_PORTRAIT_URL_KEY = "account_portrait_url";
    /**
     * Connection codes fill the 256 block and music codes the 512 block, so a code's range shows
     * which group it belongs to.
     */
    public static final int CONNECT_REQUEST_CODE = 256;
    public static final int CONNECT_SUCCESS_CODE = 257;
    public static final int CONNECT_FAILED_CODE = 258;
    public static final int DISCONNECT_CODE = 259;

    /**
     * MUSIC_CODE_BASE starts the block and the commands follow as base plus 1 through 9; for
     * example, MUSIC_LIST_CODE is 512 + 9 = 521.
     */
    public static final int MUSIC_CODE_BASE = 512;
    public static final int MUSIC_PLAY_CODE = 513;
    public static final int MUSIC_PAUSE_CODE = 514;
    public static final int MUSIC_NEXT_CODE = 515;
    public static final int MUSIC_PREV_CODE = 516;
    public static final int MUSIC_STOP_CODE = 517;
    public static final int MUSIC_SEEK_CODE = 518;
    public static final int MUSIC_VOLUME_CODE = 519;
    public static final int MUSIC_MODE_CODE = 520;
    public static final int MUSIC_LIST_CODE = 521;

    /**
     * CarLife内部各组件，通讯事件
     */
    //应用初始化事件
    public static final String INTERNAL_INIT_EVENT = "GALDERA_INTERNAL_EVENT_POST_INIT";
    /**
     * Internal event names share the GALDERA_INTERNAL prefix, which keeps them apart from the
     * GALDERA_EVENT names above.
     */
    public static final String INTERNAL_LRC_SUCCESS_EVENT = "GALDERA_INTERNAL_EVENT_POST_ONLRCSUCCESS";
    public static final String INTERNAL_LRC_FAIL_EVENT = "GALDERA_INTERNAL_EVENT_POST_ONLRCFAIL";
    public static final String INTERNAL_NAVI_EVENT = "GALDERA_INTERNAL_EVENT_POST_ONNAVI";

    //内部连接成功事件
    public static final String INTERNAL_CONNECTED_EVENT = "GALDERA_INTERNAL_CONNECTED";

    public static final String INTERNAL_STOP_DUP_SERVICE_EVENT = "GALDERA_INTERNAL_EVENT_POST_STOPDUPSERVICE";

    //直接跳转界面action
    public static final String OPEN_PAGE_ACTION = "galdera.intent.action.openpage";

    //页面Id
    public static final String PAGE_ID_KEY = "pageid";

    /**
     * These names carry no GALDERA prefix.
     */
    public static final String CAR_SERVICE_FEED_EVENT = "EVENT_GET_CAR_SERVICE_FEED";
    public static final String MUSIC_INFO_EVENT = "EVENT_GET_MUSIC_INFO";
    public static final String OPEN_CAR_SERVICE_EVENT = "EVENT_POST_OPEN_CAR_SERVICE";
    // 音乐控制事件
    public static final String MUSIC_CONTROL_EVENT = "EVENT_POST_MUSIC_CONTROL";

    /**
     * CODE_31 stands alone, while CODE_40 to CODE_43 run consecutively.
     */
    public static final int CODE_31 = 31;
    public static final int CODE_40 = 40;
    public static final int CODE_41 = 41;
    public static final int CODE_42 = 42;
    public static final int CODE_43 = 43;

    public static final int KEY_CODE_8101 = 8101;
    public static final int KEY_CODE_8102 = 8102;
    public static final int KEY_CODE_8103 = 8103;
    public static final int KEY_CODE_8104 = 8104;
    public static final int KEY_CODE_8105 = 8105;
    public static final int KEY_CODE_8106 = 8106;
    public static final int KEY_CODE_8107 = 8107;
    public static final int KEY_CODE_8108 = 8108;
    public static final int KEY_CODE_8109 = 8109;
    public static final int KEY_CODE_8110 = 8110;
    public static final int KEY_CODE_8111 = 8111;
    public static final int KEY_CODE_8112 = 8112;
    public static final int KEY_CODE_8113 = 8113;
    /**
     * These two match the literals NoPermissionView's key listener turns into focus next and focus
     * previous.
     */
    public static final int KEY_CODE_8114 = 8114;
    public static final int KEY_CODE_8115 = 8115;
    public static final String PARAM_KEY = "param";

    public static final String FROM_KEY = "from";

    public static final String IS_GALDERA_ADDR_KEY = "isGalderaAddr";

    public static final String RESTORE_NAV_KEY = "restore_nav";
    public static final String RESTORE_NAV_LAT_KEY = "restore_nav_lat";
    public static final String RESTORE_NAV_LON_KEY = "restore_nav_lon";


    /**
     * These four codes count down from 99 to 96.
     */
    public static final int CODE_99 = 99;
    public static final int CODE_98 = 98;
    public static final int CODE_97 = 97;
    public static final int CODE_96 = 96;
    public static final int STATE_1 = 1;
    /**
     * STATE_ONE and STATE_1 share the value 1, so a switch over these constants can use only one
     * of them as a case label.
     */
    public static final int STATE_ONE = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    public static final int STATE_6 = 6;
    public static final int STATE_7 = 7;
    public static final int STATE_8 = 8;
    public static final int STATE_9 = 9;

    public static final int MODE_1 = 1;
    /**
     * MODE_ONE duplicates MODE_1, with the same switch-label limit as the state pair.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_2 = 2;

    /**
     * CODE_20 to CODE_22 are consecutive and overlap no other code in this class.
     */
    public static final int CODE_20 = 20;
    public static final int CODE_21 = 21;
    public static final int CODE_22 = 22;
}
