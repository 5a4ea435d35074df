/*
 * Reacts to the response of the 每日随心 daily random song request. A successful, non-empty list is
 * confirmed aloud with "好的" and played from its first song; a failed or empty response gets the
 * not-found reply. Each reply goes to the listener when one was given, and otherwise to the shared
 * TTS tool's speak, so a caller without a listener still hears it.
 */
package com.baidu.galdera.music

import androidx.lifecycle.Observer
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.galdera.music.basic.network.base.ApiResponse
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.bean.SongListWrapper
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager

/**
 * 每日随心音乐观察者，用于处理异步返回的播放请求。
 */
class LeisureMusicObserver<T>(
    private val listener: GalderaCdMusicManager.MusicTool.OnTtsRetListener?
) : Observer<ApiResponse<List<SongBean>>> {
    override fun onChanged(response: ApiResponse<List<SongBean>>) {
        if (response.suc()) {
            LogUtil2.logAndFlush("MusicController", "onVoicePlayLeisureMusic it.suc()")
            val data = response.data
            if (data != null && data.isNotEmpty()) {
                if (listener != null) {
                    listener.onSuccessBackTTS("好的")
                } else {
                    CarLifeAudioTool.getInstance().ttsTool.speak("好的")
                }
                val list = response.data!!
                // The list is wrapped with the source key "leisure_radio_music" and title "每日随心",
                // and its first song is passed as the track to start from.
                MusicController.selectPlay(
                    true, SongListWrapper(
                        list,
                        "leisure_radio_music",
                        "每日随心"
                    ), list.first()
                )
                MusicController.postNotify("current_songs_update")
            } else {
                LogUtil2.logAndFlush("MusicController", "onVoicePlayLeisureMusic list empty")
                if (listener != null) {
                    listener.onExceptionBackTTS("抱歉，找不到相关歌曲")
                } else {
                    CarLifeAudioTool.getInstance().ttsTool.speak("抱歉，找不到相关歌曲")
                }
            }
        } else {
            LogUtil2.logAndFlush("MusicController", "onVoicePlayLeisureMusic !it.suc()")
            if (listener != null) {
                listener.onExceptionBackTTS("抱歉，找不到相关歌曲")
            } else {
                CarLifeAudioTool.getInstance().ttsTool.speak("抱歉，找不到相关歌曲")
            }
        }
        // This runs after every branch, so a failed or empty response still clears the pending
        // mark on the daily random request.
        DcsMusicController.setDailyRandomPending(false)
    }
}
