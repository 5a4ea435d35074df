/*
 * Turns a voice playback command (pause, continue, skip, favorite, close) into MusicController
 * calls. The inherited TTS listener is passed along so each result gets spoken feedback.
 */
package com.baidu.galdera.music.voice

import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.MusicController
import com.baidu.galdera.music.MusicDataManager
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.mix.samsung.ui.ext.sendGaldeRaAction
import org.json.JSONObject

class MusicControlAction : MusicAction() {
    override fun handle(jsonObject: JSONObject) {
        val action = jsonObject.optString("action")
        // Defaults to true when the key is absent, so a command counts as voice-originated unless
        // the JSON says otherwise.
        val isFromVoice = jsonObject.optBoolean("is_from_voice", true)
        LogUtil2.d(TAG, "handle action:$action")
        when (action) {
            // Adding and removing a favorite use the same call and differ only in the boolean
            // flag.
            ADD_TO_FAV -> MusicController.voiceFavoriteSong(true, -1, tTSRetListener)
            CONTINUE -> MusicController.voiceTogglePlay(tTSRetListener, isFromVoice)
            NEXT -> MusicController.voiceSkipSong(tTSRetListener, isFromVoice)
            PREV -> MusicController.voiceSkipPrevious(tTSRetListener, isFromVoice)
            // Closing runs in this order: notify listeners to go back to main for the current
            // view, pause playback, then send a back-to-home action with page id 0.
            CLOSE -> {
                val currentMusicView = MusicDataManager.currentMusicView
                postNotify(this, arrayOf("action_back_to_main"), currentMusicView)
                MusicController.voicePauseSong(tTSRetListener)
                val paramBackToHome = JSONObject().apply {
                    put("pageid", 0)
                    put("from", 96)
                }.toString()
                sendGaldeRaAction("galdera_other_func", paramBackToHome)
            }
            PAUSE -> MusicController.voiceTogglePause(tTSRetListener, isFromVoice)
            REMOVE_FROM_FAV -> MusicController.voiceFavoriteSong(false, -1, tTSRetListener)
        }
    }

    companion object {
        val TAG = MusicControlAction::class.java.simpleName

        const val PAUSE = "pause"
        const val PREV = "prev"
        const val NEXT = "next"
        const val CONTINUE = "continue"
        const val ADD_TO_FAV = "addToFav"
        const val REMOVE_FROM_FAV = "removeFromFav"
        const val CLOSE = "close"
    }
}
