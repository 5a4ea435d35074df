/*
 * Holds string constants for the nearby pages and declares no methods. The first group names page
 * tags, entry sources and keys. The second group names the ways a nearby search can be started or
 * extended. Each value is stored or compared as text, so editing a string changes what existing
 * keys match even if the constant name stays the same.
 */
package com.baidu.baidumaps.nearby.constant;

public class NearbyPageConstants {

    public static final String WHERE_FROM = "wherefrom";
    public static final String POI_POINT = "poipoint";
    public static final String PAGE_TAG = "pagetag";
    public static final String MY_LOC = "myloc";
    /**
     * These four values are written in class-name style rather than as lower-case keys, and they
     * match only by their exact text.
     */
    public static final String MAP_FRAME_PAGE = "MapFramePage";
    public static final String NEARBY_ENTRANCE_ACTIVITY = "NearbyEntranceActivity";
    public static final String NEARBY_SHORTCUT_ENTRANCE = "NearbyShortcutEntrance";
    public static final String NEARBY_PAGE = "NearbyPage";
    public static final String MOVIE_SHORTCUT = "movie_shortcut";
    public static final String OPEN_API_COMMAND = "openapicommend";
    public static final String KEY = "key";

    public static final String DIRECT_NEARBY_SEARCH_KEY = "direct_nearbysearch_key";
    public static final String NEARBY_SEARCH_RADIUS = "nearby_search_radius";
    public static final String POI_SEARCH_MORE = "poi_search_more";
    public static final String POI_CARD_NEAR_SEARCH = "poi_card_near_search";
    public static final String NEARBY_SUG_MORE = "nearby_sug_more";
    public static final String QUICK_SEARCH_MORE = "quick_search_more";
}
