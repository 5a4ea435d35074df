/*
 * Groups the music module's shared constants in one object: integer player states, error and
 * return codes, and string keys for list types, remote-control commands, request names and update
 * payloads. It also holds view tags, tab positions, page ids and display titles. Every member is a
 * const val, so its literal is inlined into callers and can be used as a when branch. String keys
 * only match when both sides use the identical value. Integer codes from different groups reuse
 * the same small numbers.
 */
package com.baidu.galdera.music.constants

object MusicConstants {

    const val TAG = "GALDERA_MUSIC"

    // ── 播放器状态 ───────────────────────────────────────────────────
    const val MUSIC_STATUS_STOPPED = 0
    const val MUSIC_STATUS_PLAYING = 1
    const val MUSIC_STATUS_PAUSED = 2
    const val MUSIC_STATUS_BUFFERING = 3
    const val MUSIC_STATUS_ERROR = 4
    /**
     * UNKNOWN is -1, outside the 0 to 4 range of the other states, so it never compares equal to
     * stopped, playing, paused, buffering or error.
     */
    const val MUSIC_STATUS_UNKNOWN = -1

    /**
     * The value 101 is outside 0 to 4, so it never equals any MUSIC_STATUS value.
     */
    const val ERROR_CODE_PLAY_FAILED = 101

    // ── 音乐列表类型 ─────────────────────────────────────────────────
    const val MY_FOLDER_TYPE = "MY_FOLDER"
    const val RANK_TYPE = "RANK"
    const val ONLINE_FOLDER_TYPE = "ONLINE_FOLDER"
    const val ONLINE_RADIO_TYPE = "ONLINE_RADIO"
    const val LOCAL_MUSIC_TYPE = "LOCAL_MUSIC"
    const val LAST_PLAYLIST_TYPE = "LAST_PLAYLIST"

    // ── 远程控制 Key ─────────────────────────────────────────────────
    const val CONTROL_SELECT_SONG_KEY = "CONTROL_SELECT_SONG"
    const val CONTROL_PAUSE_SONG_KEY = "CONTROL_PAUSE_SONG"
    const val CONTROL_KEY_STOP_SONG = "CONTROL_KEY_STOP_SONG"
    const val VEHICLE_MUSIC_CONTROL = "VEHICLE_MUSIC_CONTROL"
    const val CONTROL_KEY_SILENT_MUSIC = "CONTROL_KEY_SILENT_MUSIC"
    const val SET_SONG_FAV = "SET_SONG_FAV"
    const val IS_SONG_FAV = "IS_SONG_FAV"
    /**
     * The value drops the underscore between COLLECT and ALBUM, so code that builds or matches
     * this key by hand must use the string, not the constant's name.
     */
    const val CONTROL_KEY_COLLECT_ALBUM = "CONTROL_KEY_COLLECTALBUM"
    const val VIEW_TAG = "VIEW_TAG"
    const val SONGLIST_KEY = "SONGLIST"
    const val SONG_KEY = "SONG"
    const val ALBUM_ID_KEY = "ALBUMID"
    const val IS_VOICE_KEY = "ISVOICE"
    const val VEHICLE_STATUS = "VEHICLE_STATUS"
    const val CONTROL_RETURN_CODE = "CONTROL_RETURN_CODE"
    const val CONTROL_RETURN_MSG = "CONTROL_RETURN_MSG"

    /**
     * These codes are distinct negative numbers but not a contiguous run. A range check such as
     * code in -5..-1 would accept -4, which has no constant, and would reject -44.
     */
    const val RETURN_CODE_MINUS_1 = -1
    const val RETURN_CODE_MINUS_2 = -2
    const val RETURN_CODE_MINUS_3 = -3
    const val RETURN_CODE_MINUS_44 = -44
    const val RETURN_CODE_MINUS_5 = -5

    const val KEY_RESET_STATUS = "key_resetstatus"
    const val KEY_ON_START_PLAY = "key_onstartplay"
    const val KEY_ON_RESUME_PLAY = "key_onresumeplay"
    const val KEY_ON_PAUSE = "key_onpause"
    const val KEY_MUSIC_EXCEPTION = "key_music_exception"

    // ── 视图 Tag ─────────────────────────────────────────────────────
    const val VIEW_LEISURE = "view_leisure"
    const val VIEW_QQ = "view_qq"
    const val VIEW_THIRD_PARTY = "view_third_party"

    /**
     * Tab positions are zero-based, so the first tab is 0 and the third is 2.
     */
    const val TAB_POSITION_FIRST = 0
    const val TAB_POSITION_SECOND = 1
    const val TAB_POSITION_THIRD = 2

    // ── 控制命令 ─────────────────────────────────────────────────────
    const val CONTROL_SYNC = "CONTROL_SYNC"
    const val CONTROL_AUTH = "CONTROL_AUTH"
    const val CONTROL_SELECT_VIEW = "CONTROL_SELECT_VIEW"
    const val CONTROL_PRE_SONG = "CONTROL_PRE_SONG"
    const val CONTROL_NEXT_SONG = "CONTROL_NEXT_SONG"
    const val CONTROL_PLAY_SONG = "CONTROL_PLAY_SONG"

    /**
     * These request and sync keys use camelCase values, unlike the upper-case control commands
     * above, so the exact case of each literal matters when it is matched.
     */
    const val REQUEST_LOGIN_STATE = "requestLoginState"
    const val REQUEST_SONG_CURRENT_TIME = "requestSongCurrentTime"
    const val REQUEST_SONG_TOTAL_TIME = "requestSongTotalTime"
    const val SYNC_CURRENT_SONG = "syncCurrentSong"
    const val REQUEST_ALBUM_LIST = "requestAlbumList"
    const val REQUEST_USER_ALBUM_LIST = "requestUserAlbumList"
    const val REQUEST_ALBUM_SONG_LIST = "requestAlbumSongList"
    const val REQUEST_USER_ALBUM_SONG_LIST = "requestUserAlbumSongList"
    const val SONGLIST_WRAPPER = "songlistwrapper"
    const val PAUSE_DIRECT = "pause_direct"

    const val SOURCE_TYPE_ONE = 1
    const val SOURCE_TYPE_TWO = 2
    const val FAVOURITE_ALBUM_ID = "FAVOURITE_ALBUM_ID"

    // ── 首页 ─────────────────────────────────────────────────────────
    const val MAIN_PAGE = "MAIN_PAGE"
    const val PAGE_ID_10 = 10
    const val PAGE_ID_11 = 11
    const val PAGE_ID_12 = 12
    const val PAGE_ID_13 = 13

    // ── 休闲页 ───────────────────────────────────────────────────────
    const val LEISURE_LOCAL_MUSIC_KEY = "leisure_local_music"
    /**
     * Each _TITLE value is display text kept beside a separate _KEY string. Changing a title
     * leaves its key untouched, and the two must be edited independently.
     */
    const val LEISURE_LOCAL_MUSIC_TITLE = "本地音乐"
    const val LEISURE_RADIO_MUSIC_KEY = "leisure_radio_music"
    const val LEISURE_DAILY_RANDOM_TITLE = "每日随心"
    const val LEISURE_FAVORITE_MUSIC_KEY = "leisure_favorite_music"
    const val LEISURE_FAVORITE_TITLE = "我的喜欢"
    const val LEISURE_RECENT_MUSIC_KEY = "leisure_recent_music"

    // ── 曲库 Key ─────────────────────────────────────────────────────
    const val KEY_UPDATE_SONG = "key_update_song"
    const val KEY_UPDATE_ALBUM = "key_update_album"
    const val KEY_UPDATE_SONGLIST = "key_update_songlist"
    const val VALUE_KEY_SONG = "value_key_song"

    // ── 播放更新 Key ─────────────────────────────────────────────────
    const val ON_LOAD_LRC_DONE = "onLoadLrcDone"
    const val ON_LOAD_LRC_FAIL = "onLoadLrcFail"
    const val UPDATE_SONG_BITMAP = "updateSongBitmap"
    const val UPDATE_SONG_IMAGE = "updateSongImage"
    const val UPDATE_SONG = "updateSong"
    const val UPDATE_PLAY_STATUS = "updatePlayStatus"
    const val UPDATE_PROGRESS = "updateProgress"
    const val ON_MUSIC_INITED = "onMusicInited"
    const val ON_MUSIC_INITED_RESET = "onMusicInitedReset"
    const val SONG_ID_KEY = "songid"
    const val LRC_KEY = "lrc"
    const val ERROR_CODE_KEY = "errorcode"
    const val BITMAP_KEY = "bitmap"
    const val BITMAP_URL_KEY = "bitmapurl"
    const val SONG_DATA_KEY = "songdata"
    /**
     * The value is spelled mucisstatus. Payloads written and read through this constant agree, but
     * code that types the literal by hand must use that exact spelling.
     */
    const val MUSIC_STATUS_KEY = "mucisstatus"
    const val MUSIC_TOTAL_KEY = "musictotal"
    const val MUSIC_PROGRESS_KEY = "musicprogress"

    const val UI_STATUS_UPDATE_INDEX = "ui_status_update_index"
    /**
     * These two are integers sharing the UI_STATUS_ prefix with the string key above. Only 0 and 1
     * are defined.
     */
    const val UI_STATUS_INDEX_ZERO = 0
    const val UI_STATUS_INDEX_ONE = 1

    // ── UI 标题常量 ──────────────────────────────────────────────────
    const val RECENT_PLAY_TITLE = "最近播放"
    const val LEISURE_NEWS_MUSIC_KEY = "leisure_news_music"
    const val NEWS_HEADLINE_TITLE = "头条新闻"
    const val LEISURE_LAST_MUSIC_KEY = "leisure_last_music"
    const val PLAY_LIST_TITLE = "播放列表"
    const val LEISURE_SEARCH_MUSIC_KEY = "leisure_search_music"
    const val SEARCH_SONG_LIST_TITLE = "搜索歌曲列表"

    /**
     * Each TYPE_SEQ constant equals its own suffix, so the names map one to one onto the numbers 1
     * through 7.
     */
    const val TYPE_SEQ_1 = 1
    const val TYPE_SEQ_2 = 2
    const val TYPE_SEQ_3 = 3
    const val TYPE_SEQ_4 = 4
    const val TYPE_SEQ_5 = 5
    const val TYPE_SEQ_6 = 6
    const val TYPE_SEQ_7 = 7

    /**
     * ROLE_SEQ_ONE and ROLE_SEQ_ONE_ALT are both 1, so they cannot be told apart at runtime. In a
     * when listing both as separate branches, the first of those branches always wins.
     */
    const val ROLE_SEQ_ONE = 1
    const val ROLE_SEQ_TWO = 2
    const val ROLE_SEQ_ZERO = 0
    const val ROLE_SEQ_ONE_ALT = 1

    /**
     * IS_PLAY_TTS and PLAY_TTS_KEY are different strings, isPlayTTS versus PlayTTS, so they name
     * two separate keys.
     */
    const val IS_PLAY_TTS = "isPlayTTS"
    const val IS_RESET_LAST_SONG_ID = "isResetLastSongId"
    const val PLAY_TTS_KEY = "PlayTTS"
    /**
     * The values 0 and 1 also equal ROLE_SEQ_ZERO, ROLE_SEQ_ONE and UI_STATUS_INDEX_ZERO/ONE. A
     * bare Int therefore does not reveal which group it came from.
     */
    const val SPEAK_MODE_ZERO = 0
    const val SPEAK_MODE_ONE = 1
}
