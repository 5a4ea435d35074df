/*
 * Drives the QQ music data sources for the UI: sync, auth, login state, song lists and album
 * lists. Each model call receives a callback that writes its result into the matching LiveData, so
 * observers see only the latest response of each kind. Every song-list and album-list request
 * first checks isReady, which requires the bind to be synced. Until then the request is dropped
 * and the loading dialog is cancelled, so the bind must be synced before any list loads.
 */
package com.baidu.carlife.music.viewmodel

import androidx.lifecycle.MutableLiveData
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.basic.basem.BaseViewModel
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.galdera.music.bean.AlbumBean
import com.baidu.carlife.music.qqaidl.bean.AlbumListBean
import com.baidu.carlife.music.qqaidl.bean.AuthBean
import com.baidu.galdera.music.qqaidl.bean.SongListBean
import com.baidu.galdera.music.qqaidl.bean.SyncBean
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.baidu.carlife.music.qqaidl.model.AlbumListModel
import com.baidu.carlife.music.qqaidl.model.AuthModel
import com.baidu.carlife.music.qqaidl.model.LoginStateModel
import com.baidu.carlife.music.qqaidl.model.SongListModel
import com.baidu.carlife.music.qqaidl.model.SyncModel
import com.baidu.carlife.music.qqaidl.util.QPlayController

/**
 * 数据中心viewModel .
 */
class QQAlbumViewModel : BaseViewModel() {
    private val syncModel = SyncModel()
    var syncBean = MutableLiveData<SyncBean>()

    private val authModel = AuthModel()
    var authBean = MutableLiveData<AuthBean>()

    private val loginModel = LoginStateModel()

    private val folderModel = SongListModel()
    var songListBean = MutableLiveData<SongListBean>()

    private val albumListModel = AlbumListModel()
    var albumListBean = MutableLiveData<AlbumListBean>()


    /**
     * Each call starts a new sync, and its result replaces the value of syncBean; a null result is
     * posted as null.
     */
    fun sync() {
        syncModel.startSync(object : ResultCallback {
            override fun onCallback(any: Any?) {
                syncBean.value = any as SyncBean?
            }
        })
    }

    fun auth() {
        authModel.requestAuth(object : ResultCallback {
            override fun onCallback(any: Any?) {
                authBean.value = any as AuthBean?
            }
        })
    }

    /**
     * Unlike the other requests, login state goes straight to the caller's callback and bypasses
     * both isReady and LiveData.
     */
    fun requestLoginStateAsync(callback: ResultCallback) {
        loginModel.requestLoginState(callback)
    }

    fun requestMyFolderLocalList(isOnlyRequestSize: Boolean = false) {
        if (!isReady()) {
            return
        }
        // A null local-music album means nothing is requested, and songListBean keeps its old
        // value.
        albumListModel.findLocalMusic()?.run {
            folderModel.requestLocalSongList(createSongListCallback(), this, isOnlyRequestSize)
        }
    }

    fun requestMyFolderFavList(isOnlyRequestSize: Boolean = false) {
        if (!isReady()) {
            return
        }
        albumListModel.findFavouriteAlbum()?.run {
            folderModel.requestFavSongList(createSongListCallback(), this, isOnlyRequestSize)
        }
    }

    fun requestMyFolderRecentList(isOnlyRequestSize: Boolean = false) {
        if (!isReady()) {
            return
        }
        albumListModel.findLastPlaylist()?.run {
            folderModel.requestRecentSongList(createSongListCallback(), this, isOnlyRequestSize)
        }
    }

    fun requestAlbumSongList(album: AlbumBean, folderType: Int) {
        if (!isReady()) {
            return
        }
        folderModel.loadAlbumSongs(createSongListCallback(), album, folderType)
    }


    /**
     * Shared by all four song-list requests, so whichever response arrives last overwrites the
     * others. LiveData.setValue must run on the main thread, so the model has to invoke this
     * callback there.
     */
    private fun createSongListCallback(): ResultCallback {
        return object : ResultCallback {
            override fun onCallback(any: Any?) {
                songListBean.value = any as SongListBean?
            }
        }
    }


    /**
     * All album-list requests publish to albumListBean, and only this one passes isOnlyRequestSize
     * through.
     */
    fun requestMyFolderAlbumList(isOnlyRequestSize: Boolean = false) {
        if (!isReady()) {
            return
        }
        albumListModel.loadUserAlbums(createAlbumListCallback(), isOnlyRequestSize)
    }

    fun requestOnlineAlbumList() {
        if (!isReady()) {
            return
        }
        albumListModel.loadOnlineFolders(createAlbumListCallback())
    }

    fun requestRankAlbumList() {
        if (!isReady()) {
            return
        }
        albumListModel.loadRankFolders(createAlbumListCallback())
    }

    fun requestRadioAlbumList() {
        if (!isReady()) {
            return
        }
        albumListModel.loadRadioFolders(createAlbumListCallback())
    }

    fun requestMainPageAlbumList() {
        if (!isReady()) {
            return
        }
        albumListModel.loadMainAlbums(createAlbumListCallback())
    }

    private fun createAlbumListCallback(): ResultCallback {
        return object : ResultCallback {
            override fun onCallback(any: Any?) {
                albumListBean.value = any as AlbumListBean?
            }
        }
    }

    /**
     * Reads isBindSynced twice. The first read decides whether to log and post
     * cancel_loading_dialog, and the second is what gets returned. If the bind syncs between the
     * two reads, the method returns true after the dialog was already cancelled.
     */
    private fun isReady(): Boolean {
        if (!QPlayController.isBindSynced()) {
            LogUtil2.debug("QQAlbumViewModel", "call isReady not sync")
            postNotify("cancel_loading_dialog")
        }
        return QPlayController.isBindSynced()
    }
}
