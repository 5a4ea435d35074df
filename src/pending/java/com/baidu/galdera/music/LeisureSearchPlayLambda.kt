/*
 * Plays a successful leisure-search result by wrapping the list under a fixed id and title and
 * selecting its first song. It then notifies listeners of the current songs and the music bar, and
 * starts playback only when the voice UI is not showing.
 */
package com.baidu.galdera.music

import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.logic.voice.VrManager
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.galdera.music.basic.network.base.ApiResponse
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.bean.SongListWrapper

/** 休闲搜索成功后播放搜索结果的 Coroutine 块 */
internal class LeisureSearchPlayLambda(
    private val response: ApiResponse<MutableList<SongBean>>
) {
    fun run() {
        // Requires non-empty data: a null list throws here and an empty one throws at first().
        val list = response.data!!
        val songList = SongListWrapper(
            list,
            "leisure_search_music",
            "搜索歌曲列表"
        )
        MusicController.playSongFromList(songList, response.data!!.first())
        postNotify("current_songs_update")
        postNotify("update_musicbar")
        LogUtil2.logAndFlush("MusicController", "searchPlayLeisureAfterSpeak ", "Vr Showing=" + VrManager.getInstance().isShowing())
        if (!VrManager.getInstance().isShowing()) {
            MusicController.play(true)
        }
    }
}
