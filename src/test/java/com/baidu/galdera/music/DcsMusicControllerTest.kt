package com.baidu.galdera.music

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.HandlerThread
import android.os.Looper
import com.baidu.che.codriver.dcs.BepSdkProxy
import com.baidu.che.codriver.dcsservice.BepDcsType
import com.baidu.che.codriver.module.carlife.GalderaTtsDeviceModule
import com.baidu.che.codriver.vr.manager.VrDcsConfig
import com.baidu.che.codriver.vr2.VrManager2
import com.baidu.duer.dcs.util.message.DcsResponseBody
import com.baidu.galdera.GalderaActivity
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
import org.robolectric.shadows.ShadowNetworkInfo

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

    /** The player info names the song, the Play that follows streams it: that song is the one playing. */
    @Test
    fun playAfterPlayerInfoPlaysTheNamedSong() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*PermissionHelper.EXTRA_PERMISSIONS)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)) // no mobile data prompt
        Robolectric.buildActivity(GalderaActivity::class.java).setup()
        VrManager2.getInstance().init(app, VrDcsConfig.VrDcsConfigBuilder().clientId("test").build())
        VrManager2.getInstance().putDeviceModule(GalderaTtsDeviceModule.create(VrManager2.getInstance().dcsSdk))
        idle() // the controller registers its namespaces with the dispatch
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
