/*
 * Room DAO for the local_song table. Inserts replace rows that clash on songId, deletes go by one
 * songId or a list of them, and reading all songs is a blocking, non-suspend call.
 */
package com.baidu.carlife.music.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LocalSongDao {

    /**
     * 插入歌曲列表，若存在相同 songId 的歌曲则替换。
     * @param songs 要插入的歌曲实体。
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSongs(songs: List<LocalSongEntity>)

    @Query("select * from local_song")
    fun getAllSongs(): List<LocalSongEntity>

    @Query("DELETE FROM local_song WHERE songId IN (:songIds)")
    suspend fun deleteSongsByIds(songIds: List<String>)

    @Query("DELETE FROM local_song WHERE songId = :songId")
    suspend fun deleteSongById(songId: String)
}
