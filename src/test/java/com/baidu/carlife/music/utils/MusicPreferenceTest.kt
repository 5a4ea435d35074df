package com.baidu.carlife.music.utils

import com.baidu.galdera.music.bean.SongBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MusicPreferenceTest {

    private fun song(id: String) = SongBean().apply { this.id = id; name = "song $id" }

    @Test
    fun favouritesAreKeptOnceNewestFirstAndSurviveAsStoredValues() {
        MusicPreference.clear(true)
        MusicPreference.addFavoriteMusic(song("a"))
        MusicPreference.addFavoriteMusic(song("b"))
        MusicPreference.addFavoriteMusic(song("a"))

        assertEquals(listOf("a", "b"), MusicPreference.favoriteMusics.map { it.id })
        assertEquals(2, MusicPreference.favoriteMusicCount)
        assertTrue(MusicPreference.isFavoriteSongId(song("b")))

        MusicPreference.removeFavoriteMusic(song("b"))
        assertFalse(MusicPreference.isFavoriteSongId(song("b")))
        assertEquals("song a", MusicPreference.favoriteMusics.single().name)

        MusicPreference.clear(true)
        assertEquals(0, MusicPreference.favoriteMusicCount)
        assertTrue(MusicPreference.favoriteMusics.isEmpty())
        assertEquals(MusicPreference.MODE_LIST_LOOP, MusicPreference._play_mode)
    }
}
