/*
 * Shared numeric codes and JSON key names for the radio requests. FeedRequest and
 * LyricDisplayRequest read KEY_ERRNO and treat 0 as success, and the lyric requests read their
 * payload under KEY_DATA.
 */
package com.baidu.carlife.radio.request;

public class RadioConstants {

    public static final int CHANNEL_ID_OTHER = 999;
    public static final int CHANNEL_ID_RECOMMEND = 1;
    public static final int CHANNEL_ID_ENTERTAINMENT = 2;
    /**
     * CHANNEL_ID_MUSIC_STR must stay equal to this value written as a string. MusicSongParser
     * looks up the music album with the string form, and AlbumCoverParser gets the same "3"
     * through String.valueOf(TYPE_MUSIC).
     */
    public static final int CHANNEL_ID_MUSIC = 3;
    public static final String CHANNEL_ID_MUSIC_STR = "3";
    public static final int CHANNEL_ID_NEWS = 4;
    public static final int CHANNEL_ID_CHILD = 5;
    public static final int CHANNEL_ID_STORY = 6;
    public static final int CHANNEL_ID_BOOK = 7;
    public static final int CHANNEL_ID_EMOTION = 8;
    public static final int CHANNEL_ID_LIVE = 9;

    public static final int ERROR_CODE_2007 = 2007;
    public static final int ERROR_CODE_2008 = 2008;

    /**
     * Several type codes share a value: TYPE_MUSIC and TYPE_SHARED are both 3, and TYPE_FM and
     * TYPE_RADIO are both 9. Equality checks cannot tell the members of a pair apart, and a switch
     * cannot use both of a pair as case labels.
     */
    public static final int TYPE_MUSIC = 3;
    public static final int TYPE_CHILD = 5;
    public static final int TYPE_FM = 9;
    public static final int TYPE_RADIO = 9;
    public static final int TYPE_PODCAST = 10;
    public static final int TYPE_LOCAL = 1;
    public static final int TYPE_ONLINE = 2;
    public static final int TYPE_SHARED = 3;

    /**
     * Key names looked up in the server JSON. MusicSongParser reads KEY_FORMAT, KEY_ID, KEY_URL,
     * KEY_TYPE and KEY_TITLE from each song object.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_ERRNO = "errno";
    public static final String KEY_ERROR_MESSAGE = "errmsg";
    public static final String KEY_DATA = "data";
    public static final String KEY_LIST = "list";
    public static final String KEY_NAME = "name";
    public static final String KEY_TITLE = "title";
    public static final String KEY_PIC = "pic";
    public static final String KEY_URL = "url";
    public static final String KEY_CHANNEL_ID = "channel_id";
    public static final String KEY_FAVORITE = "favorite";
    public static final String KEY_SIZE = "size";
    public static final String KEY_QUERY = "query";
    public static final String KEY_ALBUM = "album";
    public static final String KEY_INTENT = "intent";
    public static final String KEY_OBJECT = "object";
    public static final String KEY_SCORE = "score";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_BY_ARTIST = "byartist";
    public static final String KEY_DOMAIN = "domain";
    /**
     * Unlike the other keys, this value is a fragment beginning with an underscore, not a full
     * field name.
     */
    public static final String KEY_NAME_SUFFIX = "_name";
    public static final String KEY_TTS_BODY = "tts_body";
    public static final String KEY_ITEM_ID = "item_id";
    public static final String KEY_LOG_ID = "log_id";
    public static final String KEY_ALBUM_ID = "album_id";
    public static final String KEY_PLAY_TIME = "play_time";
    public static final String KEY_FORMAT = "format";
    public static final String KEY_STATISTIC_ID = "statistic_id";
    public static final String KEY_PICTURE = "picture";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_COUNT = "count";
    public static final String KEY_CONTROL_STATE = "control_state";
    public static final String KEY_SINGER = "singer";
    public static final String KEY_ACTION_TYPE = "action_type";

    public static final int CODE_PARTIAL = 2;
    public static final int CODE_CANCELLED = 4;
    public static final int CODE_TIMEOUT = 6;
    public static final int CODE_RETRY = 7;
    public static final int CODE_EMPTY = 8;

    /**
     * ERROR_NETWORK_TEXT is the string form of this code. ERROR_NOT_FOUND below has the same
     * value, 1001, so the two codes compare equal.
     */
    public static final int ERROR_NETWORK = 1001;
    public static final String ERROR_NETWORK_TEXT = "1001";

    public static final int STATUS_2000 = 2000;
    public static final int STATUS_2001 = 2001;
    public static final int STATUS_2002 = 2002;
    public static final int STATUS_2003 = 2003;
    public static final int STATUS_2004 = 2004;
    public static final int STATUS_2005 = 2005;
    public static final int STATUS_2006 = 2006;

    public static final int ERROR_UNKNOWN = 1000;
    public static final int ERROR_NOT_FOUND = 1001;
    public static final int ERROR_FORBIDDEN = 1002;
    public static final int ERROR_SERVER = 1003;
    public static final int ERROR_PARSE = 1004;
}
