package com.baidu.galdera.music

import android.content.Context
import android.os.Bundle
import com.baidu.galdera.core.LogUtil2
import com.baidu.galdera.core.screen.presentation.mvp.DialogManager
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.bean.SongListWrapper
import com.baidu.galdera.music.strategy.PlaybackStrategy
import com.baidu.galdera.music.utils.audiomessage.MusicAudioHelper
import com.baidu.galdera.util.ToastUtil2
import com.baidu.galdera.view.dialog.DialogActionListener
import com.baidu.galdera.view.dialog.MobileNetDialog
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager
import kotlin.jvm.internal.Ref

/**
 * 音乐控制入口，封装对 MusicPlayService 的调用
 */
object MusicController {

    private const val TAG = "MusicController"

    // ==================================================================================
    //  播放控制
    // ==================================================================================

    /**
     * 切换到上一首或下一首
     *
     * @param isNext true=下一首; false=上一首
     */
    fun preSong(isNext: Boolean) {
        // With no current activity, or one that is finishing or destroyed, nothing is switched.
        val activity = DialogManager.getInstance().getCurrentActivity()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            LogUtil2.logAndFlush(TAG, "preSong dialog popping alive, return")
            return
        }

        val songListWrapper = MusicDataManager.songListWrapper
        if (songListWrapper == null) {
            LogUtil2.logAndFlush(TAG, "preSong songListWrapper is null")
            return
        }
        val songList = songListWrapper.songList
        // A non-empty list is required here, and the index helpers are only asked for one step
        // (offset 1). With 5 songs and the current one at index 4, next gives 0; from index 0,
        // previous gives 4.
        if (MusicDataManager.hasSongAt(0)) {
            val nextId = if (isNext) {
                MusicDataManager.getNextSongIndex(1, songList)
            } else {
                MusicDataManager.getPreviousSongIndex(1, songList)
            }
            val song = songList[nextId]
            if (song != null) {
                selectPlay(isNext, songListWrapper, song)
            } else {
                LogUtil2.logAndFlush(TAG, "preSong song is null")
            }
        }
    }

    /**
     * 选定指定歌曲并开始播放，0.5s 后再刷新并播放，避免频繁触发
     */
    fun selectPlay(isNext: Boolean, songListWrapper: SongListWrapper, song: SongBean) {
        val activity = DialogManager.getInstance().getCurrentActivity()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            LogUtil2.logAndFlush(TAG, "selectPlay dialog popping alive, return")
            return
        }
        if (!song.isAvailable) {
            LogUtil2.logAndFlush(TAG, "selectPlay song not available")
            ToastUtil2.show("当前歌曲暂不支持播放")
            return
        }
        val tag = "selectPlay_1"
        // Throttle. While this tag is still active, repeated selections return here. The delayed
        // runnable below clears it only after the switch has been started.
        if (MusicAudioHelper.isCurFrequency(tag, 2)) {
            LogUtil2.logAndFlush(TAG, "selectPlay frequency not prepare")
            return
        }

        // True only while the mobile-data dialog is still unanswered. Then the delayed start is
        // skipped, and the dialog callback calls selectPlay again if the user allows.
        if (!checkType(isNext, songListWrapper, song, tag)) {
            return
        }
        // After 500 ms, listeners are told the current song changed, then playback starts as a
        // switch (isTaggtedPlay=false). The throttle tag is cleared last so selections made during
        // the wait are rejected.
        postDelayed(object : Runnable {
            override fun run() {
                postNotify(this, arrayOf("current_songs_update"))
                play(false)
                MusicAudioHelper.stopFrequency(tag)
            }
        }, 500)
    }

    /**
     * 移动网络且未允许使用流量时弹出流量确认框，否则直接播放
     */
    private fun checkType(
        isNext: Boolean,
        songListWrapper: SongListWrapper,
        song: SongBean,
        tag: String?
    ): Boolean {
        val context = getAppContext()
        if (context != null) {
            val isConnected = com.baidu.galdera.music.basic.eventbus.isConnected(context)
            val mobileAllowFlow = com.baidu.galdera.music.utils.MusicPreference.getMobileAllowFlow()
            // The prompt is shown only when mobile data has not been allowed and
            // isConnected(context) reports true. With no app context there is no prompt, and
            // play(song, isNext) runs directly.
            if (!mobileAllowFlow && isConnected) {
                // The flag is boxed so the dialog callback can clear it. Every callback path sets
                // it false, so a dialog answered before this method returns makes it return false.
                val pending = Ref.BooleanRef()
                pending.element = true
                intercept4G(context, SelectPlayCallback(isNext, songListWrapper, song, pending))
                return pending.element
            }
        }
        play(song, isNext)
        return false
    }

    /**
     * 开始播放
     * @param isCurrentSong true: 继续播放当前歌曲；false: 切歌，重新开始播放
     */
    fun play(isCurrentSong: Boolean) {
        // Starts playback; isTaggtedPlay carries isCurrentSong. Like every call through
        // playService here, this does nothing while playService is null.
        playService?.executeActionOnPlayer("MSG_ACTION_START_PLAY", Bundle().apply {
            putBoolean("isTaggtedPlay", isCurrentSong)
        })
    }

    /**
     * 播放指定歌曲
     * @param songList 歌曲列表
     * @param nextIndex 歌曲索引
     */
    fun play(songList: List<SongBean>, nextIndex: Int) {
        android.util.Log.d("MusicController", "play($nextIndex) size=${songList.size} ")
        
        playService?.play(songList, nextIndex)
    }

    /**
     * 暂停播放
     */
    fun pauseWithAudioFocus() {
        // Sends no extras, so the request_audio_focus flag used by the overload below is absent.
        playService?.executeActionOnPlayer("MSG_ACTION_PAUSE", null)
    }

    /**
     * 暂停播放
     *
     * @param requestAudioFocus 是否请求音频焦点
     */
    fun pauseWithAudioFocus(requestAudioFocus: Boolean) {
        playService?.executeActionOnPlayer("MSG_ACTION_PAUSE", Bundle().apply {
            putBoolean("request_audio_focus", requestAudioFocus)
        })
    }

    /**
     * 暂停播放
     */
    fun pause() {
        playService?.executeActionOnPlayer("MSG_ACTION_PAUSE", null)
    }

    /**
     * 拖拽进度
     */
    fun seekTo(position: Int) {
        playService?.executeActionOnPlayer("MSG_ACTION_SEEKTO", Bundle().apply {
            putInt("seekto", position)
        })
    }


    // ==================================================================================
    //  播放模式
    // ==================================================================================

    /**
     * 切换播放模式
     */
    fun switchPlayMode() {
        // The mode is only switched while playService is set, even though it is stored in
        // preferences.
        playService?.let { MusicDataManager.switchPlayMode() }
    }


    // ==================================================================================
    //  数据获取
    // ==================================================================================

    /**
     * 是否有歌单
     */
    val hasSongList: Boolean
        get() = playService?.let { MusicDataManager.hasSongList() } ?: false

    /**
     * 当前歌曲
     */
    val currentSong: SongBean?
        get() = MusicDataManager.currentSong

    /**
     * 是否正在播放
     */
    val isPlaying: Boolean
        get() = playService?.isPlaying ?: false

    /**
     * 获取当前音乐视图
     */
    fun getCurrentViewName(): String? {
        return MusicDataManager.currentMusicView
    }

    /**
     * 获取当前歌单
     */
    fun getCurrentSonglistWrapper(): SongListWrapper? {
        return playService?.let { MusicDataManager.songListWrapper }
    }

    /**
     * 获取当前歌曲在歌单中的位置
     */
    fun getCurrentSongIndex(): Int {
        // The `return 0` inside the block returns from this function, so a missing list gives 0.
        // -1 comes from performWhenBound yielding null, or from MusicDataManager when the current
        // song is not in the list.
        return performWhenBound {
            val songListWrapper = MusicDataManager.songListWrapper
            if (songListWrapper == null) {
                LogUtil2.i(TAG, "getCurrentSongIndex -> not found songListWrapper")
                return 0
            }
            if (songListWrapper.hasSongList()) {
                MusicDataManager.getCurrentSongIndex(songListWrapper.songList)
            } else 0
        } ?: -1
    }

    /**
     * 当前歌单的歌曲数
     */
    fun songsCount(): Int {
        // 0 both when performWhenBound yields null and when there is no list.
        return performWhenBound {
            val songListWrapper = MusicDataManager.songListWrapper
            songListWrapper?.songList?.size ?: 0
        } ?: 0
    }

    /**
     * 获取总时长
     */
    fun totalTime(): Int = MusicDataManager.totalTime

    /**
     * 获取当前播放进度
     */
    fun currentTime(): Int = playService?.currentDuration ?: 0

    /**
     * 获取播放服务的音频辅助类
     */
    fun getAudioHelper(): MusicAudioHelper? {
        return playService?.getAudioPlayer()
    }

    // ==================================================================================
    //  回调
    // ==================================================================================

    /** 选歌播放时的流量确认回调 */
    private class SelectPlayCallback(
        private val isNext: Boolean,
        private val songListWrapper: SongListWrapper,
        private val song: SongBean,
        private val pending: Ref.BooleanRef
    ) : DialogActionListener {
        /**
         * Allowing re-runs the whole selectPlay, including the activity and throttle checks,
         * before the pending flag is cleared.
         */
        override fun onAlwaysAllow() {
            LogUtil2.logAndFlush(TAG, "selectPlay onAlwaysAllow")
            selectPlay(isNext, songListWrapper, song)
            pending.element = false
        }

        override fun onThisTimeAllow() {
            LogUtil2.logAndFlush(TAG, "selectPlay onThisTimeAllow")
            selectPlay(isNext, songListWrapper, song)
            pending.element = false
        }

        /**
         * Cancelling only clears the pending flag, and nothing is played.
         */
        override fun onCancel() {
            LogUtil2.logAndFlush(TAG, "selectPlay onCancel")
            pending.element = false
        }
    }

    /** 切歌时的流量确认回调 */
    private class PreSongCallback(
        private val isNext: Boolean
    ) : DialogActionListener {
        /**
         * Allowing restarts from preSong, so the target is recomputed from the list current at
         * that time.
         */
        override fun onAlwaysAllow() {
            LogUtil2.logAndFlush(TAG, "preSong onAlwaysAllow")
            preSong(isNext)
        }

        override fun onThisTimeAllow() {
            LogUtil2.logAndFlush(TAG, "preSong onThisTimeAllow")
            preSong(isNext)
        }

        override fun onCancel() {
            LogUtil2.logAndFlush(TAG, "preSong onCancel")
        }
    }

    /** QQ 音乐同步结果回调，成功后查询专辑是否为空 */
    private class QQSyncCallback(
        private val isNeedLogin: Boolean,
        private val ttsListener: GalderaCdMusicManager.MusicTool.OnTtsRetListener?,
        private val albumId: String?,
        private val callBack: PlaybackStrategy.ResultCallback
    ) : PlaybackStrategy.ResultCallback {
        override fun onResult(resultCode: Int, bundle: Bundle) {
            LogUtil2.logAndFlush(TAG, "onQQSync code=$resultCode , isNeedLogin=$isNeedLogin")
            // 0 is success. If login is required and checkQQLogin fails, the album query is not
            // sent and only a log line is written.
            if (resultCode == 0) {
                if (isNeedLogin) {
                    if (checkQQLogin(ttsListener)) {
                        playService?.execute("view_qq", "isMineAlbumEmpty", Bundle().apply {
                            putString("keyAlbumId", albumId)
                        }, callBack)
                    } else {
                        LogUtil2.logAndFlush(TAG, "qqSyncAndGetAlbumNums qq\u6ca1\u767b\u5f55\u54af")
                    }
                } else {
                    playService?.execute("view_qq", "isMineAlbumEmpty", Bundle().apply {
                        putString("keyAlbumId", albumId)
                    }, callBack)
                }
            } else {
                LogUtil2.logAndFlush(TAG, "qqSyncAndGetAlbumNums qq\u97f3\u4e50\u540c\u6b65\u5931\u8d25")
                // With no listener given, the failure message is spoken through the shared TTS
                // tool.
                if (ttsListener != null) {
                    ttsListener.onExceptionBackTTS("\u62b1\u6b49\uff0c\u8bf7\u5148\u540c\u6b65QQ\u97f3\u4e50")
                } else {
                    CarLifeAudioTool.getInstance().ttsTool
                        .speak("\u62b1\u6b49\uff0c\u8bf7\u5148\u540c\u6b65QQ\u97f3\u4e50")
                }
            }
        }
    }

    /** 语音播放 QQ 音乐的结果回调，成功后设置歌单并开始播放 */
    private class VoiceQQPlayCallback(
        private val ttsListener: GalderaCdMusicManager.MusicTool.OnTtsRetListener?,
        private val listKey: String?
    ) : PlaybackStrategy.ResultCallback {
        @Suppress("UNCHECKED_CAST")
        override fun onResult(resultCode: Int, bundle: Bundle) {
            LogUtil2.logAndFlush(TAG, "voiceQQPlayMusic code=$resultCode")
            if (resultCode == 0) {
                if (ttsListener != null) {
                    ttsListener.onSuccessBackTTS("\u5373\u5c06\u4e3a\u60a8\u64ad\u653e")
                } else {
                    CarLifeAudioTool.getInstance().ttsTool.speak("\u5373\u5c06\u4e3a\u60a8\u64ad\u653e")
                }
                // The result must carry a serializable list of SongBean under listKey. first()
                // requires it to be non-empty, and that song becomes the current one.
                val songList = bundle.getSerializable(listKey) as MutableList<SongBean>
                val wrapper = SongListWrapper(songList, listKey, getSongListName(listKey), "view_qq")
                setPlayList(wrapper, songList.first())
                postNotify(this, arrayOf("current_songs_update"))
                // true continues the song just set as current instead of restarting a switched
                // song.
                play(true)
            } else if (ttsListener != null) {
                ttsListener.onSuccessBackTTS("\u62b1\u6b49\uff0c\u627e\u4e0d\u5230\u76f8\u5173\u6b4c\u66f2")
            } else {
                CarLifeAudioTool.getInstance().ttsTool
                    .speak("\u62b1\u6b49\uff0c\u627e\u4e0d\u5230\u76f8\u5173\u6b4c\u66f2")
            }
        }
    }

    /** 将结果原样转给外部回调 */
    private class ResultForwardCallback(
        private val callback: PlaybackStrategy.ResultCallback
    ) : PlaybackStrategy.ResultCallback {
        override fun onResult(resultCode: Int, bundle: Bundle) {
            callback.onResult(resultCode, bundle)
        }
    }

    /**
     * 显示流量确认弹窗，并把点击结果转给 listener
     */
    private class MobileNetDialogRunnable(
        private val context: Context,
        private val listener: DialogActionListener
    ) : Runnable {
        override fun run() {
            val dialog = MobileNetDialog(context)
            // Forwards each choice unchanged to the listener given by the caller.
            dialog.setOnMobileNetListener(object : DialogActionListener {
                override fun onAlwaysAllow() {
                    listener.onAlwaysAllow()
                }
                override fun onThisTimeAllow() {
                    listener.onThisTimeAllow()
                }
                override fun onCancel() {
                    listener.onCancel()
                }
            })
            DialogManager.getInstance().showDialog(dialog)
        }
    }

    /**
     * 弹出流量确认弹窗
     */
    private fun intercept4G(context: Context, callback: DialogActionListener) {
        // The dialog is shown from DialogManager's posted action, not directly inside this call.
        DialogManager.getInstance().postDialogAction(MobileNetDialogRunnable(context, callback))
    }

}
