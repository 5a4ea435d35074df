package com.baidu.galdera.music

import android.content.ComponentName
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.HandlerThread
import android.os.Looper
import android.view.View
import com.baidu.carlife.music.fragment.MusicPlayerNextTest
import com.baidu.carlife.radio.api.MusicServerStandIn
import com.baidu.che.codriver.dcs.BepSdkProxy
import com.baidu.che.codriver.dcsservice.BepDcsType
import com.baidu.che.codriver.module.carlife.GalderaTtsDeviceModule
import com.baidu.che.codriver.vr.manager.VrDcsConfig
import com.baidu.che.codriver.vr2.VrManager2
import com.baidu.duer.dcs.util.message.DcsResponseBody
import com.baidu.galdera.GalderaActivity
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.bean.SongListWrapper
import com.baidu.galdera.R
import com.baidu.galdera.music.service.MusicPlayService
import com.baidu.galdera.util.PermissionHelper
import org.json.JSONObject
import com.baidu.carlife.music.utils.MusicPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.concurrent.TimeUnit

/** Music directives of the assistant, as the voice service's dispatch (BepSdkProxy) hands them to the music controller. */
@RunWith(RobolectricTestRunner::class)
class DcsMusicControllerTest {

    private fun receive(namespace: String, name: String, payload: String) {
        val json = JSONObject("""{"header":{"namespace":"$namespace","name":"$name"},"payload":$payload}""")
        BepSdkProxy.getInstance().send(BepDcsType.DCS_EVENT, DcsResponseBody.fromJSONObject(json).directive)
    }

    /** The bridge's own thread (this sandbox's), then the main thread the controller posts to. */
    private fun idle() {
        Thread.getAllStackTraces().keys.filter { it.name == "receiver-thread" && it is HandlerThread }
            .forEach { shadowOf((it as HandlerThread).looper).idle() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun forgetTheScan() {
        MusicPreference.isLocalMusicAutoScanSaved = false // the start scanned the (empty) music store: later tests scan their own
    }

    private fun startApp(): GalderaActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*PermissionHelper.EXTRA_PERMISSIONS)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)) // no mobile data prompt
        val activity = Robolectric.buildActivity(GalderaActivity::class.java).setup().get()
        VrManager2.getInstance().init(app, VrDcsConfig.VrDcsConfigBuilder().clientId("test").build())
        VrManager2.getInstance().putDeviceModule(GalderaTtsDeviceModule.create(VrManager2.getInstance().dcsSdk))
        idle() // the controller registers its namespaces with the dispatch
        return activity
    }

    /** "Play <singer>": the music server's search finds the singer's song; the player fetches its stream and plays it. */
    @Test
    fun searchAndPlayMusicPlaysTheSongFound() {
        val server = MusicServerStandIn.start()
        val before = MusicPlayerNextTest.swapService(null)
        try {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicPlayService::class.java),
                Robolectric.setupService(MusicPlayService::class.java).onBind(null))
            MusicDataManager.init(app) // the start's binding, now that the service answers it
            startApp().findViewById<View>(R.id.iv_music).performClick() // the music screen (its own lists, no QQ Music)
            MusicPreference.voiceSearchQQFailTime = System.currentTimeMillis() // the QQ Music notice was given today
            DcsMusicController.onReceive("com.baidu.che.codriver", "directive", """{"header":{"namespace":
                "ai.dueros.device_interface.extensions.local_audio_player","name":"SearchAndPlayMusic"},
                "payload":{"singer":["city lights"]}}""") // as the voice bridge hands it on
            val cover = "${server.baseUrl()}/cover/1002.png" // the stream's details came for the song found
            for (i in 0 until 50) {
                idle()
                if (MusicDataManager.currentSong?.coverUrl == cover) break
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
                Thread.sleep(100)
            }
            val song = MusicDataManager.currentSong!!
            assertEquals("Night Bridge / City Lights / $cover",
                "${song.name} / ${song.albumArtistName} / ${song.coverUrl}")
        } finally {
            MusicPreference.voiceSearchQQFailTime = 0L
            MusicPlayerNextTest.swapService(before)
            server.stop()
        }
    }

    /** "Play the 2nd", then "play the 3rd" of a list of three: the voice index counts from 1, so the last song plays too. */
    @Test
    fun playByIndexPlaysTheSongCountedFromOne() {
        startApp()
        val songs = listOf("a", "b", "c").map { SongBean(id = it, name = "Song $it") }
        MusicDataManager.songListWrapper = SongListWrapper(ArrayList(songs), "al1")
        MusicDataManager.currentSong = songs[0]
        try {
            for (index in listOf(2, 3)) {
                DcsMusicController.onReceive("com.baidu.che.codriver", "directive", """{"header":{"namespace":
                    "ai.dueros.device_interface.extensions.iov_media_control","name":"Play"},"payload":{"index":$index}}""")
                idle()
                assertEquals(songs[index - 1].id, MusicDataManager.currentSong?.id)
            }
        } finally {
            MusicController.pause(false) // nothing plays on into the next test
            idle() // the pause unregisters the noisy-sound receiver in this test's app
        }
    }

    /** The player info names the song, the Play that follows streams it: that song is the one playing. */
    @Test
    fun playAfterPlayerInfoPlaysTheNamedSong() {
        startApp()
        receive("ai.dueros.device_interface.screen_extended_card", "RenderPlayerInfo",
            """{"content":{"title":"Blue Road","titleSubtext1":"The Drivers","audioItemType":"MUSIC"}}""")
        receive("ai.dueros.device_interface.audio_player", "Play",
            """{"audioItem":{"audioItemId":"1001","stream":{"url":"http://127.0.0.1/1001.mp3"}}}""")
        idle()
        val song = MusicDataManager.currentSong!!
        assertEquals("Blue Road / The Drivers / http://127.0.0.1/1001.mp3",
            "${song.name} / ${song.albumArtistName} / ${song.mediaUrl}")
    }
}
