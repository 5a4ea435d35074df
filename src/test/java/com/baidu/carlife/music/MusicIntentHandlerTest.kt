package com.baidu.carlife.music

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.baidu.carlife.radio.api.MusicServerStandIn
import com.baidu.galdera.music.MusicController
import com.baidu.galdera.music.MusicDataManager
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.bean.SongListWrapper
import com.baidu.galdera.music.service.MusicPlayService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** Music voice actions on the bound player service: next/previous walk the list around, in list loop and repeat-one. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MusicIntentHandlerTest {

    private val handler = MusicIntentHandler()

    private fun say(action: String, params: String): String? {
        handler.invokeMethod(Intent(action).putExtra("params", params))
        shadowOf(Looper.getMainLooper()).idle()
        return MusicDataManager.currentSong?.id
    }

    @Test
    fun nextAndPreviousWalkTheListAroundAndRepeatOneStillSkips() {
        val server = MusicServerStandIn.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            val service = Robolectric.setupService(MusicPlayService::class.java)
            shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, MusicPlayService::class.java), service.onBind(null))
            MusicDataManager.init(app)
            shadowOf(Looper.getMainLooper()).idle()
            MusicController.getPlayState("view_leisure") // the music screen shows its own lists
            val songs = listOf("a", "b", "c").map { SongBean(id = it, name = it) }
            MusicDataManager.songListWrapper = SongListWrapper(songs.toMutableList(), "leisure_local_music")
            MusicDataManager.currentSong = songs[2]

            assertEquals("a", say("galdera_music_control", """{"action":"next"}"""))
            assertEquals("c", say("galdera_music_control", """{"action":"prev"}"""))
            say("galdera_music_mode", """{"mode":"REPEAT_ONE"}""")
            assertEquals("a", say("galdera_music_control", """{"action":"next"}"""))
        } finally {
            server.stop()
        }
    }
}
