/*
 * Holds named string keys for music UI and playback events as const values in one singleton
 * object. Because each member is a const val, Kotlin inlines its literal at every use site. Two
 * places agree on an event only when the string values are equal, not merely the constant names.
 */
package com.baidu.galdera.music.constants

/**
 * Every value in this object is a distinct string, so comparing against one key never matches
 * another, and any new key has to keep that property.
 */
object MusicActionNames {
    const val CONNECT_STATUS = "connect_status"
    /**
     * The value action_back_to_main is a prefix of action_back_to_main_and_sync. Matching with
     * startsWith instead of equality would take the sync variant for this one.
     */
    const val ACTION_BACK_TO_MAIN = "action_back_to_main"
    const val ACTION_BACK_TO_MAIN_AND_SYNC = "action_back_to_main_and_sync"
    const val START_PLAY_RADIO = "start_play_radio"
    /**
     * START_PLAY_NEWS keeps an upper-case value while its neighbours use lower case, so any
     * comparison against the raw string must use exactly that case.
     */
    const val START_PLAY_NEWS = "START_PLAY_NEWS"
    const val CURRENT_SONGS_UPDATE = "current_songs_update"

    /** 通知最近播放歌曲数量已刷新 */
    const val RECENT_MUSIC_COUNT_REFRESH = "recent_music_count_refresh"

    /** 通知收藏歌曲数量已刷新 */
    const val FAVORITE_MUSIC_COUNT_REFRESH = "favorite_music_count_refresh"

    /** 通知本地音乐数量已刷新 */
    const val LOCAL_MUSIC_COUNT_REFRESH = "local_music_count_refresh"

    const val LRC_REFRESH = "lrc_refresh"
    const val SHOW_QQ_LOGIN_DIALOG = "show_qq_login_dialog"
    const val CANCEL_LOADING_DIALOG = "cancel_loading_dialog"

    /** 请求最近播放歌曲列表 */
    const val REQUEST_RECENT_SONG_LIST = "request_recent_song_list"

    const val CONNECT_UI_UPDATE = "connect_ui_update"
    const val SELECT_MUSIC_SOURCE_VIEW = "select_music_source_view"
    const val QQ_SYNC_NOTI = "qq_sync_noti"
    const val MUSIC_SELECT_MAIN_VIEW = "music_select_main_view"

    /** 请求权限 */
    const val MUSIC_REQUEST_PERMISSION = "music_request_permission"

    /** 请求允许非Wifi网络 */
    const val MUSIC_REQUEST_QQ_4G = "music_request_qq_4g"

    const val UPDATE_MUSICBAR = "update_musicbar"
    const val SHOW_LEISURE_LOCAL = "show_leisure_local"
    const val SHOW_LEISURE_RADIO = "show_leisure_radio"
    const val SHOW_LEISURE_FAV = "show_leisure_fav"
    const val SHOW_LEISURE_RECENT = "show_leisure_recent"
    const val SHOW_LEISURE_NEWS = "show_leisure_news"
    const val SHOW_QQ_LOCAL = "show_qq_local"
    const val SHOW_QQ_FAV = "show_qq_fav"
    const val SHOW_SONG_LIST_FRAGMENT = "show_song_list_fragment"
    /** 显示精简版歌曲列表 */
    const val SHOW_SIMPLE_SONG_LIST_FRAGMENT = "show_simple_song_list_fragment"
    /** 关闭精简版歌曲列表 */
    const val DISMISS_SIMPLE_SONG_LIST_FRAGMENT = "dismiss_simple_song_list_fragment"
    const val SHOW_PLAYER_FRAGMENT = "show_player_fragment"
    const val DISMISS_PLAYER_FRAGMENT = "dismiss_player_fragment"
    const val SHOW_ALBUM_LIST_FRAGMENT = "show_album_list_fragment"
    /**
     * The value action_back is a prefix of both action_back_play_list and action_back_to_main.
     * Only exact equality keeps these three apart.
     */
    const val ACTION_BACK = "action_back"
    const val ACTION_BACK_PLAY_LIST = "action_back_play_list"
    const val SHOW_QQ_RECENT = "show_qq_recent"
    const val SHOW_QQ_RANK = "show_qq_rank"
    const val UPDATE_FAV_SIZE = "update_fav_size"
    const val FAV_STATE_CHANGED = "fav_state_changed"
    /**
     * UPDATE_LOCAL_SIZE also has an upper-case value, and it is a different string from
     * LOCAL_MUSIC_COUNT_REFRESH, so neither one ever matches the other.
     */
    const val UPDATE_LOCAL_SIZE = "UPDATE_LOCAL_SIZE"
    /**
     * ADD_SONG_TO_FAV, REMOVE_SONG_FROM_FAV and FAV_STATE_CHANGED are three separate values, so a
     * receiver has to check each of them on its own.
     */
    const val ADD_SONG_TO_FAV = "add_song_to_fav"
    const val REMOVE_SONG_FROM_FAV = "remove_song_from_fav"
    const val PLAY_MODE_CHANGE = "play_mode_change"
    const val LOGIN_STATE_CHANGE = "login_state_change"
    const val SCAN_LOCAL_MUSIC_DETAILS = "scan_local_music_details"
    const val IMPORT_LOCAL_SONGS = "import_local_songs"
    /** 通知QQ音乐连接失败 */
    const val QQ_MUSIC_ERROR_CONNECTION = "qq_music_error_connection"
    /** 通知加载更多歌曲 */
    const val LOAD_MORE_SONGS = "load_more_songs"
}
