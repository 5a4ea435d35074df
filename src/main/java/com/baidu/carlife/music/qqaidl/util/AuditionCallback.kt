/*
 * Checks the song reported for an audition. A song whose id already matches QPlayController.songId
 * is ignored. An audition song records its id and starts the audition flow, pausing playback first
 * when TTS is to be played. Any other song, if content is non-empty, pauses music, shows content
 * through NotifyHelper and then either resumes or reports a paused state.
 */
package com.baidu.carlife.music.qqaidl.util

import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.logic.voice.VrManager
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.tencent.qqmusic.third.api.contract.Data

/**
 * @Description: 处理试听歌曲
 */
class AuditionCallback constructor(
    private val isPlayTTS: Boolean,
    private val content: String
) : ResultCallback {

    override fun onCallback(obj: Any?) {
        val auditionSong = obj as Data.Song?
        if (QPlayController.songId == auditionSong?.id) {
            return
        }
        if (auditionSong != null && auditionSong.isAudition) {
            // The id is stored before any pause so that a later callback for this song stops at
            // the check above.
            QPlayController.songId = auditionSong.id
            LogUtil2.debug("QPlayController", "handleAudition pause isPlayTTS:$isPlayTTS")
            if (isPlayTTS) {
                QPlayController.pauseMusic(object : ResultCallback {
                    override fun onCallback(obj: Any?) {
                        QPlayController.invokeStartAudition(isPlayTTS)
                    }
                })
            } else {
                QPlayController.invokeStartAudition(isPlayTTS)
            }
        } else if (content != "") {
            LogUtil2.debug("QPlayController", "handleAudition pause content:$content")
            QPlayController.pauseMusic(object : ResultCallback {
                override fun onCallback(obj: Any?) {
                    NotifyHelper
                        .notify(true, content, content, object : NotifyHelper.ResultCallback {
                            override fun onResult() {
                                // After a 150 ms delay, playback resumes only if the voice UI is
                                // not showing; otherwise the paused status is sent instead.
                                QPlayController.mainHandler.postDelayed({
                                    LogUtil2.debug(
                                        "QPlayController",
                                        "handleAudition resume content:$content, isVRShowing:${VrManager.getInstance().isVRShowing()}"
                                    )
                                    if (!VrManager.getInstance().isVRShowing()) {
                                        QPlayController.resumeMusic()
                                    } else {
                                        QPlayController.invokeSendPausingStatus()
                                    }
                                }, 150)
                            }
                        }, false)
                }
            })
        }
    }
}
