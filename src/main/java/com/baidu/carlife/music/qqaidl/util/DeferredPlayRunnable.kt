/*
 * A Runnable that, when run, passes its stored TTS flag, content and nullable callback to
 * QPlayController.invokePlayNext.
 */
package com.baidu.carlife.music.qqaidl.util

import com.baidu.galdera.music.qqaidl.callback.ResultCallback

internal class DeferredPlayRunnable(private val isPlayTTS: Boolean, private val content: String?, private val callBack: ResultCallback?) : Runnable {
    override fun run() {
        QPlayController.invokePlayNext(isPlayTTS, content, callBack)
    }
}
