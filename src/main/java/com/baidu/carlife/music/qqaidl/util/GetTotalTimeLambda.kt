/*
 * Calls the QQ Music API's getTotalTime synchronously and reports the outcome to a
 * PlaybackStrategy.ResultCallback on the main thread, as a long under requestSongTotalTime.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.strategy.PlaybackStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class GetTotalTimeLambda(private val callback: PlaybackStrategy.ResultCallback?) {
    operator fun invoke() {
        // If qqMusicApi is null, bundle stays null, code is null, and the reported total time
        // becomes -1.
        val bundle: Bundle? = try {
            QPlayController.qqMusicApi?.execute("getTotalTime", null)
        } catch (exception: Exception) {
            // After an exception the error goes to catchApiError, and a non-null callback is still
            // answered with -1.
            QPlayController.catchApiError(exception)
            GlobalScope.launch(Dispatchers.Main) {
                val bundle = Bundle().apply {
                    putLong("requestSongTotalTime", -1)
                }
                callback?.onResult(0, bundle)
            }
            return
        }
        val code = bundle?.get("code")
        LogUtil2.debug("QPlayController", "getTotalTimeAsync code=$code, bundle=$bundle")

        GlobalScope.launch(Dispatchers.Main) {
            // Only code 0 reads data. For example, code 0 with data 215000 reports 215000, and any
            // other or missing code reports -1. The first onResult argument is 0 either way.
            val totalTime = if (code == 0) {
                bundle!!.getLong("data")
            } else {
                -1L
            }
            val resultBundle = Bundle().apply {
                putLong("requestSongTotalTime", totalTime)
            }
            callback?.onResult(0, resultBundle)
        }
    }

}
