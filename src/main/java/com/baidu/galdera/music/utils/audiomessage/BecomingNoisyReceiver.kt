/*
 * Pauses music through MusicController when the system reports that audio is becoming noisy, but
 * only while the current music view is "view_leisure".
 */
package com.baidu.galdera.music.utils.audiomessage

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.MusicController
import com.baidu.galdera.music.MusicDataManager

class BecomingNoisyReceiver : BroadcastReceiver() {
    companion object {
        const val TAG = "BecomingNoisyReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtil2.d(TAG, "BecomingNoisyReceiver action:${intent?.action}")
        // Other broadcast actions are only logged.
        if (android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent?.action) {
            LogUtil2.d(TAG, "BecomingNoisyReceiver musicView:${MusicDataManager.songListWrapper?.currentMusicView}")
            // Any other view, or a null songListWrapper, leaves playback running.
            if (MusicDataManager.songListWrapper?.currentMusicView == "view_leisure") {
                MusicController.pause(false)
            }
        }
    }

}
