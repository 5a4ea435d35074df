/*
 * Asks QQ Music to leave PCM mode, then calls the callback with null whether the call succeeded or
 * threw, so a caller waiting on it always continues.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.qqaidl.callback.ResultCallback

/**
 * 结束pcm模式
 */
internal class StopPcmModeTask(private val callback: ResultCallback?) {

    fun execute() {
        var bundle: Bundle?
        try {
            bundle = QPlayController.getQQMusicApi()?.execute("stopPcmMode", null)
        } catch (e: Exception) {
            QPlayController.catchApiError(e)
            callback?.onCallback(null)
            return
        }
        LogUtil2.d("QPlayController", "stopPcmMode code=" + bundle?.getInt("code"))
        callback?.onCallback(null)
    }
}
