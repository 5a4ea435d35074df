/*
 * Defines tip state codes 1 to 3, the same values as CarNaviCardView's STATE_ constants, and a
 * zoom value defaulting to 0.
 */
package com.baidu.baidumaps.route.data;

public class RouteTipsConfig {
    public static interface TipsStates {

        public static final int LOADING = 1;
        public static final int HIDDEN = 2;
        public static final int RESULT = 3;
    }

    public int zoom = 0;
}
