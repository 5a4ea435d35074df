/*
 * Groups the string and number constants used to build and read map Intents: the action names that
 * pick which map screen to open, the extra keys that carry that screen's arguments, and two sets
 * of plain integer values. The nested classes are inner, not static, but their fields are
 * compile-time constants. Callers therefore read them as
 * MapConstants.ActionConstants.ACTION_VIEW_MAP without creating any instance. Several keys share
 * one string, so a value stored under one key is read back under the other.
 */
package com.baidu.baidumaps.common.mapaction;

/**
 * 地图action相关常量
 */
public class MapConstants {
    //Action相关常量
    public class ActionConstants {
        //底图跳转action
        public static final String ACTION_VIEW_MAP = "com.baidu.BaiduMap.map_act_view_map";
        //底图搜索action
        public static final String ACTION_VIEW_POI = "com.baidu.BaiduMap.map_act_view_poi";
        /**
         * Action strings are compared by value, so changing any literal here changes which Intents
         * match it.
         */
        public static final String ACTION_VIEW_ROUTE = "com.baidu.BaiduMap.map_act_view_route";
        public static final String ACTION_VIEW_BUS_LINE = "com.baidu.BaiduMap.map_act_view_busline";
        public static final String ACTION_SELECT_POINT = "com.baidu.BaiduMap.map_act_select_point";
        public static final String ACTION_VIEW_REGEO = "com.baidu.BaiduMap.map_act_view_regeo";
        public static final String ACTION_VIEW_BUS_STOP = "com.baidu.BaiduMap.map_act_view_busstop";
        public static final String ACTION_VIEW_FAV = "com.baidu.BaiduMap.map_act_view_fav";
        // 截图action
        public static final String ACTION_CAPTURE_SCREEN = "com.baidu.BaiduMap.map_act_capture_screen";
        // Friends Map View
        public static final String ACTION_VIEW_FRIENDS = "com.baidu.BaiduMap.map_act_view_friends";
        public static final String ACTION_OPEN_URI = "com.baidu.BaiduMap.map_act_open_uri";

        public static final String ACTION_PUSH = "com.baidu.BaiduMap.map_act_push";
        public static final String ACTION_VIEW_POI_BKG = "com.baidu.BaiduMap.map_act_view_poibkg";
        /**
         * Uses a map_action_ prefix and a longer name, unlike the map_act_ prefix on the other
         * actions.
         */
        public static final String ACTION_VIEW_SHARE_LOCATION = "com.baidu.BaiduMap.map_action_view_sharelocation_main_activity";
        public static final String ACTION_VIEW_OFFLINE_MAP = "com.baidu.BaiduMap.map_act_view_offlinemap";
        /**
         * A bare word without the com.baidu.BaiduMap. prefix that the other actions carry.
         */
        public static final String ACTION_LISTEN_MARKER = "listenmarker";
        public static final String ACTION_VIEW_MARK_POI = "com.baidu.BaiduMap.map_act_view_markpoi";
    }

    //Action携带参数相关常量
    public class ParamConstants {
        //底图类型
        public static final String TYPE_KEY = "type";
        //poi浏览定位，通用，地图搜索，规划
        public static final String PT_X_KEY = "ptx";
        /**
         * Pairs with PT_X_KEY; VIEW_MAP_PT_X and VIEW_MAP_PT_Y below hold the same "ptx" and "pty"
         * strings.
         */
        public static final String PT_Y_KEY = "pty";
        public static final String PT_SEL_TYPE_KEY = "pt_sel_type";
        //poi浏览，空搜，地图搜索中
        public static final String BOUND_KEY = "bound";
        public static final String MAP_MODE_KEY = "map_mode";
        public static final String LEVEL_KEY = "level";
        public static final String ACC_FLAG_KEY = "accFlag";
        //poi浏览，地图搜索使用
        public static final String INDEX_KEY = "index";

        public static final String RGEO_ADDRESS = "address";

        public static final String ROUTE_TYPE_KEY = "routeType";
        public static final String BUS_INDEX_KEY = "busIndex";
        public static final String STEP_INDEX_KEY = "stepIndex";
        /**
         * Holds "type", the same string as TYPE_KEY, so both constants name one extra.
         */
        public static final String MAP_TYPE_KEY = "type";

        public static final String REGEO_INDEX_KEY = "regeoIndex";
        //地图搜索使用
        public static final String SHOW_POI_KEY = "showPoi";
        //公交搜索使用
        public static final String SHOW_BUS_LINE_KEY = "showBusLine";
        /**
         * LINE_INDEX_KEY and BUS_LINE_INDEX_KEY both hold "lineIndex"; BUS_STOP_INDEX_KEY and
         * STOP_INDEX_KEY both hold "stopIndex".
         */
        public static final String LINE_INDEX_KEY = "lineIndex";
        public static final String BUS_STOP_INDEX_KEY = "stopIndex";
        // 收藏相关常量
        public static final String FAV_KEY = "favKey";
        public static final String FAV_TYPE_KEY = "favType";
        //push推荐UI关键字段
        public static final String PUSH_TYPE_KEY = "push_type";
        public static final String NOTIFICATION_TYPE_KEY = "general_notification_type";
        public static final String POI_BKG_UID_KEY = "poibkg_uid";
        //poi浏览，地图搜索页，聊天分享页
        public static final String TRAFFIC_KEY = "traffic";
        //browselocation
        public static final String SELECTED_CROSS_BUS_TYPE_KEY = "selected_cross_bus_type";
        //poi浏览
        public static final String DATA_CACHE_KEY = "data_cache_key";
        public static final String INDOOR_BUILDING_ID_KEY = "indoor_building_id";
        public static final String INDOOR_FLOOR_KEY = "indoor_floor";

        public static final String INDOOR_TITLE_KEY = "indoorTitle";
        public static final String STOP_INDEX_KEY = "stopIndex";
        public static final String BUS_LINE_INDEX_KEY = "lineIndex";

        /**
         * Same strings as PT_X_KEY and PT_Y_KEY, so a point written with either pair is read by
         * the other.
         */
        public static final String VIEW_MAP_PT_X = "ptx";
        public static final String VIEW_MAP_PT_Y = "pty";
    }

    /**
     * Eight plain integer modes, 0 through 7, each named only by its own value.
     */
    public class ViewModeConstants {
        public static final int VIEW_MODE_0 = 0;
        public static final int VIEW_MODE_1 = 1;
        public static final int VIEW_MODE_2 = 2;
        public static final int VIEW_MODE_3 = 3;
        public static final int VIEW_MODE_4 = 4;
        public static final int VIEW_MODE_5 = 5;
        public static final int VIEW_MODE_6 = 6;
        public static final int VIEW_MODE_7 = 7;
    }

    /**
     * Integer sizes named by their value and listed out of numeric order; no unit is attached
     * here.
     */
    public class DimensionConstants {

        public static final int DIMENSION_80 = 80;
        public static final int DIMENSION_120 = 120;
        public static final int DIMENSION_30 = 30;
        public static final int DIMENSION_26 = 26;
        public static final int DIMENSION_19 = 19;
        public static final int DIMENSION_10 = 10;
        public static final int DIMENSION_6 = 6;
        public static final int DIMENSION_35 = 35;
    }
}
