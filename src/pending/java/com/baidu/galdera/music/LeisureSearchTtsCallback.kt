/*
 * Loads the search result into the player once the TTS announcement ends, whether it finishes
 * normally or reports an error, so speech failures still lead to loading.
 */
package com.baidu.galdera.music

import com.baidu.galdera.music.basic.network.base.ApiResponse
import com.baidu.galdera.music.bean.SongBean
import com.baidu.che.codriver.carlife.audio.ITtsTool

/** 休闲搜索歌曲 TTS 回调：播报结束或出错后都加载歌曲列表 */
internal class LeisureSearchTtsCallback(
    private val response: ApiResponse<MutableList<SongBean>>
) : ITtsTool.SimpleTtsPlayCallback() {
    override fun onSpeechFinish() { MusicController.loadSongList(response) }
    override fun onError(code: Int, info: String) { MusicController.loadSongList(response) }
}
