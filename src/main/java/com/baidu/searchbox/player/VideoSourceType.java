/*
 * Integer constants for a player's video source type, returned by getVideoType.
 * BaseVideoPlayer.setStageInfo compares that value against TYPE_1, TYPE_22 and SEARCH to set the
 * kernel's is-feed-video option, and the default -1 matches OTHER.
 */
package com.baidu.searchbox.player;

/**
 * 视频来源类型
 */
public class VideoSourceType {
    public static final int OTHER = -1;
    public static final int LOCAL = -2;

    public static final int TYPE_1 = 1;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int SEARCH = 6;
    public static final int UGC = 7;
    public static final int LIVE = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    public static final int TYPE_14 = 14;
    public static final int TYPE_21 = 21;
    public static final int TYPE_22 = 22;
    public static final int AD = 23;
    public static final int TYPE_24 = 24;
    /**
     * Has the same value as LIVE, so an int comparison cannot tell the two apart.
     */
    public static final int TYPE_8 = 8;
    public static final int TYPE_45 = 45;
    public static final int TYPE_44 = 44;
    public static final int TYPE_47 = 47;
    public static final int TYPE_48 = 48;
    public static final int TYPE_43 = 43;
}
