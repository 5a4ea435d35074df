/*
 * Loads song lists for the recent, favourite, local and per-album folders and publishes each
 * result through a single LiveData. Each request builds a fresh callback that writes into
 * songListBean, so observers see whichever response arrived last, whatever request started it.
 */
package com.baidu.carlife.music.viewmodel

import androidx.lifecycle.MutableLiveData
import com.baidu.galdera.music.bean.AlbumBean
import com.baidu.galdera.music.bean.SongListWrapper
import com.baidu.galdera.music.qqaidl.bean.SongListBean
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.baidu.carlife.music.qqaidl.model.AlbumListModel
import com.baidu.carlife.music.qqaidl.model.SongListModel

/**
 * 歌单viewmodel .
 */
class MusicSongListViewModel : LeisureViewModel() {
    var songListWrapper : SongListWrapper ?= null
    private val albumListModel = AlbumListModel()

    private val folderModel = SongListModel()

    var songListBean = MutableLiveData<SongListBean>()


    fun requestMyFolderRecentList(isOnlyRequestSize: Boolean = false, page : Int = 0) {
        // If findLastPlaylist returns null, no request is made and songListBean keeps its previous
        // value.
        albumListModel.findLastPlaylist()?.run {
            folderModel.requestRecentSongList(createCallback(), this, isOnlyRequestSize,page)
        }
    }

    fun requestMyFolderFavList(isOnlyRequestSize: Boolean = false, page : Int = 0) {
        albumListModel.findFavouriteAlbum()?.run {
            folderModel.requestFavSongList(createCallback(), this, isOnlyRequestSize,page)
        }
    }

    fun requestMyFolderLocalList(isOnlyRequestSize: Boolean = false, page : Int = 0) {
        albumListModel.findLocalMusic()?.run {
            folderModel.requestLocalSongList(createCallback(), this, isOnlyRequestSize,page)
        }
    }

    /**
     * Unlike the folder requests, this one needs no folder lookup and always calls the model.
     */
    fun requestAlbumSongList(album: AlbumBean, folderType: Int, page : Int = 0) {
            folderModel.loadAlbumSongs(createCallback(), album, folderType,page)
    }


    private fun createCallback(): ResultCallback {
        return object : ResultCallback {
            override fun onCallback(any: Any?) {
                // A null result is posted to observers as null, but a payload of any other type
                // throws ClassCastException.
                songListBean.value = any as SongListBean?
            }
        }
    }

}
