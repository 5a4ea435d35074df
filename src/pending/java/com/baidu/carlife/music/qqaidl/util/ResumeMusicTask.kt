/*
 * Tells QQ Music to resume and announces that music has audio focus. A non-zero reply code is
 * passed on as a music error together with the index of the next song.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.MusicDataManager
import com.baidu.galdera.music.utils.audiomessage.MusicAudioHelper

/**
 * 恢复播放
 */
internal class ResumeMusicTask {

    fun execute() {
        var bundle: Bundle?
        try {
            bundle = QPlayController.getQQMusicApi()?.execute("resumeMusic", null)
            // Reached only when execute did not throw, so an exception skips the focus notice.
            MusicAudioHelper.notifyMusicGetFocus()
        } catch (e: Exception) {
            QPlayController.catchApiError(e)
            return
        }

        val code = bundle?.getInt("code")
        LogUtil2.d("QPlayController", "resumeMusic code=$code")
        // A null code, from a missing API or reply, is only logged. A reply without "code" reads
        // as 0 through getInt and counts as success.
        if (code == null || code != 0) {
            if (code != null) {
                MusicDataManager.songListWrapper?.let {
                    // No error is reported when songListWrapper is null.
                    val index = MusicDataManager.getNextSongIndex(1, it.songList)
                    QPlayController.invokeHandleMusicError(code, isNeedPlayMusic = false, index)
                }
            }
        }
    }
}
