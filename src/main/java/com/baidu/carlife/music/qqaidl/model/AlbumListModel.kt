/*
 * Builds album lists for a music browser: a fixed set of four entry albums kept in a shared
 * companion list, and category folder lists fetched by sending a command with a folder type to
 * MusicDataManager. loadMainAlbums must run before the find methods, because those only search
 * that shared list. Each fetch wraps its category and the caller's callback in a
 * FolderListCallback. That callback parses the returned JSON array into AlbumBean objects and
 * hands an AlbumListBean to the caller on the main dispatcher. When the result code is not 0, the
 * bean instead carries an empty list and the error code.
 */
package com.baidu.carlife.music.qqaidl.model

import android.os.Bundle
import com.baidu.galdera.BaiduNaviApplication
import com.baidu.carlife.R
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.MusicDataManager
import com.baidu.galdera.music.bean.AlbumBean
import com.baidu.carlife.music.qqaidl.bean.AlbumListBean
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.baidu.carlife.music.qqaidl.util.ApiResultAnalyzer
import com.baidu.galdera.music.strategy.PlaybackStrategy
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.tencent.qqmusic.third.api.contract.Data
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AlbumListModel {

    private val gson = Gson()

    companion object {
        const val TAG = "AlbumListModel"
        // Caps the entries kept from a radio (folder type 4) result; other categories keep every
        // entry.
        const val PAGE_LIMIT = 24

        // Lives in the companion, so every AlbumListModel instance shares it; only loadMainAlbums
        // writes to it.
        private val albumList = ArrayList<AlbumBean>()

        // Returns the live list itself, so a later loadMainAlbums call changes what earlier
        // callers hold.
        fun getAlbumList(): List<AlbumBean> {
            return albumList
        }
    }

    fun loadMainAlbums(callBack: ResultCallback) {
        // Clearing first stops repeated calls from piling up duplicates; afterwards the list holds
        // favourite, local music, my folder and recent, in that order.
        albumList.clear()

        val favouriteAlbum = AlbumBean()
        favouriteAlbum.mAlbumName = BaiduNaviApplication.getInstance().getString(R.string.module_musicqq_myfavourite)
        favouriteAlbum.mID = "FAVOURITE_ALBUM_ID"
        favouriteAlbum.mResID = R.drawable.music_ic_qq_favoriter
        albumList.add(favouriteAlbum)

        val localMusicAlbum = AlbumBean()
        localMusicAlbum.mAlbumName = BaiduNaviApplication.getInstance().getString(R.string.module_musicqq_localmusic)
        localMusicAlbum.mID = "LOCAL_MUSIC"
        localMusicAlbum.mResID = R.drawable.music_ic_qq_downloadsong
        albumList.add(localMusicAlbum)

        val myFolderAlbum = AlbumBean()
        myFolderAlbum.mAlbumName = BaiduNaviApplication.getInstance().getString(R.string.module_musicqq_my_folder)
        myFolderAlbum.mID = "MY_FOLDER"
        myFolderAlbum.mResID = R.drawable.music_ic_qq_hot
        albumList.add(myFolderAlbum)

        val lastPlaylist = AlbumBean()
        lastPlaylist.mAlbumName = BaiduNaviApplication.getInstance().getString(R.string.module_musicqq_recent)
        lastPlaylist.mID = "LAST_PLAYLIST"
        lastPlaylist.mResID = R.drawable.music_ic_qq_recent
        albumList.add(lastPlaylist)

        // Called directly on the caller's thread with page id MAIN_PAGE, unlike fetched lists,
        // which are posted to the main dispatcher.
        callBack.onCallback(AlbumListBean(albumList, "MAIN_PAGE"))
    }

    /**
     * Linear scan by a fixed id; returns null when loadMainAlbums has not yet filled the shared
     * list. The two finders below work the same way with their own ids.
     */
    fun findFavouriteAlbum(): AlbumBean? {
        for (album in albumList) {
            if ("FAVOURITE_ALBUM_ID" == album.mID) {
                return album
            }
        }
        return null
    }

    fun findLastPlaylist(): AlbumBean? {
        for (album in albumList) {
            if ("LAST_PLAYLIST" == album.mID) {
                return album
            }
        }
        return null
    }

    fun findLocalMusic(): AlbumBean? {
        for (album in albumList) {
            if ("LOCAL_MUSIC" == album.mID) {
                return album
            }
        }
        return null
    }

    /**
     * loadMore is only passed through to the result bean; the request bundle carries just the
     * folder type, with no page or offset.
     */
    fun loadUserAlbums(callBack: ResultCallback, loadMore: Boolean = false) {
        fetchAlbumList(callBack, "MY_FOLDER", "requestUserAlbumList", "我的歌单列表", loadMore)
    }

    fun loadOnlineFolders(callBack: ResultCallback) {
        fetchAlbumList(callBack, "ONLINE_FOLDER", "requestAlbumList", "推荐歌单列表", false)
    }

    fun loadRankFolders(callBack: ResultCallback) {
        fetchAlbumList(callBack, "RANK", "requestAlbumList", "排行榜歌单列表", false)
    }

    fun loadRadioFolders(callBack: ResultCallback) {
        fetchAlbumList(callBack, "ONLINE_RADIO", "requestAlbumList", "电台歌单列表", false)
    }

    private fun fetchAlbumList(callBack: ResultCallback,
                               categoryId: String,
                               command: String,
                               desc: String,
                               loadMore: Boolean) {
        // Maps the category to the folder type sent in the bundle; for example RANK gives 2, and
        // any unknown category falls back to 1, like MY_FOLDER.
        val folderType = when (categoryId) {
            "MY_FOLDER" -> 1
            "RANK" -> 2
            "ONLINE_FOLDER" -> 3
            "ONLINE_RADIO" -> 4
            else -> 1
        }
        val bundle = Bundle()
        bundle.putInt("bundle_folder_type_key", folderType)
        MusicDataManager.sendAction(command, bundle, FolderListCallback(desc, categoryId, folderType, callBack, loadMore))
    }

    /**
     * Declared inner so it can use the outer model's gson instance for parsing.
     */
    inner class FolderListCallback(private val desc: String,
                                   private val categoryId: String,
                                   private val folderType: Int,
                                   private val callBack: ResultCallback,
                                   private val loadMore: Boolean) : PlaybackStrategy.ResultCallback {

        override fun onResult(code: Int, bundle: Bundle) {
            LogUtil2.debug(TAG, desc + " onReturn")
            LogUtil2.debug(TAG, desc + " code=" + code)
            if (code == 0) {
                // The data string must parse as a JSON array, and each element is mapped through
                // Data.FolderInfo.
                val jsonString = bundle.getString("data")
                val jsonParser = JsonParser()
                val jsonElement = jsonParser.parse(jsonString)
                val confluxReturn = jsonElement.asJsonArray
                LogUtil2.debug(TAG, desc + " size=" + confluxReturn.size())
                // Bundle.getBoolean yields false when the key is absent, so a missing flag reads
                // as no further pages.
                val hasMore = bundle.getBoolean("hasMore")
                LogUtil2.debug("SongListModel", desc + " hasMore=" + hasMore)
                // A local list that shadows the companion's shared albumList, so fetched folders
                // never touch the main entries.
                val albumList = ArrayList<AlbumBean>()
                // i counts every element seen, skipped ones included, so it is a position in the
                // response rather than the number of albums added.
                var i = 0
                for (albuminfo in confluxReturn) {
                    val albumBean = gson.fromJson(albuminfo, Data.FolderInfo::class.java)
                    LogUtil2.debug(TAG, desc + " song id=" + albumBean.id + " , name=" + albumBean.mainTitle,
                            ", picUrl=" + albumBean.picUrl)
                    // This id is dropped in every category, and i still advances, so it takes up a
                    // slot toward the radio limit.
                    if ("201|1" == albumBean.id) {
                        //跳过id为201|1的歌单
                        i++
                        continue
                    }
                    val album = AlbumBean()
                    album.mID = albumBean.id
                    album.mCategoryId = categoryId
                    album.mAlbumName = albumBean.mainTitle
                    album.mCoverUrl = albumBean.picUrl
                    albumList.add(album)
                    // For radio the loop stops after the element at position 23 (PAGE_LIMIT - 1),
                    // keeping at most 24 albums, or 23 if the skipped id came earlier.
                    if (folderType == 4 && i == (PAGE_LIMIT - 1)) {
                        //电台最多取24条
                        break
                    }
                    i++
                }
                // Posted to the main dispatcher, so the caller's callback runs there whatever
                // thread delivered onResult.
                GlobalScope.launch(Dispatchers.Main) {
                    callBack.onCallback(AlbumListBean(albumList, categoryId, loadMore, hasMore = hasMore))
                }
            } else {
                // On a non-zero code the caller still receives a bean, with an empty list and the
                // code in errorCode, rather than a null result.
                ApiResultAnalyzer.analyseResult(TAG, bundle)

                GlobalScope.launch(Dispatchers.Main) {
                    callBack.onCallback(AlbumListBean(ArrayList<AlbumBean>(), categoryId, loadMore, errorCode = code))
                }
            }
        }

    }
}
