/*
 * Holds the playback state shared with MusicController and the player service: the current list
 * and song, lyric details, duration, currentIndex and view name. init binds MusicPlayService; when
 * the connection arrives the binder goes to MusicController.attachPlayService, then receives
 * LogicListener and initializes its strategies for the current view. Until then sendAction and
 * sendActionForResult do nothing. The index helpers locate the current song in a list by id and
 * compute wrapped next and previous positions.
 */
package com.baidu.galdera.music

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.logic.music.MusicPlayController
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.galdera.music.bean.AlbumBean
import com.baidu.galdera.music.bean.LrcResponse
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.bean.SongListWrapper
import com.baidu.galdera.music.callback.MusicEventListener
import com.baidu.galdera.music.service.MusicPlayService
import com.baidu.galdera.music.strategy.PlaybackStrategy
import com.baidu.carlife.music.utils.MusicPreference
import com.baidu.galdera.music.utils.audiomessage.MusicAudioHelper
import com.baidu.galdera.util.ToastUtil2

/**
 * 音乐数据管理：
 * 1. 保存当前歌单 ([SongListWrapper]) 与当前歌曲 ([SongBean])。
 * 2. 绑定 [MusicPlayService] 并通过其 Binder 转发调用。
 * 3. 通过 [LogicListener] 接收当前歌曲的更新。
 * 4. 切换并持久化播放模式 (列表循环、单曲循环、随机)。
 */
object MusicDataManager {

    const val TAG = "MusicDataManager"

    /**
     * MusicController.initMusic passes this as the current progress to updateProgress; nothing in
     * this object changes it.
     */
    var currentIndex = 0
    // 绑定的播放服务 Binder
    private var binder: MusicPlayService.MusicPlayBinder? = null
    /**
     * Replaced as a whole by MusicController.configSongs; null until a list is configured, which
     * the index helpers report as -1.
     */
    var songListWrapper: SongListWrapper? = null
    var currentSong: SongBean? = null
        set(songBean: SongBean?) {
            field = songBean
        }
    // 只接受属于当前歌曲的详情
    var currentSongDetail: LrcResponse? = null
        set(value) {
            // Accepted only when songId matches currentSong's id: with current id 7, a detail for
            // 8 is dropped; clearing to null is accepted only if the current song or its id is
            // null, so set currentSong before its detail.
            if (value?.songId == currentSong?.id) {
                field = value
            }
        }
    private const val CURRENT_INDEX_KEY = "current_index"
    private const val PREVIOUS_INDEX_KEY = "previous_index"
    private const val NEXT_INDEX_KEY = "next_index"
    var totalTime = 0
        set(totalTime: Int) {
            field = totalTime
        }
    /**
     * Starts as view_leisure and is replaced from MusicPreference in init.
     */
    var currentMusicView: String = "view_leisure"
    val albums: List<AlbumBean> = ArrayList<AlbumBean>()
    val otherAlbums: List<AlbumBean> = ArrayList<AlbumBean>()
    
    // 当前播放模式
    val playMode: Int
        get() = MusicPreference.playMode

    fun hasSongList(): Boolean {
        return if (songListWrapper != null) {
            songListWrapper!!.hasSongList()
        } else false
    }

    /**
     * True when i is below the list size; the lower bound is left to callers, e.g. size 3 gives
     * true for 2 and false for 3.
     */
    fun hasSongAt(i: Int): Boolean {
        return if (songListWrapper != null && songListWrapper!!.hasSongList() && songListWrapper!!.songList.size > i) {
            true
        } else false
    }

    /**
     * Throws when no list is set or i is out of range; check with hasSongAt first.
     */
    fun getSongAt(i: Int): SongBean {
        return songListWrapper!!.songList[i]
    }

    /**
     * 初始化并绑定播放服务
     *
     * @param context 上下文
     */
    fun init(context: Context) {
        // BIND_AUTO_CREATE creates the service if needed; the connection arrives later,
        // asynchronously, in serviceConnection.
        MusicAudioHelper.init()
        currentMusicView = MusicPreference.currentMusicView
        context.bindService(
            Intent(context, MusicPlayService::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    /**
     * 通过播放服务异步执行指令
     *
     * @param action   指令
     * @param params   参数
     * @param callBack 结果回调
     */
    fun sendAction(action: String, params: Bundle?, callBack: PlaybackStrategy.ResultCallback) {
        // While unbound the action is dropped and callBack is not called.
        if (binder != null) {
            binder!!.executeOnCurrent(action, params, callBack)
        }
    }

    /**
     * 同步获取当前操作的反馈。
     */
    fun sendActionForResult(action: String, params: Bundle?): Bundle? {
        // null while unbound, otherwise whatever the binder returns.
        var ret: Bundle? = null
        if (binder != null) {
            ret = binder!!.executeAsyncOnCurrent(action, params)
        }
        return ret
    }

    /**
     * 按 列表循环 -> 单曲循环 -> 随机 -> 列表循环 切换播放模式
     */
    fun switchPlayMode() {
        // Cycles 0 to 1 to 2 to 0 with a toast for the new mode; an unknown stored value is left
        // unchanged and no toast is shown.
        when (MusicPreference.playMode) {
            0 -> {
                MusicPreference.playMode = 1
                showPlayModeToast("REPEAT_ONE")
            }

            1 -> {
                MusicPreference.playMode = 2
                showPlayModeToast("SHUFFLE")
            }

            2 -> {
                MusicPreference.playMode = 0
                showPlayModeToast("REPEAT_ALL")
            }

            else -> {}
        }
    }
    
    /**
     * 提示切换后的播放模式
     * 
     * @param mode 播放模式标识
     */
    private fun showPlayModeToast(mode: String) {
        val toastText: String?
        when (mode) {
            "REPEAT_ONE" -> toastText = MusicPlayController.SINGLE_MODE_NAME
            "REPEAT_ALL" -> toastText = MusicPlayController.CIRCLE_MODE_NAME
            "SHUFFLE" -> toastText = MusicPlayController.RANDOM_MODE_NAME
            else -> return
        }
        com.baidu.galdera.util.ToastUtil2.show(toastText)
    }
    
    /**
     * 将连接状态通知给播放服务
     */
    fun onConnectStatusUpdate(status: Int) {
        com.baidu.carlife.core.LogUtil2.debug(TAG, "onConnectStatusUpdate status=$status , mBinder=$binder")
        // Dropped while unbound.
        if (binder != null) {
            binder!!.setPlayState(status)
        }
    }
    
    /**
     * 通知连接相关的 UI 刷新
     */
    fun notifyConnectUIChange(isConnected: Boolean) {
        com.baidu.carlife.core.LogUtil2.debug(TAG, "onConnectUIChange=$isConnected")
        postNotify(this, arrayOf("connect_ui_update"), isConnected)
    }

    /**
     * The wrapper only gates the call; the search runs over the songList argument, as in the two
     * helpers below.
     */
    fun getCurrentSongIndex(songList: List<SongBean>): Int {
        if (songListWrapper == null) {
            com.baidu.carlife.core.LogUtil2.debug(
                TAG,
                "getCurrentSongIndex songListWrapper=$songListWrapper, return -1"
            )
            return -1
        }
        return getSongIndex(CURRENT_INDEX_KEY, 0, songList)
    }

    fun getPreviousSongIndex(offset: Int, songList: List<SongBean>): Int {
        if (songListWrapper == null) {
            com.baidu.carlife.core.LogUtil2.debug(
                TAG,
                "getPreviousSongIndex songListWrapper=$songListWrapper, return -1"
            )
            return -1
        }
        return getSongIndex(PREVIOUS_INDEX_KEY, offset, songList)
    }

    fun getNextSongIndex(offset: Int, songList: List<SongBean>): Int {
        if (songListWrapper == null) {
            com.baidu.carlife.core.LogUtil2.debug(
                TAG,
                "getNextSongIndex songListWrapper=$songListWrapper, return -1"
            )
            return -1
        }
        return getSongIndex(NEXT_INDEX_KEY, offset, songList)
    }

    private fun getSongIndex(indexKey: String, offset: Int, songList: List<SongBean>): Int {
        // Without a current song every index query returns -1.
        if (currentSong == null) {
            com.baidu.carlife.core.LogUtil2.debug(TAG, "currentSong=$currentSong, return -1")
            return -1
        }
        val songListSize = songList.size
        // Linear search by id: the first match wins, and no match or an empty list gives -1, so
        // the modulo below never divides by zero.
        for (i in songList.indices) {
            val song = songList.get(i)
            if (currentSong!!.id == song.id) {
                when (indexKey) {
                    CURRENT_INDEX_KEY -> return i
                    // offset % size keeps the step below the list length before wrapping: size 4,
                    // i 3, offset 5 gives (3 + 1 + 4) % 4 = 0; previous from i 0 with offset 1
                    // gives (0 - 1 + 4) % 4 = 3.
                    NEXT_INDEX_KEY -> return (i + offset % songListSize + songListSize) % songListSize
                    PREVIOUS_INDEX_KEY -> return (i - offset % songListSize + songListSize) % songListSize
                    else -> {
                        com.baidu.carlife.core.LogUtil2.debug(
                            TAG,
                            "getSongIndex else return -1, name=" + currentSong!!.name
                        )
                        return -1
                    }
                }
            }
        }
        com.baidu.carlife.core.LogUtil2.debug(TAG, "getSongIndex last return -1, name=" + currentSong!!.name)
        return -1
    }

    class LogicListener : MusicEventListener {
        override fun dispatchEvent(action: String, bundle: Bundle?) {
            // Only key_update_song changes state here; the other listed actions are accepted and
            // ignored.
            when (action) {
                "key_update_songlist" -> {}
                "key_update_album", "key_resetstatus" -> {}
                "key_onpause" -> {}
                "key_onstartplay" -> {}
                "key_onresumeplay" -> {}
                "key_music_exception" -> {}
                "key_update_song" -> {
                    // A missing value, or one that is not a SongBean, sets currentSong to null
                    // through the safe cast.
                    currentSong = bundle?.getSerializable("value_key_song") as? SongBean
                }
            }
        }
    }

    private val musicLogicListener: LogicListener
        by lazy { LogicListener() }

    private fun onServiceUnbound() {}

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            com.baidu.carlife.core.LogUtil2.debug(TAG, "---onServiceConnected----")
            // Other binder types are ignored and leave binder unset.
            if (iBinder is MusicPlayService.MusicPlayBinder) {
                binder = iBinder
                // attachPlayService runs before setLogicListener and initStrategies, so actions
                // MusicController queued with performWhenBound execute before the strategies are
                // initialized.
                com.baidu.galdera.music.MusicController.attachPlayService(binder)
                if (binder != null) {
                    binder!!.setLogicListener(musicLogicListener)
                }
                if (binder != null) {
                    binder!!.initStrategies(currentMusicView)
                }
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            com.baidu.carlife.core.LogUtil2.debug(TAG, "---onServiceDisconnected----")
            onServiceUnbound()
        }
    }
}
