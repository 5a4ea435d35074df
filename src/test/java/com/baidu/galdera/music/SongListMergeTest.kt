package com.baidu.galdera.music

import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.bean.SongListWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Song list paging: a loaded page joins the shown album's list without repeats; another album's page stays out. */
@RunWith(RobolectricTestRunner::class)
class SongListMergeTest {

    private fun songs(vararg ids: String) = ids.map { SongBean(id = it) }.toMutableList()

    @Test
    fun aPageOfTheShownAlbumJoinsWithoutRepeatsAndAnotherAlbumsPageStaysOut() {
        MusicDataManager.songListWrapper = SongListWrapper(songs("1", "2"), "leisure_radio_music")
        MusicController.mergeSongList(SongListWrapper(songs("2", "3"), "leisure_radio_music"))
        MusicController.mergeSongList(SongListWrapper(songs("4"), "leisure_news_music"))
        assertEquals(listOf("1", "2", "3"), MusicDataManager.songListWrapper!!.songList.map { it.id })
    }
}
