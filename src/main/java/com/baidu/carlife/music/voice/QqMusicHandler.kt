/*
 * Turns voice-command JSON into QQ music actions: "open" speaks a short acknowledgement and
 * dispatches an open-music message, while "play" runs a chain of asynchronous callbacks. That
 * chain syncs QQ music, then loads the online folders, then loads the songs of the first album,
 * and finally hands them to MusicController.playAll. A login-state request starts alongside the
 * folder load and is not waited for. Each failing stage ends the chain with a spoken error through
 * tTSRetListener.
 */
package com.baidu.carlife.music.voice
import com.baidu.galdera.core.CommonParams
import com.baidu.galdera.music.voice.MusicAction

import android.os.Bundle
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.core.TouchMessageDispatcher
import com.baidu.galdera.music.MusicController
import com.baidu.galdera.music.bean.SongListWrapper
import com.baidu.carlife.music.qqaidl.bean.AlbumListBean
import com.baidu.carlife.music.qqaidl.bean.LoginBean
import com.baidu.galdera.music.qqaidl.bean.SongListBean
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.baidu.carlife.music.qqaidl.model.AlbumListModel
import com.baidu.carlife.music.qqaidl.model.LoginStateModel
import com.baidu.carlife.music.qqaidl.model.SongListModel
import com.baidu.carlife.music.qqaidl.util.QPlayController
import com.baidu.galdera.music.strategy.PlaybackStrategy
import org.json.JSONObject

/**
 * QQ音乐语音指令：open 打开QQ音乐，play 同步后播放第一个在线专辑
 */
class QqMusicHandler : MusicAction() {

    /**
     * The three models live as fields, so every play command reuses the same instances.
     */
    private var albumModel: AlbumListModel = AlbumListModel()
    private var songModel: SongListModel = SongListModel()
    private var loginModel: LoginStateModel = LoginStateModel()

    /**
     * Any action other than OPEN or PLAY is only logged and otherwise ignored.
     */
    override fun handle(jsonObject: JSONObject) {
        val action = jsonObject.optString("action")
        LogUtil2.debug(TAG, "handle action:$action")
        when (action) {
            OPEN -> {
                tTSRetListener.onSuccessBackTTS("好的")
                TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MUSIC_OPEN_MUSIC)
            }
            PLAY -> playFirstOnlineAlbum()
        }
    }

    private fun playFirstOnlineAlbum() {
        LogUtil2.debug(TAG, "playQQFirstOnlineAlbum")
        // Nothing else runs unless the sync reports code 0; any other code asks the user to sync
        // QQ music first.
        MusicController.qqSyncNow(object : PlaybackStrategy.ResultCallback {
            override fun onResult(code: Int, bundle: Bundle) {
                LogUtil2.debug(TAG, "playQQFirstOnlineAlbum code=$code")
                if (code == 0) {
                    // The album load below starts right after this request without waiting for it,
                    // so the two callbacks can finish in either order.
                    loginModel.requestLoginState(object : ResultCallback {
                        override fun onCallback(o: Any?) {
                            // A null result is recorded as logged out.
                            val loginBean = o as LoginBean?
                            QPlayController.setLogin(loginBean != null && loginBean.isLogin)
                            LogUtil2.debug(TAG, "isLogin:" + QPlayController.isLogin())
                        }
                    })
                    albumModel.loadOnlineFolders(object : ResultCallback {
                        override fun onCallback(o: Any?) {
                            // Unlike the login result above, this cast expects a non-null
                            // AlbumListBean.
                            val albumListBean = o as AlbumListBean
                            val albumList = albumListBean.albumList
                            // A nonzero errorCode and an empty album list both lead to the same
                            // spoken failure.
                            if (albumListBean.errorCode == 0 && albumList.isNotEmpty()) {
                                // Only the first album's songs are requested, with 103 passed
                                // through as given.
                                songModel.loadAlbumSongs(object : ResultCallback {
                                    override fun onCallback(o: Any?) {
                                        val songListBean = o as SongListBean
                                        // An error code or an empty song list ends the chain here
                                        // with a spoken failure, and nothing is played.
                                        if (songListBean.errorCode != 0 || songListBean.songList
                                                .isEmpty()) {
                                            tTSRetListener.onExceptionBackTTS("哎呀失败了，再试试说播放音乐吧")
                                            return
                                        }
                                        val songList = songListBean.songList
                                        // A null album ID becomes an empty string before it goes
                                        // into the wrapper.
                                        val mid = songListBean.album.mID ?: ""
                                        val mAlbumName = songListBean.album.mAlbumName
                                        val hasMore = songListBean.hasMore
                                        // The wrapper carries the tag "view_qq", false, hasMore
                                        // and 12 into playback.
                                        val songListWrapper = SongListWrapper(songList, mid, mAlbumName, "view_qq", false, hasMore, 12)
                                        LogUtil2.debug(TAG, "playQQFirstOnlineAlbum play All====---------")
                                        MusicController.playAll(false, songListWrapper, true)
                                    }
                                }, albumList[0], 103)
                            } else {
                                tTSRetListener.onExceptionBackTTS("哎呀失败了，再试试说播放音乐吧")
                            }
                        }
                    })
                } else {
                    tTSRetListener.onExceptionBackTTS("抱歉，请先同步QQ音乐")
                }
            }
        })
    }

    /**
     * OPEN and PLAY are matched against the "action" field in handle.
     */
    companion object {
        val TAG: String = QqMusicHandler::class.java.simpleName
        const val OPEN = "open"
        const val PLAY = "play"
    }

}
