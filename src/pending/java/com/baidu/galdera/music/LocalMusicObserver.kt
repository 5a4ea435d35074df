/*
 * Reacts to the response of a local-music play request. A successful, non-empty list is confirmed
 * with "好的" and played from its first song. An empty list or a failure gets "当前没有本地歌曲" ("no local
 * songs right now"), spoken through the listener or, without one, through the shared TTS tool.
 * Every successful response also stores the local song count and posts a refresh notification.
 */
package com.baidu.galdera.music

import androidx.lifecycle.Observer
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.galdera.music.basic.network.base.ApiResponse
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.bean.SongListWrapper
import com.baidu.carlife.music.utils.MusicPreference
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager

/**
 * 本地音乐观察者，用于处理异步返回的播放请求。
 */
class LocalMusicObserver<T>(
    private val listener: GalderaCdMusicManager.MusicTool.OnTtsRetListener?
) : Observer<ApiResponse<List<SongBean>>> {
    override fun onChanged(response: ApiResponse<List<SongBean>>) {
        if (response.suc()) {
            LogUtil2.logAndFlush("MusicController", "onVoiceLeisurePlayLocalList it.suc()")
            val data = response.data
            if (data != null && data.isNotEmpty()) {
                if (listener != null) {
                    listener.onSuccessBackTTS("好的")
                } else {
                    CarLifeAudioTool.getInstance().ttsTool.speak("好的")
                }
                val list = response.data!!
                // The list is wrapped with the source key "leisure_local_music" and title "本地音乐",
                // starting from its first song.
                MusicController.selectPlay(
                    true,
                    SongListWrapper(
                        list,
                        "leisure_local_music",
                        "本地音乐"
                    ),
                    list.first()
                )
                MusicController.postNotify("current_songs_update")
            } else {
                LogUtil2.logAndFlush("MusicController", "onVoiceLeisurePlayLocalList empty")
                if (listener != null) {
                    listener.onExceptionBackTTS("当前没有本地歌曲")
                } else {
                    CarLifeAudioTool.getInstance().ttsTool.speak("当前没有本地歌曲")
                }
            }
            // Runs for every successful response, empty or not: a list of 12 songs stores 12, and
            // a null or empty list stores 0. A failed response leaves the stored count as it was.
            MusicPreference.localMusicCount = data?.size ?: 0
            // Posted after the count is written, so a receiver that reads the preference gets the
            // new value.
            MusicController.postNotify("local_music_count_refresh")
        } else {
            LogUtil2.logAndFlush("MusicController", "onVoiceLeisurePlayLocalList !it.suc()")
            if (listener != null) {
                listener.onExceptionBackTTS("当前没有本地歌曲")
            } else {
                CarLifeAudioTool.getInstance().ttsTool.speak("当前没有本地歌曲")
            }
        }
    }
}
