/*
 * Fixed strings and sizes for the POI list page: a log tag, a page size of 10 items, the names of
 * the add, remove and create actions, and bundle key strings.
 */
package com.baidu.baidumaps.poi.list.constants;

/**
 * poi列表相关常量
 *
 */
public class PoiListConstants {
    /** poi列表页面的 TAG */
    public static final String TAG = "PoiListActivity";

    /** 单个页面最大列表项数 */
    public static final int PAGE_SIZE = 10;

    /** 新增poi数据 */
    public static final String ACTION_ADD = "add";

    /** 删除poi数据 */
    public static final String ACTION_REMOVE = "remove";

    /** 创建poi列表 */
    public static final String ACTION_CREATE = "create";

    /** Bundle外部参数 */
    public static final String EXT_PARAMS = "ext_params";

    /**
     * SEARCH_KEY and ORIGIN_KEY are plain key strings. Their text must match on the side that
     * writes each key and the side that reads it.
     */
    public static final String SEARCH_KEY = "search_key";

    public static final String ORIGIN_KEY = "origin_key";
}
