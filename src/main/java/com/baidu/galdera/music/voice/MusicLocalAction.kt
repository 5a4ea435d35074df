/*
 * Plays local music on a voice play or open command and picks one of two routes. When the current
 * view is view_qq and the QQ status is 0, it first syncs the LOCAL_MUSIC album and lets
 * LocalPlayCallback play it. Otherwise, or when that sync reports a nonzero code, it plays the
 * local list.
 */
package com.baidu.galdera.music.voice

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.MusicController
import com.baidu.galdera.music.MusicDataManager
import com.baidu.galdera.music.strategy.PlaybackStrategy
import org.json.JSONObject

class MusicLocalAction : MusicAction() {
    override fun handle(jsonObject: JSONObject) {
        val action = jsonObject.optString("action")
        LogUtil2.d(TAG, "handle action:$action")
        when (action) {
            PLAY, OPEN -> playLocalMusic()
        }
    }

    private fun playLocalMusic() {
        val isQQ = MusicDataManager.currentMusicView == "view_qq"
        LogUtil2.d(TAG, "playLocalMusic isQQ=$isQQ")
        val qqStatus = MusicController.getQqStatus()
        LogUtil2.d(TAG, "playLocalMusic isQQPackageReady=$qqStatus")
        // Both conditions must hold. Any nonzero status skips the sync and goes straight to the
        // local list.
        if (isQQ && qqStatus == 0) {
            MusicController.qqSyncAndGetAlbum(false, null, "LOCAL_MUSIC", LocalPlayCallback())
        } else {
            MusicController.voicePlayLocalList(null)
        }
    }

    class LocalPlayCallback: PlaybackStrategy.ResultCallback {
        override fun onResult(code: Int, bundle: Bundle) {
            LogUtil2.d(TAG, "PAGE_AND_PLAY_LOCAL code=$code")
            if (code == 0) {
                MusicController.voicePlayQqAlbum("LOCAL_MUSIC", null)
            } else {
                MusicController.voicePlayLocalList(null)
            }
        }
    }

    companion object {
        val TAG = MusicLocalAction::class.java.simpleName

        const val PLAY = "play"
        const val OPEN = "open"
    }
}
