/*
 * Shared numeric and string constants for the music module, mainly type, flag, mode and state
 * codes, durations and delays in milliseconds, sentinel values and preference keys.
 */
package com.baidu.galdera.logic.music;

public class MusicConstants {
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;

    public static final int FLAG_ZERO = 0;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_THREE = 3;

    public static final int STATE_4_ALT = 4;
    public static final int STATE_5_ALT = 5;

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FIVE = 5;
    public static final int MODE_SEVEN = 7;

    /**
     * These duration bounds are the same values as the literals in the duration filter of
     * LocalMusicManager.scanLocalSongs, which drops tracks outside 61000 to 600000 ms.
     */
    public static final int MIN_DURATION = 61000;
    public static final int MAX_DURATION = 600000;
    public static final int SCAN_TIMEOUT = 30000;
    public static final int SHORT_DELAY = 5000;
    public static final int LONG_DELAY = 15000;
    public static final int SEARCH_DELAY = 8000;
    /**
     * NO_ID and NO_VALUE both use -1 to mark an absent value.
     */
    public static final int NO_ID = -1;
    public static final int NO_VALUE = -1;

    public static final int SOURCE_ONE = 1;
    public static final int SOURCE_ZERO = 0;
    public static final int MODE_FIVE_ALT = 5;

    public static final String SONG_TYPE_KEY = "song_type";

    public static final String SEARCH_PLAYLIST_TITLE = "搜索歌曲播放列表";
    public static final String TEMP_LIST_ID_KEY = "TEMPLIST_ID";

    /**
     * Same value as the mType that buildAlbumList gives the channel card.
     */
    public static final int CHANNEL_TYPE = 101;
}
