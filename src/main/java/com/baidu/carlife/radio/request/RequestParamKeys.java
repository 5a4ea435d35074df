/*
 * Holds the shared query-parameter names for the radio requests; AlbumActionRequest sends album_id
 * and action_type with these keys.
 */
package com.baidu.carlife.radio.request;

public class RequestParamKeys {
    public static final String typeKey = "type";
    public static final String itemIdKey = "item_id";
    public static final String channelIdKey = "channel_id";
    public static final String albumIdKey = "album_id";
    public static final String playTimeKey = "play_time";
    public static final String actionTypeKey = "action_type";
    public static final String durationKey = "duration";
    public static final String favoriteKey = "favorite";
}
