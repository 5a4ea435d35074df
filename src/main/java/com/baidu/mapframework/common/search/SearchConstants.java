/*
 * Declares the int, boolean and String constants and string arrays that search and route code
 * refers to, in an outer class and several static nested holder classes. No logic runs here. The
 * String values act as keys or event names, so writer and reader must use identical text, and the
 * ints are codes compared by value. Every field except ENABLE_FLAG is a compile-time constant or a
 * final array reference, so javac copies the primitive and String values into each referencing
 * class, and a changed value takes effect there only after that class is recompiled.
 */
package com.baidu.mapframework.common.search;

/**
 * Several names in this class share one value, such as MODE_TYPE_2 and MODE_TYPE_ALT_2 or
 * STATE_FIRST and STATE_TYPE_ONE. A switch cannot list two of them as separate case labels, and a
 * comparison cannot tell which name a caller meant.
 */
public class SearchConstants {
    public static final int MODE_TYPE_2 = 2;
    public static final int MODE_TYPE_3 = 3;
    public static final int MODE_TYPE_0 = 0;
    public static final int MODE_TYPE_1 = 1;
    public static final int MODE_TYPE_ALT_2 = 2;
    public static final int MODE_TYPE_4 = 4;
    public static final int MODE_TYPE_5 = 5;
    public static final int MODE_TYPE_6 = 6;

    /**
     * 300000 is 300 seconds if the value is read as milliseconds, as the name states.
     */
    public static final int REQUEST_TIMEOUT_MS = 300000;

    public static final int REQUEST_RETRY_COUNT = 10;

    /**
     * Not final, so it is one mutable value shared by the whole process. javac does not inline it,
     * each reader sees the current assignment, and any class that can see it can change it at run
     * time.
     */
    public static boolean ENABLE_FLAG = true;

    /**
     * Evaluates to 120 (2 × 60); as a constant expression it is still inlined into callers just as
     * the literal would be.
     */
    public static final int REFRESH_INTERVAL_SEC = 2 * 60;

    public static final int PAGE_SIZE_SMALL = 15;

    /**
     * The STATE_* values overlap: 0 is STATE_NONE and STATE_INDEX_ZERO, 1 is STATE_FIRST and
     * STATE_TYPE_ONE, 2 is STATE_SECOND and STATE_INDEX_TWO, and 3 is STATE_TYPE_THREE and
     * STATE_INDEX_THREE.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_FIRST = 1;
    public static final int STATE_SECOND = 2;
    public static final int STATE_TYPE_ONE = 1;
    public static final int STATE_TYPE_THREE = 3;
    public static final int STATE_INDEX_TWO = 2;
    public static final int STATE_INDEX_ZERO = 0;
    public static final int STATE_INDEX_THREE = 3;

    /**
     * If these sizes are edited, keep PAGE_SIZE_SMALL (15) below PAGE_SIZE_LARGE (9000) and that
     * below PAGE_SIZE_MAX (10000), so that the names still match their order.
     */
    public static final int PAGE_SIZE_LARGE = 9000;
    public static final int PAGE_SIZE_MAX = 10000;

    /** 我的家 */
    public static final String HOME_ADDR_CLICK_EVENT = "home_addr_click";
    /**
     * These event names, like the home entry above, are plain literals. Code that matches on them
     * compares exact text, so a changed literal no longer matches values produced under the old
     * one.
     */
    public static final String COMPANY_ADDR_CLICK_EVENT = "company_addr_click";
    public static final String USER_ADD_ADDR_CLICK_EVENT = "user_add_addr_click";

    public static final String TTS_PLAY_DURATION_KEY = "tts_play_duration";

    public static final String TYPE_KEY = "type";

    /**
     * The CODE_* values run from 0 down to -4 in steps of one. FLAG_ONE and FLAG_TWO repeat 1 and
     * 2, which TYPE_ONE, TYPE_TWO and FLAG_ONE_LOWER also use.
     */
    public static final int CODE_ZERO = 0;
    public static final int CODE_NEG_ONE = -1;
    public static final int CODE_NEG_TWO = -2;
    public static final int CODE_NEG_THREE = -3;
    public static final int CODE_NEG_FOUR = -4;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;

    /**
     * There are three separate keys, one for each kind of entry, so a value kept under one key
     * never answers a lookup under another.
     */
    public static final String SHOW_HOME_SHORTCUT_DIALOG_KEY = "show_home_shortcut_dlg";
    public static final String SHOW_COMPANY_SHORTCUT_DIALOG_KEY = "show_company_shortcut_dlg";
    public static final String SHOW_USER_ADD_SHORTCUT_DIALOG_KEY = "show_user_add_shortcut_dlg";
    public static final String MCAR_PREFER_TYPE_KEY = "mcar_prefer_type";

    public static final String HAS_ROUTE_RESULT_KEY = "hasRouteResult";

    public static final String ROUTE_UNIQ_ID_KEY = "route_uniq_id";

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public static final String EXP_TYPE_KEY = "exptype";

    public static final String EXP_TIME_KEY = "exptime";

    public static final String DEP_ALL_KEY = "depall";

    public static final int FLAG_ZERO = 0;

    public static final int FLAG_ONE_LOWER = 1;

    /**
     * Five sort labels: price low to high, price high to low, departure early to late, departure
     * late to early, and total travel time shortest first. The array reference is final but its
     * elements are not, so assigning to an element changes the labels for every user.
     */
    public static final String[] SORT_OPTIONS_FULL = {
            "价格 由低到高", "价格 由高到低", "出发时间 由早到晚", "出发时间 由晚到早", "全程时间 由少到多"};

    /**
     * Holds the first four entries of SORT_OPTIONS_FULL in the same order, without the total-time
     * option, so an index from 0 to 3 names the same sort in both arrays.
     */
    public static final String[] SORT_OPTIONS_SHORT = {"价格 由低到高", "价格 由高到低", "出发时间 由早到晚", "出发时间 由晚到早"};

    /**
     * Eight compass names running clockwise from north: index 0 is north, 2 east, 4 south and 6
     * west. The trailing comma adds no element, so the length is 8 and index 8 is out of bounds.
     */
    public static final String[] DIRECTION_NAMES = { "北", "东北", "东", "东南", "南", "西南", "西", "西北",};

    public static class ModeConstants {
        public static final int MODE_FIRST = 1;
        public static final int MODE_SECOND = 2;
        public static final int MODE_THIRD = 3;
    }

    public static class EventConstants {
        public static final int EVENT_NONE = 0;
        public static final int EVENT_CODE_BASE = 1000;
        public static final int EVENT_CODE_NEXT = 1001;
        public static final int EVENT_CODE_LAST = 1002;
    }

    public static class SwitchConstants {
        public static final int SWITCH_OFF = 0;
        public static final int SWITCH_ON = 1;
    }

    /**
     * The values form two runs, 107 to 112 and 145 to 150, and are listed out of numeric order.
     */
    public static class RouteTypeConstants {
        public static final int ROUTE_TYPE_145 = 145;
        public static final int ROUTE_TYPE_148 = 148;
        public static final int ROUTE_TYPE_146 = 146;
        public static final int ROUTE_TYPE_149 = 149;
        public static final int ROUTE_TYPE_147 = 147;
        public static final int ROUTE_TYPE_150 = 150;
        public static final int ROUTE_TYPE_112 = 112;
        public static final int ROUTE_TYPE_111 = 111;
        public static final int ROUTE_TYPE_110 = 110;
        public static final int ROUTE_TYPE_109 = 109;
        public static final int ROUTE_TYPE_108 = 108;
        public static final int ROUTE_TYPE_107 = 107;

    }

    public static class SortConstants {
        public static final int SORT_ZERO = 0;
        public static final int SORT_ONE = 1;
        public static final int SORT_TWO = 2;
    }


    /**
     * Mixes one lower-case String key, int codes 0 to 3, and an upper-case key literal; lookups
     * match exact case.
     */
    public static class InputKeys {
        public static final String INPUT_START_END_KEY = "input_start_end";
        public static final int INPUT_TYPE_ZERO = 0;
        public static final int INPUT_TYPE_ONE = 1;
        public static final int INPUT_TYPE_TWO = 2;
        public static final int INPUT_TYPE_THREE = 3;
        public static final String WHICH_THROUGH_SELECT_KEY = "WHICH_THROUGH_SELECT";
    }

    public static class HandleKeys {
        public static final String HANDLE_TYPE_KEY = "handle_type";
        public static final String INPUT_PARAM_KEY = "input_param";
        public static final String NAVI_END_KEY = "navi_end";
    }

    public static class StepConstants {
        public static final int STEP_ONE = 1;
        public static final int STEP_TWO = 2;
        public static final int STEP_THREE = 3;
        public static final int STEP_FOUR = 4;
        public static final int STEP_FIVE = 5;
        public static final int STEP_SIX = 6;
        public static final int STEP_SEVEN = 7;
    }

    /**
     * Key names for values that describe a route plan, its steps, and related taxi and coach legs.
     * Every reader and writer of an entry must use the literal exactly as spelled here.
     */
    public static class RoutePlanKeys {

        public static final String TIP_TEXT_KEY = "tip_text";

        public static final String TIP_BACKGROUND_KEY = "tip_background";

        public static final String ROUTE_ITEM_LINK_PRICE_KEY = "route_item_link_price";

        public static final String TIP_LABEL_KEY = "tip_label";

        public static final String TIP_LABEL_BACKGROUND_KEY = "tip_label_background";

        public static final String TIP_RTBUS_KEY = "tip_rtbus";

        public static final String ARRIVE_TIME_KEY = "arrive_time";

        public static final String START_TIME_KEY = "start_time";

        public static final String END_TIME_KEY = "end_time";

        public static final String START_STATION_NAME_KEY = "start_station_name";

        public static final String END_STATION_NAME_KEY = "end_station_name";

        public static final String ROUTE_BUS_STAY_TIME_KEY = "route_bus_stay_time";

        /**
         * The literal ends in "cty", not the full word in the constant name. Go through this
         * constant rather than retyping the text, since lookups match the literal exactly.
         */
        public static final String ROUTE_BUS_STAY_CITY_KEY = "route_bus_stay_cty";

        public static final String ROUTE_BUS_CROSS_CITY_INFO_KEY = "route_bus_cross_city_info";

        public static final String ROUTE_BUS_CROSS_START_DATE_FLAG_KEY = "route_bus_cross_start_date_flag";

        public static final String ROUTE_BUS_CROSS_END_DATE_FLAG_KEY = "route_bus_cross_end_date_flag";

        public static final String DATE_KEY = "date";

        public static final String PRICE_KEY = "price";

        public static final String DISCOUNT_KEY = "discount";

        public static final String ROUTES_INDEX_KEY = "routes_index";

        public static final String STEPS_INDEX_KEY = "steps_index";

        public static final String STEP_TIP_KEY = "step_tip";

        public static final String STEP_TIP_TEXT_KEY = "step_tip_text";

        public static final String STEP_LINE_STOPS_KEY = "step_line_stops";

        public static final String LINE_STOPS_COUNT_KEY = "line_stops_count";

        public static final String STEP_DICT_INSTRUCTIONS_KEY = "step_dictinstructions";

        public static final String ROUTE_PLAN_KEY = "routePlan";

        public static final String STEP_FOOT_NAVI_KEY = "step_foot_navi";

        public static final String STEP_TIP_BACKGROUND_KEY = "step_tip_background";

        public static final String FROM_WHICH_PAGE_KEY = "from_which_page";

        public static final String IS_BACK_WAY_KEY = "is_back_way";

        public static final String START_LOC_KEY = "start_loc";
        public static final String END_LOC_KEY = "end_loc";

        public static final String STOPS_POS_KEY = "stops_pos";

        /**
         * Taxi keys come in from/to pairs, giving latitude, longitude, display text and an airport
         * marker for each end, eight keys in all.
         */
        public static final String TAXI_FROM_LAT_KEY = "taxi_from_where_loc_lat";
        public static final String TAXI_FROM_LNG_KEY = "taxi_from_where_loc_lng";
        public static final String TAXI_TO_LAT_KEY = "taxi_go_where_loc_lat";
        public static final String TAXI_TO_LNG_KEY = "taxi_go_where_loc_lng";
        public static final String TAXI_FROM_TEXT_KEY = "taxi_from_where_text";
        public static final String TAXI_TO_TEXT_KEY = "taxi_go_where_text";
        public static final String TAXI_FROM_HAS_AIRPORT_KEY = "taxi_from_has_airport";
        public static final String TAXI_TO_HAS_AIRPORT_KEY = "taxi_go_has_airport";

        public static final String SOURCE_FROM_KEY = "source_from";

        public static final int STEP_TYPE_ONE = 1;

        public static final int STEP_TYPE_ZERO = 0;

        public static final String BUS_INDEX_KEY = "busIndex";

        public static final String SEGMENT_INDEX_KEY = "segmentIndex";

        public static final String ITEM_TITLE_KEY = "ItemTitle";

        /**
         * The literal is spelled "ItemInstrution", which differs from the constant name, and it is
         * matched exactly, so use the constant instead of typing the key.
         */
        public static final String ITEM_INSTRUCTION_KEY = "ItemInstrution";

        public static final String ITEM_STREET_SCAPE_KEY = "ItemStreetScape";

        public static final String ITEM_TYPE_KEY = "ItemType";

        public static final String ITEM_IMAGE_KEY = "ItemImage";

        public static final String ITEM_IMAGE_UP_KEY = "ItemImageUp";

        public static final String ITEM_IMAGE_DOWN_KEY = "ItemImageDown";

        public static final String FOCUS_INDEX_KEY = "FocusIndex";

        public static final String ITEM_TIME_KEY = "ItemTime";

        public static final String COACH_START_COORD_KEY = "coach_start_coordinate";
        public static final String COACH_END_COORD_KEY = "coach_end_coordinate";
        public static final String COACH_START_NAME_KEY = "coach_start_name";
        public static final String COACH_END_NAME_KEY = "coach_end_name";
        public static final String COACH_PROVIDER_URL_KEY = "coach_provider_url";
        public static final String COACH_START_UID_KEY = "coach_start_uid";
        public static final String COACH_END_UID_KEY = "coach_end_uid";
        public static final String COACH_END_TYPE_KEY = "coach_end_type";

        public static final String ITEM_DISTANCE_KEY = "ItemDistance";

        public static final String ITEM_WALK_TOTAL_KEY = "ItemWalkTotal";

        public static final String ITEM_TAXI_KEY = "ItemTaxi";

        public static final String IS_FROM_FAVORITE_KEY = "is_from_favorite";

        public static final String ITEM_TRAFFIC_CONDITION_KEY = "ItemTrafficCondition";

        public static final String TIP_KEY = "tip";

    }

    /**
     * The FLAG_BIT_* values are declared in the order 1, 3, 2. The FLAG_MODE_* values from 1
     * upward are distinct powers of two, each a single bit, so any subset can be OR-ed together
     * and tested again with AND.
     */
    public static class RouteFlagConstants {
        public static final int FLAG_NONE = 0;
        public static final int FLAG_BIT_ONE = 1;
        public static final int FLAG_BIT_THREE = 3;
        public static final int FLAG_BIT_TWO = 2;

        public static final int FLAG_MODE_ZERO = 0;
        public static final int FLAG_MODE_ONE = 1;
        public static final int FLAG_MODE_TWO = 2;
        public static final int FLAG_MODE_FOUR = 4;
        public static final int FLAG_MODE_EIGHT = 8;
        public static final int FLAG_MODE_SIXTEEN = 16;
        public static final int FLAG_MODE_THIRTYTWO = 32;
        /**
         * Both arrays list the 16, 2 and 8 flags in that order, and the large one inserts 4 before
         * 8. OR-ing all elements gives 26 for the small set and 30 for the large one. The
         * references are final but the elements are writable, so a write changes the shared set.
         */
        public static final int[] FLAG_SET_SMALL = new int[] {FLAG_MODE_SIXTEEN, FLAG_MODE_TWO, FLAG_MODE_EIGHT};
        public static final int[] FLAG_SET_LARGE = new int[] {FLAG_MODE_SIXTEEN, FLAG_MODE_TWO, FLAG_MODE_FOUR, FLAG_MODE_EIGHT};
    }

    public static class MultiRouteLabelKeys {
        public static final String MRTL_LABEL_KEY = "mrtl_label";
        public static final String MRTL_TRAFFIC_KEY = "mrtl_traffic";
        public static final String MRTL_DISTANCE_KEY = "mrtl_distance";
        public static final String MRTL_DURATION_KEY = "mrtl_duration";
    }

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

    public static class PageFromConstants {
        public static final String PAGE_FROM_KEY = "page_from";

        public static final boolean PAGE_FROM_FLAG_TRUE = true;
        public static final boolean PAGE_FROM_FLAG_FALSE = false;
    }

    public static class ListStateConstants {

        public static final int LIST_STATE_ZERO = 0;

        public static final int LIST_STATE_TEN = 10;

        public static final int LIST_STATE_TWENTY = 20;

        public static final int LIST_STATE_THIRTY = 30;

    }

    /**
     * The levels rise 0, 15, 25, 30 with uneven gaps, so they cannot be derived from an index by a
     * fixed stride.
     */
    public static class ScrollLevelConstants {

        public static final int SCROLL_LEVEL_ZERO = 0;

        public static final int SCROLL_LEVEL_FIFTEEN = 15;

        public static final int SCROLL_LEVEL_TWENTYFIVE = 25;

        public static final int SCROLL_LEVEL_THIRTY = 30;

    }

}
