/*
 * Integer constants shared by the search code: a default zoom level, the half-width of the default
 * search bound, and small code sets for list item types, search modes and result sources.
 */
package com.baidu.baidumaps.poi.newpoi.home.search;

public class SearchConstants {

    public static final int DEFAULT_ZOOM = 15;
    /**
     * Half the side of the default square bound. SearchArgs adds it to and subtracts it from both
     * centre coordinates.
     */
    public static final int DEFAULT_RADIUS = 5000;

    public static class ItemType {
        public static final int TYPE_DATA = 0;
        public static final int TYPE_PICK_FROM_MAP = 1;
        public static final int TYPE_END = 2;
        public static final int TYPE_BACK_HINT = 3;
        public static final int TYPE_DISTANCE_HINT = 4;
        public static final int TYPE_NO_MORE_RESULT = 5;
        public static final int TYPE_EXPERIENCE_GUIDE = 6;
    }

    public static class SearchMode2 {
        public static final int KEYWORD_MODE = 0;
        public static final int NEARBY = 1;
        public static final int AREA = 2;
        public static final int SUGGESTION = 3;
    }

    public static class SourceType {
        public static final int KEYWORD = 0;
        public static final int ONLINE = 1;
        public static final int HISTORY = 2;
        public static final int OFFLINE = 3;
    }
}
