/*
 * Relays a playback strategy's song-info result to QPlayController's UI listener, passing the
 * bundle and the reset flag fixed at construction. The result code is not used.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.strategy.PlaybackStrategy

class SongInfoListener internal constructor(private val tag: String?, private val isResetLastSongId: Boolean) : PlaybackStrategy.ResultCallback {
    override fun onResult(code: Int, bundle: Bundle) {
        LogUtil2.debug("QPlayController", "[$tag] currentSong=$bundle, isResetLastSongId:$isResetLastSongId")
        QPlayController.uiListener?.onMessage(bundle, isResetLastSongId)
    }
}
