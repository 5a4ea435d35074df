/*
 * Turns the answer to a favourite-status query into either a spoken reply or a follow-up
 * setFavorite request, depending on whether the caller asked to add or remove the song. The first
 * onResult reads the status flag from the result bundle and checks the song's isNews flag. Only
 * when the requested change fits that state does it send a second request, whose own anonymous
 * callback speaks the outcome. The song sits in a shared Ref.ObjectRef and is read each time a
 * callback runs, so both steps see whatever the ref holds at that moment.
 */
package com.baidu.galdera.music

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.strategy.PlaybackStrategy
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager
import kotlin.jvm.internal.Ref

class FavoriteResultCallback(
    private val songRef: Ref.ObjectRef<SongBean?>,
    private val add: Boolean,
    private val listener: GalderaCdMusicManager.MusicTool.OnTtsRetListener,
    private val position: Int
) : PlaybackStrategy.ResultCallback {
    override fun onResult(code: Int, bundle: Bundle) {
        LogUtil2.logAndFlush("MusicController", "isFavorite request code: $code")
        // Only code 0 checks the song; any other code gets a failure reply.
        if (code == 0) {
            // The favourite status is taken from the first element of the "data" boolean array; a
            // missing or empty array ends here with the not-found reply and no favourite change is
            // sent.
            val result = bundle.getBooleanArray("data")
            if (result == null || result.isEmpty()) {
                listener.onExceptionBackTTS("抱歉，找不到相关歌曲")
                return
            }
            LogUtil2.logAndFlush("MusicController", "result value: ${result[0]}")
            val sendBundleTMP = Bundle()
            // The song is packed under "songBean" before branching so that either setFavorite call
            // can carry it; in the branches that only speak, this bundle is built but never sent.
            sendBundleTMP.putSerializable("songBean", songRef.element)
            val isFav = result[0]
            // A null song counts as not news, so it goes on to the favourite checks.
            val isNews = songRef.element?.isNews ?: false
            // Adding is refused for news items and for songs already favourited; for example
            // isNews false and result[0] false is the only case that reaches setFavorite with
            // setFav = "add".
            if (add) {
                if (isNews) {
                    listener.onExceptionBackTTS("抱歉，这首歌暂时不支持收藏哦")
                } else if (isFav) {
                    listener.onExceptionBackTTS("该歌曲已经收藏过哦")
                } else {
                    sendBundleTMP.putString("setFav", "add")
                    MusicController.setFavorite(
                        true,
                        sendBundleTMP,
                        callback = object : PlaybackStrategy.ResultCallback {
                            override fun onResult(code: Int, bundle: Bundle) {
                                if (code == 0) {
                                    // Only position -1 triggers an "updateSong" UI update carrying
                                    // the song under "songdata"; any other position skips it and
                                    // just speaks the result.
                                    if (position == -1) {
                                        val todo = Bundle()
                                        todo.putSerializable("songdata", songRef.element)
                                        MusicController.onUiUpdate(
                                            "updateSong",
                                            todo
                                        )
                                    }
                                    listener.onExceptionBackTTS("已为您添加到我喜欢")
                                } else {
                                    listener.onExceptionBackTTS("抱歉，这首歌暂时不支持收藏哦")
                                }
                            }
                        })
                }
            } else {
                // Removal mirrors adding: news items are refused, a favourited song (isNews false,
                // isFav true) gets setFav = "remove", and an unfavourited one is told it was never
                // favourited.
                if (isNews) {
                    listener.onExceptionBackTTS("抱歉，这首歌不支持取消收藏哦")
                } else if (isFav) {
                    sendBundleTMP.putString("setFav", "remove")
                    MusicController.setFavorite(
                        true,
                        sendBundleTMP,
                        callback = object : PlaybackStrategy.ResultCallback {
                            override fun onResult(code: Int, bundle: Bundle) {
                                if (code == 0) {
                                    if (position == -1) {
                                        val todo = Bundle()
                                        todo.putSerializable("songdata", songRef.element)
                                        MusicController.onUiUpdate(
                                            "updateSong",
                                            todo
                                        )
                                    }
                                    listener.onExceptionBackTTS("已取消收藏")
                                } else {
                                    listener.onExceptionBackTTS("抱歉，这首歌不支持取消收藏哦")
                                }
                            }
                        })
                } else {
                    listener.onExceptionBackTTS("您还没有收藏过哦")
                }
            }
        } else {
            // A failed status query gets the refusal wording for the requested direction, the same
            // text used when the second request fails.
            if (add) {
                listener.onExceptionBackTTS("抱歉，这首歌暂时不支持收藏哦")
            } else {
                listener.onExceptionBackTTS("抱歉，这首歌不支持取消收藏哦")
            }
        }
    }
}
