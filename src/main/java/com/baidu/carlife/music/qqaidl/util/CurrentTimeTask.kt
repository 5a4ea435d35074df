/*
 * Asks the QQ Music API for the current playback position and hands it to the callback on the main
 * thread in a Bundle under "requestSongCurrentTime". A thrown call or a non-zero reply code both
 * give -1, and the callback's first argument is 0 in every path.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.strategy.PlaybackStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class CurrentTimeTask(private val callback: PlaybackStrategy.ResultCallback?) {

    fun execute() {
        var bundle: Bundle?
        try {
            bundle = QPlayController.qqMusicApi?.execute("getCurrTime", null)
        } catch (e: Exception) {
            QPlayController.catchApiError(e)
            GlobalScope.launch(Dispatchers.Main) {
                Bundle().apply {
                    putLong("requestSongCurrentTime", -1)
                }.let {
                    callback?.onResult(0, it)
                }
            }
            return
        }
        // The code is read untyped, so the check below matches only an Int zero stored under
        // "code".
        val code = bundle?.get("code")
        LogUtil2.d("QPlayController", "getCurrTimeAsync code=$code, bundle=$bundle")

        GlobalScope.launch(Dispatchers.Main) {
            // bundle!! is reached only when code equals 0, which cannot happen with a null bundle.
            val time = if (code == 0) bundle!!.getLong("data") else -1L
            Bundle().apply {
                putLong("requestSongCurrentTime", time)
            }.let {
                callback?.onResult(0, it)
            }
        }
    }
}
