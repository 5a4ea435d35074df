/*
 * Queries the play mode synchronously through the QQ Music API on the calling thread and reports
 * it on the main thread: the Int data value when code is 0, and null otherwise.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * @Description: 查询播放模式,并在主线程中回调
 */
internal class PlayModeCoroutine constructor(
    private val callback: ResultCallback
) {

    fun run() {
        val bundle: Bundle?
        try {
            bundle = QPlayController.getQQMusicApi()?.execute("getPlayMode", null)
        } catch (e: Exception) {
            // An exception still answers with null; a null API gives a null bundle, which also
            // ends in null below.
            QPlayController.catchApiError(e)
            GlobalScope.launch(Dispatchers.Main) {
                callback.onCallback(null)
            }
            return
        }
        val code = bundle?.get("code")
        GlobalScope.launch(Dispatchers.Main) {
            if (code == 0) {
                callback.onCallback(bundle!!.getInt("data"))
            } else {
                callback.onCallback(null)
            }
        }
    }
}
