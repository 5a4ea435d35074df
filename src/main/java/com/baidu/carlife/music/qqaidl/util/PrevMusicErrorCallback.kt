/*
 * Handles the result of a skip-to-previous request, mirroring the next-song handler. Any code
 * other than 0 or 1030 retries with the preceding index, at once for voice and 500 ms later
 * otherwise, and reports false. On success the result is checked with empty content, audition
 * handling gets the real content, and true is reported.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2 as LogUtil
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback
import kotlin.jvm.internal.Ref

class PrevMusicErrorCallback(
    private val isPlayTTS: Boolean,
    private val content: String?,
    private val callBack: ResultCallback,
    private val prevIndex: Ref.IntRef,
    private val size: Int
) : IQQMusicApiCallback.Stub() {
    override fun onReturn(result: Bundle) {
        val code = result.getInt("code")
        LogUtil.d("QPlayController", "[handleMusicError] insideCode=$code")
        if (code != 0 && code != 1030) {
            //error
            if (isPlayTTS) {
                //语音触发的话，要快
                QPlayController.invokeHandleMusicError(code, isPlayTTS, (prevIndex.element - 1 + size) % size)
            } else {
                //在线列表触发的，慢一点
                QPlayController.mainHandler.postDelayed({
                    // Adding size before the modulo keeps the index non-negative. For example,
                    // prevIndex 0 with size 5 gives (0-1+5)%5 = 4, the last song. size must be
                    // non-zero.
                    QPlayController.invokeHandleMusicError(code, isPlayTTS, (prevIndex.element - 1 + size) % size)
                }, 500)
            }
            callBack.onCallback(false)
        } else {
            // Unlike the next-song handler, this passes an empty string rather than content to the
            // result check.
            QPlayController.invokeCheckPlaySongResult(result, null, isPlayTTS, false, "")
            QPlayController.handleAudition(isPlayTTS, content ?: "")
            callBack.onCallback(true)
        }
    }
}
