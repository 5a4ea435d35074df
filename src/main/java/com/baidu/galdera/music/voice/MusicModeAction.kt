/*
 * Passes the spoken play mode string to MusicController unchecked and possibly empty.
 * MusicController reports back through the inherited TTS listener.
 */
package com.baidu.galdera.music.voice

import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.MusicController
import org.json.JSONObject

class MusicModeAction : MusicAction() {
    override fun handle(jsonObject: JSONObject) {
        val mode = jsonObject.optString("mode")
        LogUtil2.d(TAG, "handle mode:$mode")
        MusicController.voiceSetPlayMode(mode, tTSRetListener)//播放TTS
    }

    companion object {
        val TAG = MusicModeAction::class.java.simpleName
    }
}
