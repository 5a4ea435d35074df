/*
 * Collects route constants in one holder class and a set of static nested holder classes, and
 * declares no methods. The integer groups give filter, mode, state, result, sort and flag codes.
 * The string groups give key names whose literal text must match wherever a value is stored or
 * read. SORT_OPTIONS repeats the first four entries of SORT_OPTIONS_FULL in the same order, and
 * DIRECTIONS lists eight compass points clockwise from north. Only ENABLED_FLAG is not final, so
 * it is the one piece of shared mutable state.
 */
package com.baidu.baidumaps.route;

public class RouteConstants {

    /**
     * Filter codes run from 0 to 6, and FILTER_ALL is 3, which equals FILTER_FIRST | FILTER_SECOND
     * (1 | 2). The codes 4 to 6 have no such bit meaning in this class, so they compare only as
     * plain values.
     */
    public static final int FILTER_NONE = 0;
    public static final int FILTER_FIRST = 1;
    public static final int FILTER_SECOND = 2;
    public static final int FILTER_ALL = 3;
    public static final int FILTER_FOURTH = 4;
    public static final int FILTER_FIFTH = 5;
    public static final int FILTER_SIXTH = 6;

    /**
     * 300000 ms is five minutes. TIMEOUT_SEC_SHORT below is counted in seconds, so check the unit
     * suffix before mixing the two.
     */
    public static final int TIMEOUT_MS_LONG = 300000;
    public static final int MAX_ITEMS = 10;
    /**
     * Unlike every other member, this field is not final, so any code can reassign it and the new
     * value is shared by every user of the class; it starts as true.
     */
    public static boolean ENABLED_FLAG = true;
    /**
     * Written as 60 * 2, so it holds 120 seconds, two minutes, and is folded into a compile-time
     * constant.
     */
    public static final int CACHE_SECONDS = 60 * 2;

    public static final int TIMEOUT_SEC_SHORT = 15;
    /**
     * The state codes 0, 1 and 2 follow the order idle, running, done, so a later state always has
     * the larger number.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;

    /**
     * These are declared out of numeric order (1, 3, 2, 0). MODE_DEFAULT_THREE is an alias of
     * MODE_THREE, so both hold 3, and changing MODE_THREE also changes the default.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_THREE = 3;
    public static final int MODE_TWO = 2;
    public static final int MODE_ZERO = 0;
    public static final int MODE_DEFAULT_THREE = MODE_THREE;
    /**
     * 9000 ms is nine seconds, and LONG_WAIT_MS is ten seconds, one second more.
     */
    public static final int WAIT_MS = 9000;
    public static final int LONG_WAIT_MS = 10000;

    /**
     * These three click keys share the suffix _addr_click and mirror the three SHOW_*_SHORTCUT_DLG
     * keys below: home, company and user-added address.
     */
    public static final String HOME_ADDR_CLICK = "home_addr_click";
    public static final String COMPANY_ADDR_CLICK = "company_addr_click";
    public static final String USER_ADD_ADDR_CLICK = "user_add_addr_click";

    public static final String TTS_PLAY_DURATION = "tts_play_duration";
    public static final String TYPE = "type";

    /**
     * Zero means success and every other code is negative, from -1 down to -4, so a test of result
     * < 0 catches all of them.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_ERROR = -1;
    public static final int RESULT_NOT_FOUND = -2;
    public static final int RESULT_TIMEOUT = -3;
    public static final int RESULT_NETWORK_ERROR = -4;

    public static final int SELECT_START = 1;
    public static final int SELECT_END = 2;

    public static final String SHOW_HOME_SHORTCUT_DLG = "show_home_shortcut_dlg";
    public static final String SHOW_COMPANY_SHORTCUT_DLG = "show_company_shortcut_dlg";
    public static final String SHOW_USER_ADD_SHORTCUT_DLG = "show_user_add_shortcut_dlg";

    public static final String MCAR_PREFER_TYPE = "mcar_prefer_type";

    public static final String HAS_ROUTE_RESULT = "hasRouteResult"; // 路线搜索是否有结果

    public static final int ROUTE_TYPE_FIRST = 1;
    public static final int ROUTE_TYPE_SECOND = 2;
    public static final int ROUTE_TYPE_THIRD = 3;

    public static final String EXP_TYPE = "exptype";
    public static final String EXP_TIME = "exptime";
    public static final String DEP_ALL = "depall";

    /**
     * SORT_DEFAULT is 0, so an int field that was never set already reads as the default sort.
     */
    public static final int SORT_DEFAULT = 0;
    public static final int SORT_BY_PRICE = 1;
    public static final int SORT_BY_TIME = 2;

    /**
     * 列表选择--["价格 由低到高", "价格 由高到低", "出发时间 由早到晚", "出发时间 由晚到早", "全程时间 由少到多"]
     */
    public static final String[] SORT_OPTIONS_FULL = {"价格 由低到高", "价格 由高到低",
            "出发时间 由早到晚", "出发时间 由晚到早", "全程时间 由少到多"};
    /**
     * 列表选择--["价格 由低到高", "价格 由高到低", "出发时间 由早到晚", "出发时间 由晚到早"]
     */
    public static final String[] SORT_OPTIONS = {"价格 由低到高", "价格 由高到低",
            "出发时间 由早到晚", "出发时间 由晚到早"};
    /**
     *  8个方向
     */
    public static final String[] DIRECTIONS = {"北", "东北", "东",
            "东南", "南", "西南", "西", "西北"};

    /**
     * Values repeat across groups here: AVOID_BUS and AVOID_HIGHWAY are both 1, AVOID_WALK and
     * AVOID_TOLL are both 2, and AVOID_NONE and DEFAULT_NONE are both 0. A value alone therefore
     * does not tell which group it came from.
     */
    public static class AvoidFlags {
        public static final int AVOID_NONE = 0;
        public static final int AVOID_BUS = 1;
        public static final int AVOID_SUBWAY = 3;
        public static final int AVOID_WALK = 2;
        public static final int DEFAULT_NONE = 0;
        public static final int AVOID_HIGHWAY = 1;
        public static final int AVOID_TOLL = 2;
        /**
         * From here on the values are single bits, 4, 8, 16 and 32, partly written in hex (0x10 is
         * 16), so they can be combined with OR and still be told apart. AVOID_SUBWAY, at 3, equals
         * 1 | 2 and is not a single bit.
         */
        public static final int AVOID_CONGESTION = 0x00000004;
        public static final int AVOID_FERRY = 0x00000008;
        public static final int AVOID_TRAFFIC_JAM = 0x00000010;
        public static final int AVOID_OTHER = 32;
        /**
         * Both arrays keep the order traffic jam, toll, ferry. A is {16, 2, 8}, and B inserts
         * AVOID_CONGESTION before AVOID_FERRY, giving {16, 2, 4, 8}.
         */
        public static final int[] AVOID_OPTIONS_A = {AVOID_TRAFFIC_JAM, AVOID_TOLL, AVOID_FERRY};
        public static final int[] AVOID_OPTIONS_B = {AVOID_TRAFFIC_JAM, AVOID_TOLL, AVOID_CONGESTION, AVOID_FERRY};

    }

    public static class BusRouteType {
        public static final int BUS_TYPE_ONE = 1;
        public static final int BUS_TYPE_TWO = 2;
        public static final int BUS_TYPE_THREE = 3;
    }

    /**
     * Sort order codes count from 0, unlike the ModeType and BusRouteType codes, which count from
     * 1.
     */
    public static class SortOrder {
        public static final int ORDER_FIRST = 0;
        public static final int ORDER_SECOND = 1;
        public static final int ORDER_THIRD = 2;
    }

    /**
     * Success is 0, as with RESULT_SUCCESS, but the other codes here are positive and consecutive,
     * 1000 to 1002, unlike the negative RESULT_* codes in the outer class.
     */
    public static class ResultCode {

        public static final int CODE_SUCCESS = 0;
        public static final int CODE_FIRST = 1000;
        public static final int CODE_SECOND = 1001;
        public static final int CODE_THIRD = 1002;
    }

    public static class ToggleMode {

        public static final int OFF = 0;
        public static final int ON = 1;
    }

    /**
     * Each name spells out its own value, and the declarations are not in numeric order, so look a
     * layer up by name rather than by position.
     */
    public static class LayerType {
        public static final int LAYER_ID_145 = 145;
        public static final int LAYER_ID_148 = 148;
        public static final int LAYER_ID_146 = 146;
        public static final int LAYER_ID_149 = 149;
        public static final int LAYER_ID_147 = 147;
        public static final int LAYER_ID_150 = 150;
        public static final int LAYER_ID_112 = 112;
        public static final int LAYER_ID_111 = 111;
        public static final int LAYER_ID_110 = 110;
        public static final int LAYER_ID_109 = 109;
        public static final int LAYER_ID_108 = 108;
        public static final int LAYER_ID_107 = 107;

    }

    /**
     * All four keys carry the mrtl_ prefix in their string, covering label, traffic, distance and
     * duration.
     */
    public static class MrtlKeys {
        public static final String MRTL_LABEL_KEY = "mrtl_label";
        public static final String MRTL_TRAFFIC_KEY = "mrtl_traffic";
        public static final String MRTL_DISTANCE_KEY = "mrtl_distance";
        public static final String MRTL_DURATION_KEY = "mrtl_duration";
    }


    /**
     * Every key string starts with traffic_remind_. The start and end points each have a name key
     * and a location key.
     */
    public static class TrafficRemindKeys {
        public static final String TRAFFIC_REMIND_KEY = "traffic_remind_key";
        public static final String TRAFFIC_REMIND_LABEL = "traffic_remind_label";
        public static final String TRAFFIC_REMIND_START_NAME = "traffic_remind_start_name";
        public static final String TRAFFIC_REMIND_END_NAME = "traffic_remind_end_name";
        public static final String TRAFFIC_REMIND_START_LOC = "traffic_remind_start_loc";
        public static final String TRAFFIC_REMIND_END_LOC = "traffic_remind_end_loc";
        public static final String TRAFFIC_REMIND_SWITCH = "traffic_remind_switch";
        public static final String TRAFFIC_REMIND_TIME = "traffic_remind_time";
        public static final String TRAFFIC_REMIND_CYCLE = "traffic_remind_cycle";

    }

    /**
     * PAGE_FROM_KEY is the only string here; IS_ENABLED and IS_DISABLED are just the boolean
     * literals true and false.
     */
    public static class PageFlags {
        public static final String PAGE_FROM_KEY = "page_from";
        public static final boolean IS_ENABLED = true;
        public static final boolean IS_DISABLED = false;

    }

    /**
     * The levels rise in steps of 10 from 0 to 30, so a higher number means a higher level.
     */
    public static class PriorityLevel {
        public static final int LEVEL_NONE = 0;
        public static final int LEVEL_LOW = 10;
        public static final int LEVEL_MID = 20;
        public static final int LEVEL_HIGH = 30;

    }

    /**
     * The thresholds are 0, 15, 25 and 30, with uneven gaps. THRESHOLD_SHORT happens to equal
     * TIMEOUT_SEC_SHORT at 15, but nothing in this class ties the two together.
     */
    public static class ThresholdLevel {
        public static final int THRESHOLD_NONE = 0;
        public static final int THRESHOLD_SHORT = 15;
        public static final int THRESHOLD_MEDIUM = 25;
        public static final int THRESHOLD_LONG = 30;

    }
    /**
     * The key strings mix camelCase ("busIndex", "ItemTitle") and snake_case ("coach_start_name").
     * Each must be copied exactly, not derived from the constant name.
     */
    public static class RouteExtraKeys {
        public static final String BUS_INDEX = "busIndex";
        public static final String SEGMENT_INDEX = "segmentIndex";
        public static final String ITEM_TITLE = "ItemTitle";
        /**
         * The stored key text is "ItemInstrution", which differs from the constant name by one
         * letter. Writers and readers must both go through this constant so the text matches.
         */
        public static final String ITEM_INSTRUCTION = "ItemInstrution";
        public static final String ITEM_STREET_SCAPE = "ItemStreetScape";
        public static final String ITEM_TYPE = "ItemType";
        public static final String ITEM_IMAGE = "ItemImage";
        public static final String ITEM_IMAGE_UP = "ItemImageUp";
        public static final String ITEM_IMAGE_DOWN = "ItemImageDown";
        public static final String FOCUS_INDEX = "FocusIndex";
        public static final String ITEM_TIME = "ItemTime";
        public static final String COACH_START_COORDINATE = "coach_start_coordinate";
        public static final String COACH_END_COORDINATE = "coach_end_coordinate";
        public static final String COACH_START_NAME = "coach_start_name";
        public static final String COACH_END_NAME = "coach_end_name";
        public static final String COACH_PROVIDER_URL = "coach_provider_url";
        public static final String COACH_START_UID = "coach_start_uid";
        public static final String COACH_END_UID = "coach_end_uid";
        public static final String COACH_END_TYPE = "coach_end_type";
        public static final String ITEM_DISTANCE = "ItemDistance";
        public static final String ITEM_WALK_TOTAL = "ItemWalkTotal";
        public static final String ITEM_TAXI = "ItemTaxi";
        public static final String IS_FROM_FAVORITE = "is_from_favorite";

        public static final String ITEM_TRAFFIC_CONDITION = "ItemTrafficCondition";
        public static final String TIP = "tip";
        public static final String TIP_TEXT = "tip_text";
        public static final String TIP_BACKGROUND = "tip_background";

        public static final String ROUTE_ITEM_LINK_PRICE = "route_item_link_price";
        public static final String TIP_LABEL = "tip_label";
        public static final String TIP_LABEL_BACKGROUND = "tip_label_background";
        public static final String TIP_RTBUS = "tip_rtbus";
        public static final String ARRIVE_TIME = "arrive_time";
        public static final String START_TIME = "start_time";
        public static final String END_TIME = "end_time";
        public static final String START_STATION_NAME = "start_station_name";
        public static final String END_STATION_NAME = "end_station_name";
        public static final String BUS_STAY_TIME="route_bus_stay_time";//停留时间
        public static final String BUS_STAY_CITY="route_bus_stay_cty";//停留城市
        public static final String BUS_CROSS_CITY_INFO="route_bus_cross_city_info";//跨城,停留Info
        public static final String BUS_CROSS_START_DATE_FLAG="route_bus_cross_start_date_flag";
        public static final String BUS_CROSS_END_DATE_FLAG="route_bus_cross_end_date_flag";

        public static final String DATE = "date";
        /**
         * The key for ROUTE_PRICE is just "price", with no route prefix.
         */
        public static final String ROUTE_PRICE = "price";
        public static final String DISCOUNT = "discount";

        public static final String ROUTES_INDEX = "routes_index";
        public static final String STEPS_INDEX = "steps_index";
        public static final String STEP_TIP = "step_tip";
        public static final String STEP_TIP_TEXT = "step_tip_text";
        public static final String STEP_LINE_STOPS = "step_line_stops";
        public static final String LINE_STOPS_COUNT = "line_stops_count";
        public static final String STEP_DICT_INSTRUCTIONS = "step_dictinstructions";
        public static final String ROUTE_PLAN = "routePlan";
        public static final String STEP_FOOT_NAVI = "step_foot_navi";
        public static final String STEP_TIP_BACKGROUND = "step_tip_background";
        public static final String FROM_WHICH_PAGE = "from_which_page";
        public static final String IS_BACK_WAY = "is_back_way";

        public static final String START_LOC = "start_loc";
        public static final String END_LOC = "end_loc";
        public static final String STOPS_POS = "stops_pos";

        /**
         * Latitude and longitude are kept as separate entries. The destination keys use "go_where"
         * where the constant names say TO.
         */
        public static final String TAXI_FROM_LAT = "taxi_from_where_loc_lat";
        public static final String TAXI_FROM_LNG = "taxi_from_where_loc_lng";
        public static final String TAXI_TO_LAT = "taxi_go_where_loc_lat";
        public static final String TAXI_TO_LNG = "taxi_go_where_loc_lng";
        public static final String TAXI_FROM_TEXT = "taxi_from_where_text";
        public static final String TAXI_TO_TEXT = "taxi_go_where_text";
        public static final String TAXI_FROM_HAS_AIRPORT = "taxi_from_has_airport";
        public static final String TAXI_TO_HAS_AIRPORT = "taxi_go_has_airport";
        public static final String SOURCE_FROM = "source_from";

        /**
         * These hold 1 and 0 as int values, not booleans.
         */
        public static final int FLAG_ONE = 1;
        public static final int FLAG_ZERO = 0;

    }


    public static class NaviKeys {
        public static final String HANDLE_TYPE = "handle_type";
        public static final String INPUT_PARAM = "input_param";
        public static final String NAVI_END = "navi_end";
    }

    /**
     * Selection types count from 0 to 3. The string of THROUGH_SELECT_KEY is upper case,
     * "WHICH_THROUGH_SELECT", unlike the lower-case INPUT_START_END key beside it.
     */
    public static class ThroughSelectKeys {
        public static final String INPUT_START_END = "input_start_end";
        public static final int SELECT_TYPE_ZERO = 0;
        public static final int SELECT_TYPE_ONE = 1;
        public static final int SELECT_TYPE_TWO = 2;
        public static final int SELECT_TYPE_THREE = 3;
        public static final String THROUGH_SELECT_KEY = "WHICH_THROUGH_SELECT";
    }

    /**
     * Mode keys count from 1 to 7 with no gaps. They are separate from the outer MODE_* values 0
     * to 3, even though 1 to 3 overlap numerically.
     */
    public static class ModeType {

        public static final int MODE_ONE_KEY = 1;
        public static final int MODE_TWO_KEY = 2;
        public static final int MODE_THREE_KEY = 3;
        public static final int MODE_FOUR_KEY = 4;
        public static final int MODE_FIVE_KEY = 5;
        public static final int MODE_SIX_KEY = 6;
        public static final int MODE_SEVEN_KEY = 7;

    }

}
