/*
 * Handles a vague music request by logging it and starting leisure music, passing null instead of
 * the TTS listener.
 */
package com.baidu.galdera.music.voice

import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.MusicController
import org.json.JSONObject

class MusicFuzzyAction : MusicAction() {
    override fun handle(jsonObject: JSONObject) {
        LogUtil2.d(TAG, "handle:$jsonObject")
        MusicController.voicePlayLeisureMusic(null)
    }

    companion object {
        val TAG = MusicFuzzyAction::class.java.simpleName
    }
}
