/*
 * Groups the integer codes that the search layer exchanges with the native engine into three
 * constant-only nested classes: error numbers, monitored search actions and result types.
 * NewSearchNotifier reads a result type from each engine message's arg1 and compares it with
 * SearchResultType values to choose special handling. It checks the error code in arg2 against
 * zero, which is the value ErrorNo.REQUEST_OK holds.
 */
package com.baidu.platform.comapi.newsearch;

public final class NewEvent {

    /**
     * Error numbers reported for a search. NewSearchNotifier.preProcessErrorCode remaps only
     * 111000001 to 111000006, 111000100, 111090001 and 111090002, so BUS_SUBWAY_FILTER_NORESULT
     * (111111113) passes through it unchanged.
     */
    public static final class ErrorNo {

        public static final int API_ERROR = 600;
        public static final int CORE_MEMORY_ALLOCATE_ERROR = 101;
        public static final int CORE_TRANS_CODE_ERROR = 102;
        public static final int ENGIN_DATA_ERR = 3;
        /**
         * The two parse failures are the only negative codes here, which keeps them apart from the
         * engine and network codes.
         */
        public static final int JSON_PARSE_ERROR = -101;
        public static final int NETWORK_CONNECT_ERROR = 1061;
        public static final int NETWORK_DATA_ERROR = 1060;
        public static final int NETWORK_ERROR_404 = 404;
        public static final int NETWORK_INITIAL_OK = 7;
        public static final int NETWORK_INITIALING = 6;
        public static final int NETWORK_SETTING_ERROR = 5;
        public static final int  NETWORK_TIMEOUT_ERROR = 8;
        public static final int OFFLINES_ERR_NOT_FOUND = 21;
        public static final int OFFLINES_ERR_NO_BASEPACKAGE = 19;
        public static final int OFFLINES_ERR_NO_PACKAGE = 20;
        public static final int OFFLINES_ERR_OTHER = 23;
        public static final int OFFLINES_ERR_PARAM_ERROR = 22;
        public static final int PB_PARSE_ERROR = -100;
        public static final int REQHACK_ERROR = 501;
        /**
         * Zero means success: the notifier treats any non-zero arg2 as an error and builds a
         * SearchError instead of fetching a result.
         */
        public static final int REQUEST_OK = 0;
        public static final int RESHACK_FAILED = 503;
        public static final int RESULT_NOT_FOUND = 11;
        public static final int ROUTE_FAILED = 1006;
        public static final int RP_NOT_SUPPORT_BUS = 12;
        public static final int RP_NOT_SUPPORT_BUS_2CITY = 13;
        public static final int RP_ST_EN_TOO_NEAR = 14;
        public static final int SIGN_ERROR = 403;
        public static final int SLIMDATA_FAILED = 504;
        public static final int UPDATE_FILE_CREATE_ERROE = 4;
        public static final int USER_CANCEL = 1;
        
        //成都本地化城市筛选无结果
        public static final int BUS_SUBWAY_FILTER_NORESULT = 111111113;

    }

    /**
     * Actions numbered 201 to 216, with 215 unused. SUGGESTION_SEARCH here is 202, while
     * SearchResultType.SUGGESTION_SEARCH is 506, so the two must not be swapped.
     */
    public static final class MonitorAction {

        public static final int AREA_SEARCH = 204;
        public static final int BD_AREA_SEARCH = 213;
        public static final int BUSLINE_DETAIL_SEARCH = 209;
        public static final int CURRENT_CITY_SEARCH = 210;
        public static final int FORCE_SEARCH = 205;
        public static final int GENERAL_POI_SEARCH = 212;
        public static final int ONE_SEARCH = 201;
        public static final int POI_DETAIL_SEARCH = 211;
        public static final int REVERSE_GEO_CODE_SEARCH = 203;
        public static final int ROUTE_PLAN_CITY_CROSS_BUS = 206;
        public static final int ROUTE_PLAN_FOOT = 208;
        public static final int ROUTE_PLAN_MCAR = 207;
        public static final int SET_SEARCH = 214;
        public static final int SUGGESTION_SEARCH = 202;
        public static final int WALK_PLACEAPI = 216;

    }

    /**
     * Result type codes arrive as arg1 of engine messages and are copied into each SearchError.
     * Every value is distinct, so a code maps back to exactly one constant.
     */
    public static final class SearchResultType {

        public static final int ADDR_LIST = 23;
        public static final int AREA_SEARCH_LIST = 21;
        public static final int BD_AREA_SEARCH_LIST = 302;
        public static final int BD_SET_SEARCH_LIST = 303;
        public static final int BIKE_ROUTE = 926;
        public static final int BIKE_SEARCH = 927;
        public static final int BUS_DETAIL = 941;
        public static final int BUS_LIST = 15;
        /**
         * BUS_ROUTE and CITYCROSS_BUS_ROUTE decide whether preProcessErrorCode adds 100000 or
         * 200000 to certain bus error codes.
         */
        public static final int BUS_ROUTE = 14;
        public static final int CAR_ROUTE = 20;
        public static final int CENTER_CITY = 4;
        public static final int CIRCUM_SEARCH_LIST = 12;
        public static final int CITYCROSS_BUS_ROUTE = 48;
        public static final int CITY_LIST = 7;
        public static final int CITY_QUERY = 2;
        public static final int CITY_SUP_ITS = 511;
        public static final int CLIENT_FUNCTION = 300;
        public static final int DISTRICT_QUERY = 28;
        public static final int ESPECIAL_QUERY = 26;
        public static final int FLS_REQ = 509;
        /**
         * Also the type of the result placed inside the walk navigation yaw event.
         */
        public static final int FOOT_ROUTE = 31;
        public static final int INDOOR_ROUTE = 51;
        public static final int ITS_ROAD_SEARCH = 505;
        public static final int LONG_URL = 508;
        public static final int MCAR_ROUTE = 801;
        public static final int NEARBY_CENTER_LIST = 22;
        public static final int NEWREAlTIME_BUS = 943;
        public static final int POIRGC_DETAIL = 33;
        /**
         * The notifier drops errors of this type without telling any listener.
         */
        public static final int POI_BKG_DATA = 510;
        public static final int POI_DETAIL = 6;
        public static final int POI_LIST = 11;
        public static final int REALTIME_BUS = 49;
        public static final int REAL_TIME_BUS_LINE_RECOMMEND = 916;	//附近推荐公交
        public static final int RECOMMANDLINK_SEARCH = 513;
        public static final int REVERSE_GEOCODING_SEARCH = 932;
        public static final int RUNNING_ROUTE = 928;
        public static final int SHORT_URL = 500;
        public static final int SHUTTLE_BUS = 944;
        public static final int SUGGESTION_SEARCH = 506;
        public static final int TRAFFIC_ROUTE = 808;
        /**
         * The only negative value in this class, set apart from the real result types.
         */
        public static final int TYPE_ERROR = -1;
        public static final int VOICE_REQ = 512;
        public static final int WALK_SEARCH = 923;

    }

}
