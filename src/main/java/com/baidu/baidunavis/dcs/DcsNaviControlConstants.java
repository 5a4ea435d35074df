/*
 * Holds only public static final String constants, with no logic or state. They fall into groups:
 * namespace values, lower-case field keys, upper-case command names, camelCase or PascalCase names
 * for render, link and app operations, and zoom commands. Each constant is a compile-time
 * constant, so Java copies its value into every class that references it. Changing a value
 * therefore takes effect only after those callers are recompiled.
 */
package com.baidu.baidunavis.dcs;

public class DcsNaviControlConstants {
    /**
     * These share the "ai.dueros.device_interface" root with NAME_SPACE_VALUE.
     * INTERACITON_NAME_SPACE_VALUE must be referenced by that exact identifier.
     */
    public static final String CLOSE_APP_NAME_SPACE_VALUE = "ai.dueros.device_interface.app";
    public static final String INTERACITON_NAME_SPACE_VALUE = "ai.dueros.device_interface.extensions.custom_user_interaction";
    public static final String NAME_SPACE_VALUE = "ai.dueros.device_interface.extensions.iov_navigation";
    /**
     * This is NAME_SPACE_VALUE with a "local." prefix. The next value adds "_flow_arrive" to it,
     * so a startsWith test against this string also matches the next one.
     */
    public static final String LOCAL_NAME_SPACE_VALUE = "local.ai.dueros.device_interface.extensions.iov_navigation";
    public static final String LOCAL_ONLINE_NAME_SPACE_VALUE = "local.ai.dueros.device_interface.extensions.iov_navigation_flow_arrive";

    /**
     * Key names run from here to PAYLOAD. Their values are camelCase while the identifiers are
     * upper-case. For example, DESTINATION_POILIST holds "destinationPoiList", and
     * PASSING_POINT_POI_LIST holds "passingpointPoiList" with a lower-case p in "point".
     */
    public static final String NAME_SPACE = "namespace";
    public static final String NAME = "name";
    public static final String TOKEN = "token";
    public static final String QUERY = "query";
    public static final String DESTINATION_POILIST = "destinationPoiList";
    public static final String PASSING_POINTS = "passingPoints";
    public static final String PASSING_POINT_POI_LIST = "passingpointPoiList";
    public static final String ORIGIN_POI_LIST = "originPoiList";
    public static final String HEADER = "header";
    public static final String PAYLOAD = "payload";

    /**
     * Each value in this block equals its identifier character for character. OPEN_ElEDOG and
     * CLOSE_ElEDOG keep the lower-case l. String.equals is case-sensitive, so "OPEN_ELEDOG" would
     * not match.
     */
    public static final String COLLECT_LOCATION = "COLLECT_LOCATION";
    public static final String SEARCH_CURRENT_LOCATION = "SEARCH_CURRENT_LOCATION";
    public static final String CONFIRM = "CONFIRM";
    public static final String CANCEL = "CANCEL";
    public static final String TAG_HOME = "TAG_HOME";
    public static final String TAG_COMPANY = "TAG_COMPANY";
    public static final String SET_VOLUME = "SET_VOLUME";
    public static final String WHETHER_ASK_BROADCAST = "WHETHER_ASK_BROADCAST";
    public static final String ASK_LAMP_NUM = "ASK_LAMP_NUM";
    public static final String ASK_SPEED_LIMIT = "ASK_SPEED_LIMIT";
    public static final String ASK_TRAFFIC_CONDITION = "ASK_TRAFFIC_CONDITION";
    public static final String ASK_FORWARD = "ASK_FORWARD";
    public static final String RESUME_ROUTE = "RESUME_ROUTE";
    public static final String SELECT_PASSING_POINT = "SELECT_PASSING_POINT";
    public static final String CLOSE_BROADCAST = "CLOSE_BROADCAST";
    public static final String OPEN_BROADCAST = "OPEN_BROADCAST";
    public static final String REPORT_EVENT = "REPORT_EVENT";
    public static final String OPEN_ElEDOG = "OPEN_ElEDOG";
    public static final String CLOSE_ElEDOG = "CLOSE_ElEDOG";
    public static final String TURN_ON_TRAFFIC_CONDITION = "TURN_ON_TRAFFIC_CONDITION";
    public static final String TURN_OFF_TRAFFIC_CONDITION = "TURN_OFF_TRAFFIC_CONDITION";
    public static final String CLOSE_NAVIGATION = "CLOSE_NAVIGATION";
    public static final String DELETE_PASSING_POINT = "DELETE_PASSING_POINT";
    public static final String TURN_UP_VOLUME = "TURN_UP_VOLUME";
    public static final String TURN_DOWN_VOLUME = "TURN_DOWN_VOLUME";
    public static final String START_NAVIGATION = "START_NAVIGATION";
    public static final String DAY_MODE = "DAY_MODE";
    public static final String NIGHT_MODE = "NIGHT_MODE";
    public static final String EXPERT_MODE = "EXPERT_MODE";
    public static final String SILENCE_MODE = "SILENCE_MODE";
    public static final String NEWBIE_MODE = "NEWBIE_MODE";

    /**
     * Same rule as above: the value is the identifier text itself.
     */
    public static final String GO_COMPANY = "GO_COMPANY";
    public static final String GO_HOME = "GO_HOME";
    public static final String OPEN_MAP = "OPEN_MAP";
    public static final String CLOSE_MAP = "CLOSE_MAP";
    public static final String ON_VOLUME = "ON_VOLUME";
    public static final String OFF_VOLUME = "OFF_VOLUME";

    /**
     * From ROAD_AVOID on, the values switch style. ROAD_AVOID through TO_MAP_APP hold camelCase
     * text, and RENDER_TRAVEL holds PascalCase "RenderTravel".
     */
    public static final String OFF_PREVIEW = "OFF_PREVIEW";
    public static final String ON_PREVIEW = "ON_PREVIEW";
    public static final String SHOW_COLLECT_LOCATION = "SHOW_COLLECT_LOCATION";
    public static final String SHOW_HISTORY_LOCATION = "SHOW_HISTORY_LOCATION";
    public static final String ROAD_AVOID = "roadAvoid";
    public static final String ROAD_SELECT = "roadSelect";
    public static final String ROUTE_CHOICE = "routeChoice";
    public static final String ROUTE_CHANGE = "routeChange";
    public static final String TO_MAP_APP = "toMapApp";
    public static final String RENDER_TRAVEL = "RenderTravel";
    public static final String POI_DATA = "poiData";
    /**
     * POI_NAME holds "name", the same text as NAME, so the two identifiers are interchangeable by
     * value.
     */
    public static final String POI_NAME = "name";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    /**
     * GEO_COOR_DINATE_SYSTEM holds the unbroken key "geoCoordinateSystem" despite the split in its
     * identifier.
     */
    public static final String GEO_COOR_DINATE_SYSTEM = "geoCoordinateSystem";
    public static final String REMAIN_DISTANCE = "remainDistance";
    public static final String REMAIN_TIME = "remainTime";
    public static final String COLLECT_DESTINATION_LOCATION = "COLLECT_DESTINATION_LOCATION";
    /**
     * These five values share one dotted prefix and differ only in their last segment. The two
     * URL_DES_CHANCE values end in "changedes.ok" and "changedes.cancel".
     */
    public static final String URL_ROUTE_DETAIL_ONE = "com.baidu.naviauto.route_detail_one";
    public static final String URL_ROUTE_DETAIL_TWO = "com.baidu.naviauto.route_detail_two";
    public static final String URL_ROUTE_DETAIL_THREE = "com.baidu.naviauto.route_detail_three";
    public static final String URL_DES_CHANCE_OK = "com.baidu.naviauto.changedes.ok";
    public static final String URL_DES_CHANCE_CANCEL = "com.baidu.naviauto.changedes.cancel";
    /**
     * These hold PascalCase values, unlike the upper-case commands that follow.
     */
    public static final String RENDER_NAVIGATION_CONTROL = "RenderNavigationControl";
    public static final String RENDER_POI_LIST = "RenderPoiList";
    /**
     * The upper-case rule applies again here: each value equals its identifier. This includes
     * SWITCH_VIEW_FRONT_FROWARD, which uses the same spelling in both.
     */
    public static final String SWITCH_VIEW_FRONT_UP = "SWITCH_VIEW_FRONT_UP";
    public static final String SWITCH_VIEW_NORTH_UP = "SWITCH_VIEW_NORTH_UP";
    public static final String SWITCH_VIEW_3D = "SWITCH_VIEW_3D";
    public static final String SWITCH_VIEW_2D = "SWITCH_VIEW_2D";
    public static final String SWITCH_VIEW_FRONT_FROWARD = "SWITCH_VIEW_FRONT_FROWARD";
    public static final String COLLECT_CURRENT_LOCATION = "COLLECT_CURRENT_LOCATION";
    public static final String SET_HOME_ADDRESS = "SET_HOME_ADDRESS";
    public static final String SET_COMPANY_ADDRESS = "SET_COMPANY_ADDRESS";
    public static final String VIEW_HOME_ADDRESS = "VIEW_HOME_ADDRESS";
    public static final String VIEW_COMPANY_ADDRESS = "VIEW_COMPANY_ADDRESS";
    public static final String SWITCH_VIEW_NEXT = "SWITCH_VIEW_NEXT";
    /**
     * These values do not all follow their identifiers. INTERACTION_NAME holds "ClickLink", while
     * IS_OFFLINE, URL and PACKAGE_NAME hold camelCase keys.
     */
    public static final String LAUNCH_APP = "LaunchApp";
    public static final String IS_OFFLINE = "isOffline";
    public static final String INTERACTION_NAME = "ClickLink";
    public static final String URL = "url";
    public static final String PACKAGE_NAME = "packageName";

    /**
     * These hold camelCase key names.
     */
    public static final String MESSAGEID = "messageId";
    public static final String DIALOG_REQUEST_ID = "dialogRequestId";

    /**
     * CLOSE_APP holds PascalCase "CloseApp", unlike the upper-case CLOSE_MAP and CLOSE_NAVIGATION
     * commands.
     */
    public static final String CLOSE_APP = "CloseApp";

    public static final String SESSION = "session";
    public static final String UID = "uid";

    /**
     * LOCAL_NAME holds "NavigatePoi", which does not repeat its identifier.
     */
    public static final String ARRIVAL_POI = "arrivalPoi";
    public static final String LOCAL_NAME = "NavigatePoi";

    /**
     * These zoom commands follow the upper-case rule: each value equals its identifier.
     */
    public static final String SCALE_DOWN = "SCALE_DOWN";
    public static final String SCALE_UP = "SCALE_UP";
    public static final String SCALE_DOWN_MIN = "SCALE_DOWN_MIN";
    public static final String SCALE_UP_MAX = "SCALE_UP_MAX";

}
