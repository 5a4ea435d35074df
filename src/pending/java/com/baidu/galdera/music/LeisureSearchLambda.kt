/*
 * Runs a leisure-channel song search and hands the outcome to MusicController. run logs the
 * request, wraps LeisureRepos.searchSongs in LiveData through BaseService.fetchAsLiveData and
 * observes it. A non-empty success is loaded into the player, either directly or after the first
 * song is spoken through LeisureSearchTtsCallback. An empty list or a failed response is spoken as
 * a failure through speakSearchFailAndResume, with isMusicPlaying passed along so playback can
 * resume.
 */
package com.baidu.galdera.music

import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.logic.voice.VrManager
import com.baidu.carlife.music.basic.network.base.BaseService
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.repos.LeisureRepos
import com.baidu.galdera.util.MusicCommondTTSUtil
import com.baidu.che.codriver.module.carlife.GalderaTtsDeviceModule

/** 休闲频道搜索歌曲 Coroutine 块 */
internal class LeisureSearchLambda(
    private val key: String?,
    private val song: String,
    private val singer: String,
    private val albumName: String,
    private val isPlayAfterSpeak: Boolean,
    private val isMusicPlaying: Boolean
) {
    fun run() {
        LogUtil2.logAndFlush("MusicController", "onLeisureSearchSong ", "Vr Showing=" + VrManager.getInstance().isShowing())
        LogUtil2.logAndFlush("MusicController", "onLeisureSearchSong key=" + key + " , song=" + song + " , singer=" + singer + " , album_name=" + albumName)
        // observeForever registers without a lifecycle owner, so this observer is not removed here
        // and reacts to every emission of the returned LiveData.
        BaseService.fetchAsLiveData<MutableList<SongBean>> {
            // A null key becomes an empty string, so the query is then just the fixed prefix and
            // its trailing space.
            LeisureRepos.searchSongs("歌曲 " + (key ?: ""), song, singer, albumName)
        }.observeForever { response ->
            if (response.suc()) {
                val list = response.data
                // A success whose data is null or empty is treated as a miss and falls through to
                // the not-found message.
                if (list != null && list.isNotEmpty()) {
                    // On the speak path, loading waits for LeisureSearchTtsCallback, which runs
                    // after the first song is announced; without a TTS module it loads directly.
                    if (isPlayAfterSpeak) {
                        val module = GalderaTtsDeviceModule.get()
                        if (module != null) {
                            val tts = MusicController.buildSongTts(response.data!!.first(), MusicCommondTTSUtil.MusicTTSType.TTS_PLAY_SEARCH_NORMAL)
                            module.doSpeak(tts, LeisureSearchTtsCallback(response))
                        } else {
                            MusicController.isQqSearchPending = false
                            MusicController.loadSongList(response)
                        }
                    } else {
                        // Direct loading clears isQqSearchPending first; the announced path
                        // leaves it as is.
                        MusicController.isQqSearchPending = false
                        MusicController.loadSongList(response)
                    }
                } else {
                    MusicController.speakSearchFailAndResume(isMusicPlaying, "抱歉，找不到相关歌曲")
                }
            } else {
                // Any non-success response speaks the unsupported-command message instead.
                MusicController.speakSearchFailAndResume(isMusicPlaying, "抱歉，暂不支持该指令")
            }
        }
    }
}
