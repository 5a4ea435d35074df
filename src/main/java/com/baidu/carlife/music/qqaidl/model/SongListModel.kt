/*
 * Builds song-list requests for QQ Music folders and sends them through MusicDataManager. Each
 * public method fills a Bundle with a folder type, an ID and a page index. sendRequest then pairs
 * the Bundle with a new SongListListener, which turns the reply into a SongListBean for the
 * callback. The three fixed-folder methods send "requestAlbumSongList" with an empty ID and their
 * own folder type: 100 for local, 201 for favourites and 202 for recent. loadAlbumSongs takes the
 * type from the caller and the ID from the album.
 */
package com.baidu.carlife.music.qqaidl.model

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.MusicDataManager
import com.baidu.galdera.music.bean.AlbumBean
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.google.gson.Gson

class SongListModel {
    companion object {
        const val TAG = "SongListModel"
    }

    /**
     * internal so that every SongListListener created here can reuse this one Gson to decode
     * songs.
     */
    internal val mGson = Gson()

    /**
     * 本地音乐歌曲列表
     */
    fun requestLocalSongList(callBack: ResultCallback, album: AlbumBean, fromCache: Boolean = false, page: Int = 0) {
        LogUtil2.debug(TAG,"requestMyFolderLocalList page:$page")
        val bundle = Bundle()
        bundle.putInt("bundle_folder_type_key", 100)
        bundle.putString("bundle_id_key", "")
        bundle.putInt("bundle_page_key", page)

        sendRequest(callBack, album, "requestAlbumSongList", "本地音乐列表", bundle, fromCache)
    }

    /**
     * 收藏歌曲列表
     */
    fun requestFavSongList(callBack: ResultCallback, album: AlbumBean, fromCache: Boolean = false, page: Int = 0) {
        LogUtil2.debug(TAG,"requestMyFolderFavList page:$page")
        val bundle = Bundle()
        bundle.putInt("bundle_folder_type_key", 201)
        bundle.putString("bundle_id_key", "")
        bundle.putInt("bundle_page_key", page)

        sendRequest(callBack, album, "requestAlbumSongList", "喜欢的音乐列表", bundle, fromCache)
    }

    /**
     * 最近播放
     */
    fun requestRecentSongList(callBack: ResultCallback, album: AlbumBean, fromCache: Boolean = false, page: Int = 0) {
        LogUtil2.debug(TAG,"requestMyFolderRecentList page:$page")
        val bundle = Bundle()
        bundle.putInt("bundle_folder_type_key", 202)
        bundle.putString("bundle_id_key", "")
        bundle.putInt("bundle_page_key", page)

        sendRequest(callBack, album, "requestAlbumSongList", "最近音乐列表", bundle, fromCache)
    }

    /**
     * 通用接口
     */
    fun loadAlbumSongs(callBack: ResultCallback, album: AlbumBean, folderTypeKey: Int, page: Int = 0) {
            // Only type 101 switches to "requestUserAlbumSongList". For example, 101 sends the
            // user-album action, while 201 sends "requestAlbumSongList".
            val action = if (folderTypeKey == 101) "requestUserAlbumSongList" else "requestAlbumSongList"
            val title: String? = album.mAlbumName
            val bundle = Bundle()
            bundle.putInt("bundle_folder_type_key", folderTypeKey)
            bundle.putString("bundle_id_key", album.mID)
            bundle.putInt("bundle_page_key", page)
            // This path always passes fromCache as false.
            sendRequest(callBack, album, action, title, bundle, false)
    }

    private fun sendRequest(callBack: ResultCallback, album: AlbumBean, action: String, title: String?, bundle: Bundle?, fromCache: Boolean) {
        MusicDataManager.sendAction(action, bundle, SongListListener(this, title, album, callBack, fromCache))
    }
}
