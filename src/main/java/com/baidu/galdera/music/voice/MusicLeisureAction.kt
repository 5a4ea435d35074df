/*
 * Starts leisure music when the voice action is play or open; any other action does nothing.
 */
package com.baidu.galdera.music.voice

import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.MusicController
import org.json.JSONObject

class MusicLeisureAction : MusicAction() {
    override fun handle(jsonObject: JSONObject) {
        val action = jsonObject.optString("action")
        LogUtil2.d(TAG, "handle action:$action")
        when (action) {
            // Passes null rather than the inherited tTSRetListener, unlike the control and mode
            // actions.
            PLAY, OPEN -> MusicController.voicePlayLeisureMusic(null)
        }
    }

    companion object {
        val TAG = MusicLeisureAction::class.java.simpleName

        const val PLAY = "play"
        const val OPEN = "open"
    }
}
