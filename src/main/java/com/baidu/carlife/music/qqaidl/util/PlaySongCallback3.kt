/*
 * Decides how to start a requested song once the player reports which song it holds. If that song
 * matches and is not playing, it is resumed through invokePlayMusicAfterReady. If it differs, it
 * is played with the given queue through invokePlayMusic. For audition songs, the code first
 * stores the song id and announces play_audition. It then acts 150 ms later only if the voice UI
 * is hidden, and sends a pausing status otherwise. It also reads and clears the shared
 * leisure-strategy flag on QPlayController.
 */
package com.baidu.carlife.music.qqaidl.util

import com.baidu.carlife.R
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.logic.voice.VrManager
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.tencent.qqmusic.third.api.contract.Data

internal class PlaySongCallback3(private val content: String?, private val song: SongBean, private val isPlayTTS: Boolean, private val cup: List<SongBean>?) : ResultCallback {
    override fun onCallback(arg: Any?) {
        // A null argument gives a null id, so it matches only when song.id is also null.
        val nextSong = arg as Data.Song?
        // play state 5 counts as paused
        var isPaused = QPlayController.curPlayState == 5 && content == ""
        LogUtil2.debug("QPlayController", "isPaused:" + isPaused + ", isPlayLeisureStrategy:" + QPlayController.isPlayLeisureStrategy);
        // The leisure-strategy flag is one-shot. It is cleared here and forces a not-paused start,
        // so later callbacks rely on the play state again.
        if (QPlayController.isPlayLeisureStrategy) {
            QPlayController.isPlayLeisureStrategy = false
            isPaused = false
        }
        if (song.id == nextSong?.id) {
            LogUtil2.debug("QPlayController", "same song isPlaying=${QPlayController.isPlaying()}")
            if (!QPlayController.isPlaying()) {
                LogUtil2.debug("QPlayController", "----curPlayState----" + QPlayController.curPlayState)
                // The audition prompt is shown only for a matching, stopped audition song that is
                // not paused. A paused audition song resumes directly, without the prompt.
                if (song.isAudition && !isPaused) {
                    // Stores the audition song's id in QPlayController's shared songId before
                    // announcing.
                    QPlayController.songId = song.id
                    NotifyHelper.notifyByResId(
                        isPlayTTS,
                        R.string.play_audition,
                        R.string.play_audition,
                        object : NotifyHelper.ResultCallback {
                            override fun onResult() {
                                // The voice UI is checked when the delayed task runs, not when the
                                // prompt ends.
                                QPlayController.mainHandler.postDelayed(
                                    object : Runnable {
                                        override fun run() {
                                            LogUtil2.debug(
                                                "QPlayController",
                                                "aa isVRShowing:" + VrManager.getInstance().isVRShowing
                                            );
                                            if (!VrManager.getInstance().isVRShowing) {
                                                // isPaused is always false on this path because of
                                                // the enclosing check.
                                                QPlayController.invokePlayMusicAfterReady(
                                                    isPaused,
                                                    song,
                                                    isPlayTTS,
                                                    ""
                                                )
                                            } else {
                                                QPlayController.invokeSendPausingStatus()
                                            }
                                        }
                                    },
                                    150
                                )
                            }
                        })
                } else {
                    // Reached for a matching non-audition song or a paused one. Unlike the
                    // audition path, the TTS flag is not passed, and the original content is used.
                    QPlayController.invokePlayMusicAfterReady(
                        isPaused,
                        song,
                        content = content
                    )
                }
            } else {
                // A matching song that is already playing is not restarted. The UI listener, if
                // set, gets onError instead.
                LogUtil2.debug("QPlayController", "music playing ! not play again")
                QPlayController.uiListener?.onError("")
            }
        } else {
            LogUtil2.debug("QPlayController", "difference song")
            // A different audition song follows the same prompt-and-delay path, but is then played
            // with the cup queue instead of resumed.
            if (song.isAudition) {
                QPlayController.songId = song.id
                NotifyHelper.notifyByResId(
                    isPlayTTS,
                    R.string.play_audition,
                    R.string.play_audition,
                    object : NotifyHelper.ResultCallback {
                        override fun onResult() {
                            QPlayController.mainHandler.postDelayed(object : Runnable {
                                override fun run() {
                                    LogUtil2.debug(
                                        "QPlayController",
                                        "bb isVRShowing:" + VrManager.getInstance().isVRShowing
                                    );
                                    if (!VrManager.getInstance().isVRShowing) {
                                        QPlayController.invokePlayMusic(song, cup, isPlayTTS, "")
                                    } else {
                                        QPlayController.invokeSendPausingStatus()
                                    }
                                }
                            }, 150)
                        }
                    }
                )
            } else {
                // A different non-audition song is played at once, with the cup queue (which may
                // be null) and the original content.
                QPlayController.invokePlayMusic(song, cup, isPlayTTS, content)
            }
        }
    }
}
