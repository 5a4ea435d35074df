/*
 * Converts a song-list reply into a SongListBean for the caller. On code 0 it parses the "data"
 * string as a JSON array, decodes each element with the model's Gson into Data.Song, maps that to
 * a SongBean stamped with the requested album's ID, and reads "hasMore" for paging. Any other code
 * goes to ApiResultAnalyzer and yields an empty list that carries that code. Both paths call back
 * on the main dispatcher, so onCallback may touch the UI.
 */
package com.baidu.carlife.music.qqaidl.model

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.bean.AlbumBean
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.qqaidl.bean.SongListBean
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.baidu.carlife.music.qqaidl.util.ApiResultAnalyzer
import com.baidu.galdera.music.strategy.PlaybackStrategy
import com.google.gson.JsonParser
import com.tencent.qqmusic.third.api.contract.Data
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * title is used only in log lines, and fromCache is passed unchanged into the resulting
 * SongListBean.
 */
class SongListListener(private val model: SongListModel, private val title: String?, private val album: AlbumBean, private val callBack: ResultCallback, private val fromCache: Boolean) : PlaybackStrategy.ResultCallback {

    override fun onResult(code: Int, bundle: Bundle) {
        LogUtil2.debug(TAG, "$title onReturn")
        LogUtil2.debug(TAG, "$title code=$code")
        if (code == 0) {
            val data = bundle.getString("data")
            val jsonParser = JsonParser()
            // A malformed "data" string makes parse throw, and asJsonArray throws unless the top
            // level is an array.
            val json = jsonParser.parse(data)
            val songs = json.asJsonArray
            LogUtil2.debug(TAG, "$title size=${songs.size()}")
            val hasMore = bundle.getBoolean("hasMore")
            LogUtil2.debug(TAG, "$title hasMore=$hasMore")
            val songList: MutableList<SongBean> = ArrayList()
            for (obj in songs) {
                val song = model.mGson.fromJson(obj, Data.Song::class.java)
                LogUtil2.debug(TAG, "$title song id=${song.id} , name=${song.title}")
                song.let {
                    val songBean = SongBean()
                    songBean.id = it.id
                    songBean.name = it.title
                    songBean.albumName = song.album.title
                    songBean.albumArtistName = song.singer.title
                    // The ID comes from the album the request was made for, not from the song's
                    // own album, so every entry carries the same albumId.
                    songBean.albumId = album.mID
                    songBean.coverUrl = song.album.coverUri
                    songBean.isAudition = song.isAudition
                    songBean.mid = song.mid
                    songList.add(songBean)
                }
            }

            GlobalScope.launch(Dispatchers.Main) {
                // The success bean carries code 0 and the hasMore flag read from the reply.
                val listBean: SongListBean? = SongListBean(songList, album, fromCache, 0, hasMore)
                callBack.onCallback(listBean)
            }
        } else {
            ApiResultAnalyzer.analyseResult(TAG, bundle)
            GlobalScope.launch(Dispatchers.Main) {
                val songList: MutableList<SongBean> = ArrayList()
                // The error bean carries the reply code and leaves hasMore to the constructor's
                // default.
                val listBean: SongListBean? = SongListBean(songList, album, fromCache, code)
                callBack.onCallback(listBean)
            }
        }
    }

    companion object {
        private const val TAG = "SongListModel"
    }
}
