/*
 * Receives player updates for display: song refreshes, progress in milliseconds, lyric line lists,
 * song, index and integer status changes, and error text shown as a Toast.
 */
package com.baidu.galdera.music.callback

import com.baidu.galdera.music.bean.LrcItemBean
import com.baidu.galdera.music.bean.SongBean

interface PlayerCallback {
    //用于刷新歌曲
    fun updateSong(mSong: SongBean, share: Boolean = true)
    //用于刷新进度
    fun updateProgress(currentMs: Int, totalMs: Int)
    // 刷新歌词列表
    fun updatePlayList(list: List<LrcItemBean>?)

    /* 当前歌曲变化 */
    fun onSongChanged(song: SongBean?)
    //当前播放索引变化
    fun onIndexChanged(curIndex: Int)

    /**
     * 当前播放状态的变化
     */
    fun onStatusChanged(status: Int)

    /* MusicPlayer/Request Error */
    //播放错误--通过Toast做相关的提示
    fun onErrorMessage(msg: String)
}
