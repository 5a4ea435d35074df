/*
 * Resumes or starts QQ Music playback on the calling thread, depending on isPaused. It then passes
 * the result and song to invokeCheckPlaySongResult on the main thread.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2 as LogUtil
import com.baidu.galdera.music.bean.SongBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class PlayMusicAfterReady(
    private val isPaused: Boolean,
    private val song: SongBean,
    private val isPlayTTS: Boolean,
    private val content: String?
) {
    fun run() {
        val result: Bundle? = try {
            if (isPaused) {
                LogUtil.d("QPlayController", "----resumeMusic----")
                QPlayController.qqMusicApi?.execute("resumeMusic", null)
            } else {
                LogUtil.d("QPlayController", "----playMusic----")
                QPlayController.qqMusicApi?.execute("playMusic", null)
            }
        } catch (e: Exception) {
            QPlayController.catchApiError(e)
            // When the call throws, the error is reported and no play check runs.
            return
        }
        LogUtil.d("QPlayController", "playMusicAfterReady result:$result, song=$song")
        // A null result, for example when qqMusicApi is unset, skips the check without any error
        // path.
        if (result != null) {
            GlobalScope.launch(Dispatchers.Main) { QPlayController.invokeCheckPlaySongResult(result, song, isPlayTTS, content = content) }
        }
    }
}
