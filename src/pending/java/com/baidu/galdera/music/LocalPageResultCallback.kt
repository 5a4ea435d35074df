/*
 * Handles the result of a page-and-play request for local music: code 0 hands off to
 * voicePlayQqAlbum with "LOCAL_MUSIC" and the same listener, while any other code speaks
 * not-found, or nothing when there is no listener.
 */
package com.baidu.galdera.music

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.strategy.PlaybackStrategy
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager

class LocalPageResultCallback(
    private val listener: GalderaCdMusicManager.MusicTool.OnTtsRetListener?
) : PlaybackStrategy.ResultCallback {
    override fun onResult(code: Int, bundle: Bundle) {
        LogUtil2.logAndFlush("MusicController", "PAGE_AND_PLAY_LOCAL code=$code")
        if (code == 0) {
            MusicController.voicePlayQqAlbum("LOCAL_MUSIC", listener)
        } else {
            listener?.onExceptionBackTTS("抱歉，找不到相关歌曲")
        }
    }
}
