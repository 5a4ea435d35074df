/*
 * Serves voice-driven music requests by passing them to QPlayController or to shared song and
 * album list models. Each asynchronous reply becomes a numeric code plus a Bundle on the caller's
 * callback. Request parameters arrive in a Bundle under the KEY_ constants, such as the search
 * keyword and type or an album id. The album id picks which list request runs. Status queries
 * report only whether that list is empty, while song queries also return the songs.
 */
package com.baidu.carlife.music.qqaidl

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.bean.AlbumBean
import com.baidu.carlife.music.qqaidl.bean.AlbumListBean
import com.baidu.galdera.music.qqaidl.bean.SongListBean
import com.baidu.galdera.music.qqaidl.callback.BundleCallback
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.baidu.carlife.music.qqaidl.model.AlbumListModel
import com.baidu.carlife.music.qqaidl.model.SongListModel
import com.baidu.carlife.music.qqaidl.util.QPlayController
import com.baidu.galdera.music.strategy.PlaybackStrategy
import com.baidu.galdera.music.utils.AppInstallHelper
import com.baidu.navi.util.StatisticManager

/**
 * Handles voice requests; every result goes to PlaybackStrategy.ResultCallback, where 0 means success
 * and any other code is a failure.
 */
object VoiceHelper {
    private const val TAG = "VoiceHelper"

    /**
     * Failure codes for callers: checkQqMusicStatus returns 600 or 601, and the list callbacks
     * report 603 when a list comes back null or empty.
     */
    const val ERROR_NOT_INSTALLED = 600
    const val ERROR_VERSION_TOO_LOW = 601
    const val ERROR_SERVICE_UNAVAILABLE = 602
    const val ERROR_EMPTY = 603

    const val KEY_IS_LOGIN = "isLogin"
    const val KEY_IS_SONG_FAV_ENABLED = "isSongFavEnabled"
    const val KEY_IS_MINE_ALBUM_EMPTY = "isMineAlbumEmpty"
    const val KEY_SEARCH_MUSIC_BY_KEYWORD = "searchMusicByKeyword"
    const val KEY_KEYWORD = "keyword"
    const val KEY_SEARCH_TYPE = "searchtype"
    const val KEY_IS_QQ_MUSIC_READY = "isQQMusicReady"
    const val KEY_ALL_QQ_STATUS = "allqqstatus"
    const val KEY_QQ_STATUS = "qq_status"
    const val KEY_QQ_IS_LOGIN = "qq_islogin"
    const val KEY_QQ_IS_FAVABLE = "qq_isfavable"
    const val KEY_ALBUM_ID = "keyAlbumId"
    const val KEY_GET_MINE_ALBUM_SONG_LIST = "getMineAlbumSongList"
    const val KEY_IS_SYNC_DONE = "isSyncDone"

    /**
     * Since VoiceHelper is an object, every album request shares these two model instances.
     */
    private val playlistModel = SongListModel()
    private val folderModel = AlbumListModel()

    fun isAvailable(): Boolean {
        return true
    }

    fun login(callback: PlaybackStrategy.ResultCallback) {
        login(0, callback)
    }

    fun login(autoGo: Int, callback: PlaybackStrategy.ResultCallback) {
        // An already synced bind is reported as success at once, without asking QPlayController to
        // bind again.
        if (QPlayController.isBindSynced()) {
            callback.onResult(0, Bundle.EMPTY)
            return
        }
        QPlayController.bindQQMusic(autoGo, object : BundleCallback {
            override fun onReturn(bundle: Bundle) {
                // Only a key_code equal to 1 counts as success. Any other value, including a
                // missing key, reports code 1 with the reply bundle and records a statistic event.
                if (bundle.get("key_code") == 1) {
                    callback.onResult(0, Bundle.EMPTY)
                } else {
                    callback.onResult(1, bundle)
                    StatisticManager.onEvent("MUSIC_NEW_QQ_0023")
                }
            }
        })
    }

    fun checkQqMusicStatus(): Int {
        // The install check comes first, so the version is read only for an installed app. For
        // example, version code 2400 returns 601, while 2409 or higher returns 0.
        if (!AppInstallHelper.isAppInstalled("com.tencent.qqmusic")) {
            return ERROR_NOT_INSTALLED // qq music is not installed
        }

        val versionCode: Int = AppInstallHelper.getQqMusicVersionCode()
        LogUtil2.debug(TAG, "versionCode=$versionCode")
        if (versionCode < 2409) {
            return ERROR_VERSION_TOO_LOW
        }

        return 0
    }

    fun searchMusic(bundle: Bundle, callback: PlaybackStrategy.ResultCallback) {
        // A missing keyword becomes an empty string and a missing search type becomes 0.
        val songName = bundle.getString(KEY_KEYWORD, "")
        val searchType = bundle.getInt(KEY_SEARCH_TYPE, 0)
        QPlayController.search(songName, searchType, object : BundleCallback {
            override fun onReturn(bundle: Bundle) {
                // The code comes from the reply's code entry, and the whole reply bundle is
                // forwarded unchanged.
                callback.onResult(bundle.get("code") as Int, bundle)
            }
        })
    }

    fun isLogin(): Boolean {
        return QPlayController.isLogin()
    }

    /**
     * Passes isBundleEmpty as true, so callers get only 0 or ERROR_EMPTY and never the songs. A
     * missing id, or one outside the four handled ids, returns without calling callback.
     */
    fun getAlbumStatus(bundle: Bundle, callback: PlaybackStrategy.ResultCallback) {
        val albumId = bundle.getString(KEY_ALBUM_ID)
        if (albumId == "FAVOURITE_ALBUM_ID") {
            playlistModel.requestFavSongList(
                createSongListCallback(callback, albumId, true),
                AlbumBean(albumId),
                true
            )
        } else if (albumId == "LOCAL_MUSIC") {
            playlistModel.requestLocalSongList(
                createSongListCallback(callback, albumId, true),
                AlbumBean(albumId),
                true
            )
        } else if (albumId == "LAST_PLAYLIST") {
            playlistModel.requestRecentSongList(
                createSongListCallback(callback, albumId, true),
                AlbumBean(albumId),
                true
            )
        } else if (albumId == "MY_FOLDER") {
            folderModel.loadUserAlbums(object : ResultCallback {
                override fun onCallback(value: Any?) {
                    // A null reply or an empty album list gives ERROR_EMPTY, and any albums give
                    // 0. The bundle is always empty.
                    val result = if (!(value as AlbumListBean?)?.albumList.isNullOrEmpty()) 0 else ERROR_EMPTY
                    callback.onResult(result, Bundle.EMPTY)
                }
            }, true)
        }
    }

    /**
     * Handles the same three song-list ids as getAlbumStatus but returns the songs. MY_FOLDER and
     * any other id get no callback.
     */
    fun getAlbumSongs(bundle: Bundle, callback: PlaybackStrategy.ResultCallback) {
        val albumId = bundle.getString(KEY_ALBUM_ID)
        if (albumId == "FAVOURITE_ALBUM_ID") {
            playlistModel.requestFavSongList(
                createSongListCallback(callback, albumId),
                AlbumBean(albumId),
                true
            )
        } else if (albumId == "LOCAL_MUSIC") {
            playlistModel.requestLocalSongList(
                createSongListCallback(callback, albumId),
                AlbumBean(albumId),
                true
            )
        } else if (albumId == "LAST_PLAYLIST") {
            playlistModel.requestRecentSongList(
                createSongListCallback(callback, albumId),
                AlbumBean(albumId),
                true
            )
        }
    }

    private fun createSongListCallback(
        callback: PlaybackStrategy.ResultCallback,
        albumId: String?,
        isBundleEmpty: Boolean = false
    ) : ResultCallback {
        return object : ResultCallback {
            override fun onCallback(value: Any?) {
                val bean = value as SongListBean?
                val resultCode = if (!bean?.songList.isNullOrEmpty()) 0 else ERROR_EMPTY

                // The songs are copied into a new mutable list stored under the album id as key.
                // For example, three favourites give code 0 and a bundle mapping
                // FAVOURITE_ALBUM_ID to those three songs.
                val resultBundle = if (isBundleEmpty) Bundle.EMPTY else Bundle().apply {
                    putSerializable(albumId, bean?.songList?.toMutableList() as java.io.Serializable?)
                }
                callback.onResult(resultCode, resultBundle)
            }
        }
    }
}
