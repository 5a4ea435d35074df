package com.baidu.carlife.music.room

import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class LocalSongRoomDatabaseTest {

    private fun allSongs(dao: LocalSongDao): List<LocalSongEntity> =
        Executors.newSingleThreadExecutor().submit<List<LocalSongEntity>> { dao.getAllSongs() }.get()

    @Test
    fun sameSongIdReplacesTheRowAndDeleteRemovesIt() {
        val context = RuntimeEnvironment.getApplication()
        val dao = LocalSongRoomDatabase.getDatabase(context).localSongDao()
        runBlocking(Dispatchers.IO) {
            dao.insertSongs(listOf(
                LocalSongEntity(songId = "1", name = "Blue Road", mediaUrl = "/music/blue.mp3"),
                LocalSongEntity(songId = "2", name = "Sunrise", mediaUrl = "/music/sunrise.mp3")))
            dao.insertSongs(listOf(LocalSongEntity(songId = "1", name = "Blue Road (live)", mediaUrl = "/music/blue2.mp3")))
        }
        val songs = allSongs(dao).associateBy { it.songId }
        assertEquals(2, songs.size)
        assertEquals("Blue Road (live)", songs["1"]!!.name)

        runBlocking(Dispatchers.IO) { dao.deleteSongById("1") }
        assertEquals(listOf("2"), allSongs(dao).map { it.songId })
    }
}
