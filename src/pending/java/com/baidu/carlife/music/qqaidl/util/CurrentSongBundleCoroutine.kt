/*
 * Fetches the current song Bundle on the calling thread, then delivers it on the main thread with
 * code 0 through an optional callback.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.strategy.PlaybackStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * @Description: 获取当前歌曲的Bundle,并在主线程中回调
 */
internal class CurrentSongBundleCoroutine constructor(
    private val callBack: PlaybackStrategy.ResultCallback?
) {

    fun run() {
        var bundle = QPlayController.invokeFetchCurrentSong()
        LogUtil2.debug("QPlayController", "getCurrentSongBundleAsync bundle:$bundle")
        GlobalScope.launch(Dispatchers.Main) {
            // A null fetch is replaced by Bundle.EMPTY, so the callback always gets a non-null
            // Bundle.
            if (bundle == null) {
                bundle = Bundle.EMPTY
            }
            LogUtil2.debug("QPlayController", "getCurrentSongBundleAsync callback bundle:$bundle")
            callBack?.onResult(0, bundle!!)
        }
    }
}
