/*
 * Defines the shared string and int constants used to build and read intents: action names that
 * select a map screen, keys for extras, and two small groups of numeric constants. Everything is a
 * compile-time constant, so the values are inlined wherever they are referenced.
 */
package com.baidu.baidumaps.common.intent;

public class IntentConstants {

    /**
     * This is an inner class, but its members are static constants, so callers read them as
     * IntentConstants.SizeLimits.SIZE_30 without any instance. Each value equals the number in its
     * name.
     */
    public class SizeLimits {
        public final static int SIZE_30 = 30;
        public final static int SIZE_10 = 10;
        public final static int SIZE_26 = 26;
        public final static int SIZE_80 = 80;
        public final static int SIZE_35 = 35;
        public final static int SIZE_120 = 120;
        public final static int SIZE_19 = 19;
        public final static int SIZE_6 = 6;
    }

    /**
     * Eight consecutive codes from 0 to 7, each equal to its suffix.
     */
    public class TypeCodes {
        public final static int TYPE_0 = 0;
        public final static int TYPE_1 = 1;
        public final static int TYPE_2 = 2;
        public final static int TYPE_3 = 3;
        public final static int TYPE_4 = 4;
        public final static int TYPE_5 = 5;
        public final static int TYPE_6 = 6;
        public final static int TYPE_7 = 7;
    }

    public class ParamKeys {
        public static final String mapMode = "map_mode";

        public static final String ptSelType = "pt_sel_type";

        /**
         * ptxKey and ptxAltKey are the same string "ptx", as are ptyKey and ptyAltKey, so a value
         * stored under one is read back under the other.
         */
        public static final String ptxKey = "ptx";
        public static final String ptyKey = "pty";
        public static final String bound = "bound";
        public static final String ptxAltKey = "ptx";
        public static final String ptyAltKey = "pty";

        public static final String address = "address";
        public static final String level = "level";
        public static final String accFlag = "accFlag";
        public static final String index = "index";
        public static final String type = "type";
        public static final String showBusLine = "showBusLine";
        public static final String lineIndex = "lineIndex";
        /**
         * This duplicates lineIndex, and typeAlt and stopIndexAlt also duplicate type and
         * stopIndex. Each pair names one extra, not two.
         */
        public static final String lineIndexAlt = "lineIndex";
        public static final String stopIndex = "stopIndex";
        public static final String showPoi = "showPoi";
        public static final String routeType = "routeType";
        public static final String busIndex = "busIndex";
        public static final String stepIndex = "stepIndex";
        public static final String regeoIndex = "regeoIndex";
        public static final String typeAlt = "type";
        public static final String stopIndexAlt = "stopIndex";
        public static final String indoorTitle = "indoorTitle";
        public static final String favKey = "favKey";
        public static final String favType = "favType";
        /**
         * Unlike the camelCase keys above, these keys are snake_case strings. Intent extras match
         * keys exactly, so the spelling must be kept.
         */
        public static final String pushType = "push_type";
        public static final String generalNotificationType = "general_notification_type";
        public static final String poibkgUid = "poibkg_uid";
        public static final String traffic = "traffic";
        public static final String selectedCrossBusType = "selected_cross_bus_type";
        public static final String dataCacheKey = "data_cache_key";
        public static final String indoorFloor = "indoor_floor";
        public static final String indoorBuildingId = "indoor_building_id";
    }

    /**
     * Every action here except LISTEN_MARKER begins with the same package-style prefix. The
     * receiver compares action strings exactly.
     */
    public class ActionNames {
        public static final String VIEW_MAP = "com.baidu.BaiduMap.map_act_view_map";
        public static final String VIEW_POI = "com.baidu.BaiduMap.map_act_view_poi";
        public static final String VIEW_ROUTE = "com.baidu.BaiduMap.map_act_view_route";
        public static final String VIEW_BUSLINE = "com.baidu.BaiduMap.map_act_view_busline";
        public static final String SELECT_POINT = "com.baidu.BaiduMap.map_act_select_point";
        public static final String VIEW_REGEO = "com.baidu.BaiduMap.map_act_view_regeo";
        public static final String VIEW_BUSSTOP = "com.baidu.BaiduMap.map_act_view_busstop";
        public static final String VIEW_FAV = "com.baidu.BaiduMap.map_act_view_fav";
        public static final String OPEN_URI = "com.baidu.BaiduMap.map_act_open_uri";
        public static final String PUSH = "com.baidu.BaiduMap.map_act_push";
        public static final String VIEW_FRIENDS = "com.baidu.BaiduMap.map_act_view_friends";
        public static final String CAPTURE_SCREEN = "com.baidu.BaiduMap.map_act_capture_screen";
        public static final String VIEW_MARKPOI = "com.baidu.BaiduMap.map_act_view_markpoi";
        /**
         * This is a bare string with no prefix, so it must be used verbatim wherever the action is
         * matched.
         */
        public static final String LISTEN_MARKER = "listenmarker";
        public static final String VIEW_OFFLINEMAP = "com.baidu.BaiduMap.map_act_view_offlinemap";
        public static final String VIEW_POIBKG = "com.baidu.BaiduMap.map_act_view_poibkg";
        /**
         * This one uses "map_action_view" rather than the "map_act_view" pattern of the other
         * actions.
         */
        public static final String SHARELOCATION_MAIN = "com.baidu.BaiduMap.map_action_view_sharelocation_main_activity";
    }

}
