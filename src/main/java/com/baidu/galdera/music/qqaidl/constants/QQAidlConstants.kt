/*
 * Shared string keys, action and event names, flag values and sync result codes, held as
 * compile-time constants in a companion object so callers read them without an instance.
 */
package com.baidu.galdera.music.qqaidl.constants

class QQAidlConstants {
    companion object {
        const val KEY_PAGE = "page"

        const val KEY_ACTION = "key_action"  //操作
        const val KEY_CODE = "key_code"
        const val KEY_MSG = "key_msg"

        /**
         * Numeric sync result codes: zero marks success and one marks failure.
         */
        const val SYNC_SUCCESS_CODE = 0
        const val SYNC_FAILED_CODE = 1
        const val SYNC_DONE_MSG = "sync done"
        const val SYNC_ERROR_MSG = "同步失败"
        const val PRIVACY_HINT_MSG = "请先去 QQ 音乐同意隐私"

        const val SERVICE_DEAD = "service_dead"
        /**
         * 设置进入PCMMode
         */
        const val START_PCMMODE = "start_pcmmode"
        const val START_PCMMODE_CALLBACK = "start_pcmmode_callback"
        const val TRYSONG_PLAY = "trysong_play"

        const val SHOW_NORMAL_STATUS_UI = "show_normal_status_ui"
        const val IS_CUSTOM_DATA = "is_custom_data"
        /**
         * Boolean values are represented as the strings "0" and "1" rather than as Kotlin
         * booleans.
         */
        const val VALUE_FALSE = "0"
        const val VALUE_TRUE = "1"

        const val SONG_ID = "songId"
        const val PLAY_MODE = "playMode"
        const val MID_LIST = "midList"
        const val ID_LIST = "idList"
        const val TYPE_LIST = "typeList"
        const val SET_FAV = "setFav"
        const val ADD_ACTION = "add"
        const val REMOVE_ACTION = "remove"
        const val PLAY_STATE = "playState"

        const val EVENT_BIND_QPLAY = "event_bind_qplay"

        /**
         * Bundle keys for an id, a folder type and a page; KEY_PAGE above is a separate key with a
         * different string.
         */
        const val BUNDLE_ID_KEY = "bundle_id_key"
        const val BUNDLE_FOLDER_TYPE_KEY = "bundle_folder_type_key"
        const val BUNDLE_PAGE_KEY = "bundle_page_key"
    }
}
