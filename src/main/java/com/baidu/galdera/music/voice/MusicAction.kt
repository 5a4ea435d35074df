/*
 * Base class for voice music commands. Subclasses implement handle for a parsed JSON command, and
 * the shared tTSRetListener speaks back the success or exception text that the music manager
 * returns, through the TTS device module.
 */
package com.baidu.galdera.music.voice

import com.baidu.carlife.core.LogUtil2
import com.baidu.che.codriver.module.carlife.GalderaTtsDeviceModule
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager
import org.json.JSONObject

abstract class MusicAction {
    val tTSRetListener: GalderaCdMusicManager.MusicTool.OnTtsRetListener = TtsListener()

    abstract fun handle(jsonObject: JSONObject)

    class TtsListener : GalderaCdMusicManager.MusicTool.OnTtsRetListener {
        override fun onSuccessBackTTS(successTTS: String) {
            LogUtil2.d("BaseAction", "successTTS: $successTTS")
            val module = GalderaTtsDeviceModule.get()
            // When the TTS module is not available, the text is dropped with no error.
            module?.doSpeak(successTTS)
        }

        override fun onExceptionBackTTS(exceptionTTS: String) {
            val module = GalderaTtsDeviceModule.get()
            module?.doSpeak(exceptionTTS)
        }
    }
}
