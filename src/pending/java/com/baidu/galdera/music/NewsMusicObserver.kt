/*
 * Reacts to the response of a headline-news play request. A successful, non-empty list is
 * confirmed with "好的" and played from its first item. An empty list or a failure gets
 * "抱歉，暂时找不到相关新闻" ("sorry, no related news for now"). Each reply goes to the listener, or to the
 * shared TTS tool's speak when there is none.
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
 * 新闻音乐观察者，用于处理异步返回的播放请求。
 */
class NewsMusicObserver<T>(
    private val listener: GalderaCdMusicManager.MusicTool.OnTtsRetListener?
) : Observer<ApiResponse<List<SongBean>>> {
    override fun onChanged(response: ApiResponse<List<SongBean>>) {
        if (response.suc()) {
            val data = response.data
            if (data != null && data.isNotEmpty()) {
                if (listener != null) {
                    listener.onSuccessBackTTS("好的")
                } else {
                    CarLifeAudioTool.getInstance().ttsTool.speak("好的")
                }
                val list = response.data!!
                // The list is wrapped with the source key "leisure_news_music" and title "头条新闻",
                // starting from its first item.
                MusicController.selectPlay(
                    true,
                    SongListWrapper(
                        list,
                        "leisure_news_music",
                        "头条新闻"
                    ),
                    list.first()
                )
                MusicController.postNotify("current_songs_update")
            } else {
                // Unlike the local observer, an empty or failed news response stores no count, and
                // unlike the daily random one it clears no pending flag.
                LogUtil2.logAndFlush("MusicController", "onVoiceLeisurePlayFavList list empty")
                if (listener != null) {
                    listener.onExceptionBackTTS("抱歉，暂时找不到相关新闻")
                } else {
                    CarLifeAudioTool.getInstance().ttsTool.speak("抱歉，暂时找不到相关新闻")
                }
            }
        } else {
            LogUtil2.logAndFlush("MusicController", "onVoiceLeisurePlayFavList error")
            if (listener != null) {
                listener.onExceptionBackTTS("抱歉，暂时找不到相关新闻")
            } else {
                CarLifeAudioTool.getInstance().ttsTool.speak("抱歉，暂时找不到相关新闻")
            }
        }
    }
}
