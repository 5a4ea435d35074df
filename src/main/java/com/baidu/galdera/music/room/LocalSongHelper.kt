/*
 * Stores, deletes and reads local song records through a Room database DAO, and converts between
 * the stored entity and SongBean. The write methods log their input and then launch on the
 * caller's scope with Dispatchers.IO, so they return before the database work is done. The read
 * runs synchronously on the calling thread.
 */
package com.baidu.galdera.music.room

import com.baidu.galdera.core.AppContext
import com.baidu.carlife.music.room.LocalSongEntity
import com.baidu.carlife.music.room.LocalSongRoomDatabase
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.bean.SongBean
import com.baidu.platform.comapi.util.ThreadUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LocalSongHelper {

    val TAG: String = LocalSongHelper.javaClass.simpleName

    /**
     * 插入歌曲数据
     */
    fun insertSongs(scope: CoroutineScope, songs: List<LocalSongEntity>) {
        LogUtil2.v(TAG, "insert songs:$songs")
        // The returned Job is dropped, so callers cannot wait for the insert to finish; a failure
        // surfaces only through the scope's own handling.
        scope.launch(Dispatchers.IO) {
            LocalSongRoomDatabase.getDatabase(AppContext.getInstance().applicationContext)
                .localSongDao()
                .insertSongs(songs)
        }
    }

    fun deleteSong(scope: CoroutineScope, song: LocalSongEntity) {
        LogUtil2.d(TAG, "delete song:${song}")
        scope.launch(Dispatchers.IO) {
            // A song whose songId is null is skipped without any error, and nothing is deleted.
            song.songId?.let {
                LocalSongRoomDatabase.getDatabase(AppContext.getInstance().applicationContext)
                    .localSongDao().deleteSongById(it)
            }
        }
    }

    fun deleteSongsByIds(scope: CoroutineScope, songIds: List<String>) {
        LogUtil2.v(TAG, "delete songIds:$songIds")
        scope.launch(Dispatchers.IO) {
            LocalSongRoomDatabase.getDatabase(AppContext.getInstance().applicationContext)
                .localSongDao().deleteSongsByIds(songIds)
        }
    }

    /**
     * 获取全部歌曲数据
     */
    fun getAllSongs(): List<LocalSongEntity> {
        // The log records whether the call came from the main thread, because the query blocks the
        // caller until it returns.
        LogUtil2.d(TAG, "getAllSongs thread:${ThreadUtil.isMainThread()}")
        return LocalSongRoomDatabase.getDatabase(AppContext.getInstance().applicationContext)
            .localSongDao().getAllSongs()
    }

    /**
     * Order is kept and an empty input gives an empty list; the first four values are passed by
     * position in the order id, name, albumName, albumId.
     */
    fun toSongBeans(songs: List<LocalSongEntity>): List<SongBean> {
        val result = ArrayList<SongBean>()
        for (song in songs) {
            result.add(
                SongBean(
                    song.songId,
                    song.name,
                    song.albumName,
                    song.albumId,
                    albumArtistName = song.albumArtistName,
                    duration = song.duration,
                    mediaUrl = song.mediaUrl
                )
            )
        }
        return result
    }

    /**
     * Copies the same seven fields that toSongBeans reads, so a round trip through both keeps
     * them.
     */
    fun toLocalSong(songBean: SongBean): LocalSongEntity {
        return LocalSongEntity(
            songId = songBean.id,
            name = songBean.name,
            albumName = songBean.albumName,
            albumId = songBean.albumId,
            albumArtistName = songBean.albumArtistName,
            duration = songBean.duration,
            mediaUrl = songBean.mediaUrl
        )
    }

    fun toLocalSongs(songBeans: List<SongBean>): List<LocalSongEntity> {
        val result = ArrayList<LocalSongEntity>()
        for (bean in songBeans) {
            result.add(toLocalSong(bean))
        }
        return result
    }
}
