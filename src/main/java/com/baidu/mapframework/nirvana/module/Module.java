package com.baidu.mapframework.nirvana.module;

/**
 * The business module a task is submitted for (used to tag and account tasks).
 */
public enum Module {
    BASE_FRAMEWORK_MODULE,
    BASE_MAPVIEW_MODULE,
    BMES_MODULE,
    CLOUD_CONTROL_MODULE,
    COMMON_WIDGET_MODULE,
    HOTSPOT_MODULE,
    LOCAL_MAP_MODULE,
    LOCATION_MODULE,
    LOG_STATISTICS_MODULE,
    MAP_ENGINE,
    MAP_FRAME_MODULE,
    NETWORK_DETECT,
    POI_DETAIL_MODULE,
    POI_LIST_MODULE,
    PUSH_MODULE,
    ROUTE_CAR_MODULE,
    SEARCH_FRAMEWORK_MODULE,
    TEAM_TRIP,
    UNDEFINED_MODULE,
    UNFINISHED_MODULE,
    USER_CENTER_MODULE,
    VOICE_MODULE
}
