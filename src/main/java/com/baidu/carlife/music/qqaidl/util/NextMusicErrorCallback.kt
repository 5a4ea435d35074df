/*
 * Handles the result of a skip-to-next request. Any code other than 0 or 1030 counts as an error
 * and reports false. The retry is at once for voice requests and 500 ms later otherwise. On
 * success the result is checked, audition handling runs, and true is reported.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2 as LogUtil
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback
import kotlin.jvm.internal.Ref

class NextMusicErrorCallback(
    private val isPlayTTS: Boolean,
    private val content: String?,
    private val callBack: ResultCallback?,
    private val nextIndex: Ref.IntRef,
    private val size: Int
) : IQQMusicApiCallback.Stub() {

    override fun onReturn(result: Bundle) {
        val code = result.getInt("code")
        LogUtil.d("QPlayController", "[handleMusicError] insideCode=$code")
        // A missing "code" key reads as 0, so it is treated as success.
        if (code != 0 && code != 1030) {
            //error
            if (isPlayTTS) {
                //语音触发的话，要快
                QPlayController.invokeHandleMusicError(code, isPlayTTS, (nextIndex.element + 1) % size)
            } else {
                //在线列表触发的，慢一点
                QPlayController.mainHandler.postDelayed({
                    // nextIndex is a shared Ref read when the delayed block runs, so any change
                    // made during the 500 ms is used.
                    QPlayController.invokeHandleMusicError(code, isPlayTTS, (nextIndex.element + 1) % size)
                }, 500)
            }
            callBack?.onCallback(false)
        } else {
            QPlayController.invokeCheckPlaySongResult(result, null, isPlayTTS, false, content)
            QPlayController.handleAudition(isPlayTTS, content ?: "")
            callBack?.onCallback(true)
        }
    }
}
