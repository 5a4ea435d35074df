/*
 * Handles the QQ sync result that gates a voice search. On code 0 it joins singer, song and key
 * into one keyword string and asks the bound play service to search within the QQ view. The search
 * result goes to handleQQSearchResult together with isMusicPlaying and the bind state read when
 * that result arrives. Any other code speaks a please-sync message and resumes through
 * speakSearchFailAndResume.
 */
package com.baidu.galdera.music

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.core.TouchMessageDispatcher
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.galdera.music.basic.eventbus.postNotifyDelay
import com.baidu.carlife.music.qqaidl.util.QPlayController
import com.baidu.galdera.music.strategy.PlaybackStrategy

/** QQ 同步完成后按关键字搜索歌曲的回调 */
internal class QqSearchCallback(
    private val singer: String,
    private val song: String,
    private val key: String,
    private val isMusicPlaying: Boolean
) : PlaybackStrategy.ResultCallback {
    override fun onResult(code: Int, bundle: Bundle) {
        LogUtil2.logAndFlush("MusicController", "IS_SYNC_DONE code=$code")
        if (code == 0) {
            val keywords = MusicController.joinNonEmpty(singer, song, key)
            LogUtil2.logAndFlush("MusicController", "qqKeywords=$keywords searchType=0")
            val binder = MusicController.playService
            // With no bound play service the search is skipped without any message, but the
            // unsynced-state handling below still runs.
            if (binder != null) {
                val bundle = Bundle()
                bundle.putString("keyword", keywords)
                bundle.putInt("searchtype", 0)
                binder.voiceControl("view_qq", "searchMusicByKeyword", bundle, object : PlaybackStrategy.ResultCallback {
                    override fun onResult(code: Int, bundle: Bundle) {
                        LogUtil2.logAndFlush("MusicController", "SEARCH_MUSIC_BY_KEYWORD code=$code")
                        MusicController.handleQQSearchResult(code, bundle, isMusicPlaying, QPlayController.isBindSynced())
                    }
                })
            }
            // Bind state is read again after the search request is issued, not taken from before
            // it.
            if (!QPlayController.isBindSynced()) {
                TouchMessageDispatcher.dispatchEmpty(430)
                postNotify("action_back_to_main", value = "view_qq")
                // code is always 0 on this branch, so the delayed notification carries true.
                postNotifyDelay("qq_sync_noti", value = code == 0, delay = 300L)
            }
        } else {
            LogUtil2.logAndFlush("MusicController", "onSearchMusic qq音乐同步失败")
            MusicController.speakSearchFailAndResume(isMusicPlaying, "抱歉，请先同步QQ音乐")
        }
    }
}
