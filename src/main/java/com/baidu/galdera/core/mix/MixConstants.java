/*
 * String constants shared by the mix code. ExtraKeys names Intent extras and JSON keys; the nested
 * classes group action names by origin, and most carry a prefix ("samsung_", "galdera_music_",
 * "galdera_map_", "galdera_other_"). Action values are the exact strings MixActionDispatcher
 * passes to each processor's needProcessAction, so changing a value changes which processors match
 * it.
 */
package com.baidu.galdera.core.mix;

/**
 *  定义CarLife与Mix进行通信的Action常量
 */
public class MixConstants {

    /**
     *  Intent中Key常量
     */
    public static class ExtraKeys {
        public static final String KEY_BUNDLE = "bundle";
        public static final String KEY_ACTION = "action";
        /**
         * MixActionDispatcher stores the Gson-serialized parameters under this key, and
         * AbsActionProcessor.parseStringParams reads them back. A key-value pair from
         * dispatchActionWithKeyValue travels inside this JSON, not as a separate extra.
         */
        public static final String PARAMS = "params";
        public static final String KEY_PACKAGE_NAME = "package_name";
        public static final String KEY_KEYWORD = "keyword";
        public static final String KEY_ERROR_MSG = "errorMsg";
        public static final String KEY_ERROR_CODE = "errorCode";

        public static final String DISPLAY_NAME = "display_name";
        public static final String SURFACE_CODE = "surface_code";
        public static final String DOWNLOAD_PACKAGE_NAME = "download_package_name";
        public static final String CONNECTION_STRATEGY = "connection_strategy";
        public static final String APP_STATUS = "app_status";
        public static final String CONNECT_SETTINGS_STATUS = "connect_settings_status";
        public static final String RECOMMEND_APP = "recommend_app";
        public static final String PAGE_ID = "pageid";
        public static final String MUSIC_EXTRAS = "music_extras";
        public static final String MUSIC_ACTION = "music_action";
        public static final String ACTION_TYPE = "action_Type";
        public static final String CHANGE_RESOLUTION = "change_resolution";
        public static final String OTHER = "other";
        public static final String DRIVING_RULES = "driving_rules";
        public static final String PKG_NAME = "pkgName";
        public static final String VERSION_CODE = "versionCode";
        /**
         * MixConnectManager.notifyWirelessType uses this as the JSON key inside PARAMS, always
         * with the value true.
         */
        public static final String WIRELESS_AUTO_CONNECT_SETTING_STATUS = "wireless_auto_connect_setting_status";
        /**
         * Same text as the literal key used by MixConnectManager.notifyConnectWirelessGuideStatus,
         * which sends 1 or 0 under it.
         */
        public static final String WIRELESS_GUIDE_STATUS = "wireless_guide_status";
        public static final String MODE = "mode";
        public static final String SINGER = "singer";
        public static final String SONG = "song";
        public static final String ALBUM_NAME = "albumName";
        public static final String MAP_TOUCH_EVENT = "map_touch_event";
        public static final String IS_FROM_VOICE = "is_from_voice";
        public static final String PACKAGE = "package";
        public static final String META_DATA = "meta_data";
        public static final String PLAYBACK_STATE = "playback_state";
        public static final String RECEIVE_STATE = "receive_state";
        public static final String EVENT = "event";
        public static final String CONTINUE_PLAY = "continuePlay";

        public static final String NAME = "name";
        public static final String CONTENT = "content";

        public static final String DEST_LONGITUDE = "dest_longitude";
        public static final String DEST_LATITUDE = "dest_latitude";
        public static final String DEST_NAME = "dest_name";
        public static final String PIO_LONGITUDE = "pio_longitude";
        public static final String PIO_LATITUDE = "pio_latitude";
        public static final String PIO_NAME = "pio_name";
        public static final String VEHICLE_EVENT_TYPE = "vehicle_event_type";

        public static final String CONNECT_STATUS = "connect_status";
        public static final String DRIVING_STATUS = "driving_status";
        public static final String SKIN_STATUS = "skin_status";
        public static final String MIC_PERMISSION_STATUS = "mic_permission_status";

        /**
         * Same text as the "type" map key in notifyWirelessType, where 0 goes with ConnectManager2
         * type 5 and 1 with type 9.
         */
        public static final String TYPE = "type";
    }

    public static class LauncherActions {
        public static final String LAUNCHER_RECV_MUSIC = "launcher_recv_music";   //接收音乐信息
    }

    /**
     * 三星mix模式的action常量
     */
    public static class SamsungActions {
        public static final String SAMSUNG_TTS_SPEAK = "samsung_tts_speak"; // 语音播报
        public static final String SAMSUNG_OPEN_APP = "samsung_open_app"; // 打开应用

        public static final String SAMSUNG_APP_START_APP_ON_GALDERA_DISPLAY = "samsung_app_start_app_on_galdera_display"; // 在carlife display启动app
        public static final String SAMSUNG_OTHER_PAGE_ID_LOADED = "samsung_other_pageId_loaded";   //是否成功加载到指定页面
        public static final String SAMSUNG_APP_QUICK_INSTALLATION_POPUP = "samsung_app_quick_installation_popup";  //是否成功弹出快速安装dialog
        public static final String SAMSUNG_OTHER_SET_CARLINK_SETTINGS = "samsung_other_set_carlink_settings"; //CP端设置车联设置成功返回结果
        public static final String SAMSUNG_OTHER_CHANGE_RESOLUTION = "samsung_other_change_resolution";  //是否成功进入到系统设置页面
        /**
         * Sent by notifyWirelessType just before OTHER_NOTIFY_CONNECT_WIRELESS_TYPE, in both the
         * type 5 and type 9 cases.
         */
        public static final String SAMSUNG_CONNECT_WIRELESS_AUTO_CONNECT_SETTING_STATUS = "samsung_connect_wireless_auto_connect_setting_status";   //CP端设置无线设置的开关
        /**
         * Sent by notifyConnectWirelessGuideStatus only when the status differs from the last one
         * sent.
         */
        public static final String SAMSUNG_CONNECT_WIRELESS_GUIDE_STATUS = "samsung_connect_wireless_guide_status";   //无线连接引导状态
        public static final String SAMSUNG_OTHER_REQ_VERSION_CODE = "samsung_other_req_version_code"; //请求版本号

        public static final String SAMSUNG_MUSIC_CONTROL = "samsung_music_control"; // 音乐实体按键控制
        public static final String SAMSUNG_MUSIC_RECEIVE_STATE = "samsung_music_receive_state";   //CP端app是否允许APK接受音乐相关指令
        public static final String SAMSUNG_MUSIC_SEARCH = "samsung_music_search";   // 音乐搜索接口
    }

    /**
     *  车联网音乐的action常量
     */
    public static class GalderaMusicActions {
        public static final String MUSIC_MODE = "galdera_music_mode";   // 播放模式
        public static final String MUSIC_CONTROL = "galdera_music_control";   // 音乐按键控制
        public static final String MUSIC_ALBUM_PLAY = "galdera_music_album_play"; // 点击某个专辑的歌曲
        public static final String MUSIC_QQ = "galdera_music_qq"; //从QQ音乐选歌播放
        public static final String MUSIC_LOCAL = "galdera_music_local"; //从本地选歌播放
        public static final String MUSIC_FUZZY = "galdera_music_fuzzy"; //从模糊选歌
        public static final String MUSIC_PRECISE = "galdera_music_precise"; //语音精确选歌
        public static final String MUSIC_SWITCH_SOURCE = "galdera_music_switch_source"; //音源切换
        public static final String MUSIC_META_DATA = "galdera_music_meta_data"; // 音乐基本信息
        public static final String MUSIC_PLAYBACK_STATE = "galdera_music_playback_state"; // 音乐播放状态
        public static final String MUSIC_ERROR_INFO = "galdera_music_error_info";   // 音乐错误信息
        public static final String MUSIC_INFO_INIT = "galdera_music_info_init";   // 获取初始音乐状态
        public static final String MUSIC_LEISURE = "galdera_music_leisure";   //假期版更新数据接口
    }

    /**
     *  CarLife地图的action常量
     */
    public static class GalderaMapActions {
        public static final String MAP_ENTER = "galdera_map_enter";
        public static final String MAP_DISPLAY = "galdera_map_display";
        public static final String MAP_DISMISS = "galdera_map_dismiss";
        public static final String MAP_TOUCH = "galdera_map_touch";
        public static final String MAP_GO_HOME = "galdera_map_go_home";                           // 回家
        public static final String MAP_GO_COMPANY = "galdera_map_go_company";                     // 去公司
        public static final String MAP_START_NAVIGATION = "galdera_map_start_navigation";         // 重新规划路线/恢复导航/操作百度地图启动导航（相当于点击开始导航按钮）
        public static final String MAP_CONTROL = "galdera_map_control";                           // 导航控制事件

        /**
         * ACTION has the same value as ExtraKeys.KEY_ACTION, so the two are interchangeable
         * wherever a plain "action" key is meant.
         */
        public static final String ACTION = "action";
        public static final String DATA = "data";
        /**
         * From here down the values are upper-case with no galdera_ prefix, which keeps them apart
         * from the action names above.
         */
        public static final String GO_HOME = "GO_HOME";
        public static final String GO_COMPANY = "GO_COMPANY";
        public static final String LESS_CHARGE = "LESS_CHARGE";
        public static final String ROUTE_AI_RECOMMEND = "AI_RRECOMMEND";                    //  推荐路线
        public static final String ROUTE_NON_HIGH_SPEED_ROAD = "NON_HIGH_SPEED_ROAD";              //  不走高速
        public static final String ROUTE_AVOID_CONGESTION = "AVOID_CONGESTION";                   //  躲避拥堵
        public static final String ROUTE_TIME_PRIORITY = "TIME_PRIORITY";                     //  时间优先
        public static final String ROUTE_HIGH_SPEED_PRIORITY = "HIGH_SPEED_PRIORITY";               //  高速优先
        public static final String ROUTE_SWITCH_TO_BRIDGE_UP = "SWITCH_TO_BRIDGE_UP";             //  切换到桥上
        public static final String ROUTE_SWITCH_TO_BRIDGE_DOWN = "SWITCH_TO_BRIDGE_DOWN";            //  切换到桥下
        public static final String ROUTE_SWITCH_TO_MAIN_CIRCUIT = "SWITCH_TO_MAIN_CIRCUIT";          //  切换到主路
        public static final String ROUTE_SWITCH_TO_AUXILIARY_CIRCUIT = "SWITCH_TO_AUXILIARY_CIRCUIT";    //  切换到辅路
    }

    public static class GalderaOtherActions {
        public static final String OTHER_FUNC = "galdera_other_func";
        public static final String OTHER_XIAO_DU = "galdera_other_xiao_du";
        public static final String OTHER_CONNECT_STATUS = "galdera_other_connect_status";
        public static final String OTHER_NOTIFY_CONNECT_STATUS = "galdera_other_notify_connect_status"; //CP端在连接成功后,进行车联接口是否初始化完成,是否可以初始请求音乐信息
        public static final String OTHER_NOTIFY_DRIVING_STATUS = "galdera_other_notify_driving_status"; //CP端驾驶规则状态信息
        public static final String OTHER_NOTIFY_SKIN_STATUS = "galdera_other_notify_skin_status"; //CP端夜间和日间切换状态信息
        public static final String BACK_TO_CAR_LAUNCHER = "galdera_back_to_car_launcher"; // 返回主界面
        public static final String OTHER_VEHICLE_FOCUS_UI = "galdera_other_vehicle_focus_ui"; //立即播报，是否成功弹出dialog
        public static final String OTHER_NOTIFY_MIC_PERMISSION_STATUS = "galdera_other_notify_mic_permission_status";   //CP端麦克风权限授权

        public static final String OTHER_RESP_VERSION_CODE = "galdera_other_resp_version_code"; //返回版本号
        public static final String OTHER_APP_STATUS = "galdera_other_app_status"; //CP端app状态
        public static final String OTHER_NOTIFY_CONNECT_SETTING_STATUS = "galdera_other_notify_connect_setting_status"; //CP端无线设置的开关
        public static final String OTHER_RECEIVE_CONNECT_SETTING_STATUS = "galdera_other_receive_connect_setting_status"; //CP端车联的开关
        /**
         * Carries PARAMS of the form {"type":0|1,"is_box":false}, built in notifyWirelessType.
         */
        public static final String OTHER_NOTIFY_CONNECT_WIRELESS_TYPE = "galdera_other_notify_connect_wireless_type"; //ap端通知使用的连接类型
        /**
         * Carries PARAMS {"wireless_ip":<ip>}; the IP comes from MixConnectManager.getWirelessIp
         * and may be null.
         */
        public static final String OTHER_NOTIFY_CONNECT_WIRELESS_IP = "galdera_other_notify_connect_wireless_ip"; //ap端通知使用的连接ip地址
        public static final String OTHER_RECEIVE_DISCONNECT_WIRELESS = "galdera_other_receive_disconnect_wireless"; //cp端请求断开无线连接
        public static final String OTHER_SEND_FOCUS = "galdera_other_send_focus"; // ui是否在前台
        public static final String OTHER_OBTAIN_FOCUS = "galdera_other_obtain_focus"; // 请求获取对话权
        public static final String OTHER_NOTIFY_XIAODU_WAKEUP = "galdera_other_notify_xiaodu_wakeup";   //ap端通知cp端是否小度唤醒
    }

}
