package com.baidu.baidumaps.poi.list.extras;

/**
 * String keys and action names shared by code that starts or feeds the POI list screen.
 */
public class PoiListKeys {

    public static final String ACTIVITY_NAME = "PoiListActivity";
    public static final int MAX_ITEMS = 10;

    public static final String ACTION_ADD = "add";
    public static final String ACTION_REMOVE = "remove";
    public static final String ACTION_CREATE = "create";
    /**
     * Extra of pass search key
     */
    public static final String SEARCH_KEY = "search_key";

    /**
     * Extra of pass origin data
     */
    public static final String ORIGIN_KEY = "origin_key";

    /**
     * Extra of pass origin params
     */
    public static final String EXT_PARAMS = "ext_params";
}
