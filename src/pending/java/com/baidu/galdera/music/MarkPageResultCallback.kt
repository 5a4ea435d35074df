/*
 * Handles the result of a page-and-play request for the chart page: code 0 confirms with "好的" and
 * posts "show_qq_rank", and any other code speaks not-found; with a null listener only the
 * notification step can happen.
 */
package com.baidu.galdera.music

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.basic.eventbus.postNotifyDelay
import com.baidu.galdera.music.strategy.PlaybackStrategy
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager

class MarkPageResultCallback(
    private val listener: GalderaCdMusicManager.MusicTool.OnTtsRetListener?
) : PlaybackStrategy.ResultCallback {
    override fun onResult(code: Int, bundle: Bundle) {
        LogUtil2.logAndFlush("MusicController", "PAGE_AND_PLAY_MARK code=$code")
        if (code == 0) {
            // 打开榜单页面
            listener?.onSuccessBackTTS("好的")
            // Unlike the other page callbacks, success here starts no playback; it only posts
            // "show_qq_rank" with data false after a delay of 200.
            this.postNotifyDelay("show_qq_rank", data = false, delay = 200)
        } else {
            listener?.onExceptionBackTTS("抱歉，找不到相关歌曲")
        }
    }
}
