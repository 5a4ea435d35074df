/*
 * Fixed string constants: lookup keys, many in a "get...Url" form, plus the two file paths that
 * UrlConfigStore reads and writes.
 */
package com.baidu.platform.comapi.url;

public class UrlKeys {
    /**
     * Values are literal strings that do not follow one pattern, so they cannot be derived from
     * the constant names; for example MCS_URL is "getMCSUrl" and SET_SEARCH_URL is
     * "getSETSearchUrl".
     */
    public static final String UPLOAD_PIC_URL = "getUploadPicUrl";
    public static final String COM_UPDATE_URL = "getComUpdateUrl";
    public static final String OPERATION_MAP_URL = "getOperationMapUrl";
    public static final String SUBWAY_STATION_URL = "getSubwayStationUrl";
    public static final String ULOG_URL = "getUlogUrl";
    public static final String MCS_URL = "getMCSUrl";
    public static final String UGC_URL = "getUGCUrl";
    public static final String UGC_APIC_URL = "getUGCApicUrl";
    public static final String GO_OUT_NEWS_URL = "getGoOutNewsUrl";
    public static final String POI_DETAIL_SEARCH_URL = "getPoiDetailSearchUrl";
    public static final String POI_DETAIL_PAGE_URL = "getPoiDetailPageUrl";
    public static final String TRIP_HELPER_URL = "getTripHelperUrl";
    public static final String VOICE_TRIP_MULTI_PATTERN_URL = "getVoiceTripMultiPatternUrl";
    public static final String VOICE_URL = "getVoiceUrl";
    /**
     * The PID keys end in "PID" rather than "Url".
     */
    public static final String VOICE_PID = "getVoicePID";
    public static final String VOICE_CAR_PID = "getVoiceCarPID";
    public static final String VOICE_UPLOAD_CONTACTS_PID = "getVoiceUploadContactsPID";
    public static final String NEARBY_WEATHER_URL = "getNearbyWeatherUrl";
    public static final String NEARBY_CARD_URL = "getNearbyCardUrl";
    public static final String NEARBY_BUSINESS = "getNearbyBusiness";
    public static final String TRAIN_CITY_SUG_URL = "getTrainCitySugUrl";
    public static final String REALTIME_BUS_LINE_RECOMMEND_SEARCH_URL = "getRealTimeBusLineRecommendSearchUrl";

    /**
     * Main override file: loaded when UrlConfigStore is first created and overwritten by each
     * setCategories call.
     */
    public static final String QA_URL_CONFIG_PATH = "/data/data/com.baidu.galdera/QA_URL.cfg";
    /**
     * Read only by loadDefaultCategories; nothing in UrlConfigStore writes it.
     */
    public static final String QA_URL_DEFAULT_CONFIG_PATH = "/data/data/com.baidu.galdera/QA_URL_default.cfg";

    public static final String CLIENT_PHP_UI_URL = "getClientPHPUIUrl";
    public static final String SCHEME = "getScheme";
    public static final String CLIENT_DOMAIN = "getClientDomain";
    public static final String CLIENT_URL = "getClientUrl";
    /**
     * Some values from here on drop the "get" prefix or are bare upper-case words, such as
     * "USERSYSTEM" and "URL_SEARCH_PB_ROUTE", so copy the value exactly.
     */
    public static final String USER_SYSTEM = "USERSYSTEM";
    public static final String MY_MAP_URL = "getMyMapUrl";
    public static final String SET_SEARCH_URL = "getSETSearchUrl";
    public static final String BD_SEARCH_URL = "getBDSearchUrl";
    public static final String SEARCH_PB_ROUTE_URL = "URL_SEARCH_PB_ROUTE";
    public static final String SEARCH_PB_POI_URL = "URL_SEARCH_PB_POI";
    public static final String CURRENT_CITY_SEARCH = "CURRENT_CITY_SEARCH";
    public static final String BUS_SEARCH_SUG_DOMAIN = "BM_URL_BUS_SEARCH_SUG_DOMAIN";
    public static final String REVERSE_GEOCODE_SEARCH_URL = "getReverseGeoCodeSearchUrl";
    public static final String BUS_RECOMMEND = "BusRecommend";
    public static final String BIKE_PLAN = "BikePlan";
    public static final String HOT_WORDS_URL = "getHotWordsUrl";
    public static final String TRAFFIC_REMIND_URL = "getTrafficRemindUrl";
    public static final String ROUTE_BOOK_URL = "getRouteBookUrl";
    public static final String NEARBY = "Nearby";
    public static final String MATERIAL_CENTER_URL = "getMaterialCenterUrl";
    // 足迹相关
    public static final String FOOT_PRINT_URL = "getFootPrintUrl";
    public static final String FOOT_PRINT_REPORT_URL = "getFootPrintReportUrl";
    public static final String FOOT_MAP_URL = "getFootMapUrl";
    // 我的订单
    public static final String MY_ORDER_URL = "getMyOrderUrl";
}
