/*
 * Routes playback, favorite and page commands from the touch UI, voice commands and the vehicle to
 * the bound MusicPlayService binder as string actions with Bundle arguments, and fans player
 * callbacks back out to registered UI handlers. The play and skip entry points run the same gates:
 * a network check for non-local albums, a call-state check, and a mobile-data dialog whose allow
 * callback re-invokes the same entry point with the same arguments. Shared state lives in
 * MusicDataManager (current list, song, view) and MusicPreference (play mode, saved, recent and
 * favorite lists). configSongs stores the chosen list and song there before select commands are
 * sent, and those command Bundles carry only flags. Until attachPlayService supplies a binder,
 * commands sent through playService are dropped and return null, while performWhenBound queues
 * work for the bind. StatusListener turns binder callbacks into onUiUpdate actions, sends song
 * info to the vehicle and manages the becoming-noisy receiver.
 */
package com.baidu.galdera.music

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import com.baidu.galdera.BaiduNaviApplication
import com.baidu.galdera.R
import com.baidu.galdera.common.net.HttpClient2
import com.baidu.galdera.core.AppContext
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.core.TouchMessageDispatcher
import com.baidu.galdera.core.CommonParams
import com.baidu.galdera.core.common.CallStateUtil
import com.baidu.galdera.core.mix.MixActionDispatcher
import com.baidu.galdera.core.mix.MixModeChecker as MixConfig
import com.baidu.galdera.core.screen.presentation.PresentationManager
import com.baidu.carlife.logic.ModuleStatusManage
import com.baidu.carlife.logic.music.MusicPlayController
import com.baidu.carlife.logic.music.SongInfoSender
import com.baidu.carlife.logic.voice.VrManager
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.galdera.music.basic.eventbus.postNotifyDelay
import com.baidu.galdera.music.basic.network.base.ApiResponse as ApiResult
import com.baidu.carlife.music.basic.network.base.BaseService
import com.baidu.galdera.music.bean.LrcItemBean
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.bean.SongListWrapper
import com.baidu.galdera.music.callback.MusicPlayer
import com.baidu.galdera.music.callback.PlayerCallback
import com.baidu.galdera.music.callback.UIStatusHandler
import com.baidu.carlife.music.fragment.MusicPlayerFragment
import com.baidu.carlife.music.qqaidl.util.QPlayController
import com.baidu.galdera.music.service.MusicPlayService
import com.baidu.galdera.music.strategy.PlaybackStrategy.ResultCallback
import com.baidu.galdera.music.utils.AppInstallHelper
import com.baidu.carlife.music.utils.MusicPreference
import com.baidu.galdera.music.utils.audiomessage.BecomingNoisyReceiver
import com.baidu.galdera.music.utils.audiomessage.MusicAudioHelper
import com.baidu.galdera.music.voice.MusicPlaybackStateSync
import com.baidu.carlife.music.voice.ThirdPartyMusicController
import com.baidu.galdera.util.MobileNetChoice
import com.baidu.galdera.util.MusicCommondTTSUtil
import com.baidu.platform.comapi.util.NetworkUtil
import com.baidu.galdera.util.ToastUtil2
import com.baidu.galdera.view.dialog.DialogActionListener
import com.baidu.platform.comapi.util.NetworkUtil as NetworkUtils2
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool
import com.baidu.che.codriver.carlife.audio.ITtsTool
import com.baidu.che.codriver.module.PresenterManager
import com.baidu.che.codriver.module.carlife.GalderaTtsDeviceModule
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager.MusicTool.OnTtsRetListener
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.tencent.qqmusic.third.api.contract.Data
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.jvmName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager
import com.baidu.galdera.music.strategy.PlaybackStrategy
import com.baidu.galdera.view.dialog.MobileNetDialog
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager
import kotlin.jvm.internal.Ref

/**
 * 音乐控制入口，封装对 MusicPlayService 的调用
 */
object MusicController : MusicPlayer {

    const val TAG = "MusicController"

    /**
     * 86,400,000 ms, which fits in an Int; searchMusic speaks its fallback explanation only when
     * more than this has passed since MusicPreference.voiceSearchQQFailTime, so at most once per
     * day.
     */
    private const val ONE_DAY_MILLIS = 24 * 3600 * 1000

    /**
     * How long isQQSearchPending stays true after handleQQSearchResult starts a view_qq result; a
     * delayed post on handler clears the flag.
     */
    private const val QQ_SEARCH_RESET_DELAY = 2000L

    /**
     * Set only by attachPlayService; each command reaches the player through a null-safe call, so
     * anything sent before the bind is silently dropped and returns null.
     */
    var playService: MusicPlayService.MusicPlayBinder? = null

    /**
     * Overwritten by each of the main command entry points with its isVoice argument, so it
     * reflects the most recent command, not necessarily the one now playing.
     */
    var isFromVoice = false

    /**
     * Raised only for non-online results in handleQQSearchResult and lowered QQ_SEARCH_RESET_DELAY
     * ms later; it is a time window, not tied to the play command finishing.
     */
    var isQQSearchPending = false

    /**
     * Set by configSongs; once true, initMusic no longer restores the saved last list, so a list
     * chosen earlier in the session is not overwritten by the persisted one.
     */
    var isSongListConfigured = false

    private val mGson = Gson()
    /**
     * One lazily built listener is handed to the binder in attachPlayService and is also driven
     * directly by initMusic and notifyPlayStatus, so its remembered play status and receiver flag
     * are shared by both paths.
     */
    private val mStatusListener by lazy { StatusListener() }
    /**
     * Keyed by caller tag: registering the same tag again replaces the earlier handler; the
     * concurrent map lets onUiUpdate iterate while handlers register or unregister from other
     * threads.
     */
    private val mStatusListenerMap: MutableMap<String, UIStatusHandler> = ConcurrentHashMap()
    /**
     * Main-looper handler used to move dialogs, toasts, receiver changes and result callbacks onto
     * the main thread, and to run the delayed resets.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Wall-clock time of the last touch pause, -1 until one happens; with -1 the 500 ms check in
     * onVehicleMusicControl can never block a play.
     */
    private var lastUserPauseMillis = -1L

    /**
     * False while unbound, since the null-safe call yields null and null == true is false.
     */
    val isPlaying: Boolean
        get() = playService?.isPlaying() == true

    /**
     * 获取当前的播放状态
     */
    val state: Int
        get() = playService?.getPlayState() ?: 0

    /**
     * Reads the view MusicDataManager loaded from MusicPreference in init; selectPlay and play
     * write MusicPreference.currentMusicView, not this field.
     */
    fun getCurrentMusicView(): String {
        return MusicDataManager.currentMusicView
    }

    /**
     * 注入[MusicPlayService.MusicPlayBinder]，并监听其播放状态回调
     */
    fun attachPlayService(playBinder: MusicPlayService.MusicPlayBinder?) {
        // Stores the binder (null detaches) and registers the shared StatusListener before
        // replaying queued work, so queued actions already see playService set.
        playService = playBinder
        playService?.setStatusListener(mStatusListener)
        if (playService != null) {
            // Copies and clears the queue before running it, so an action that itself calls
            // performWhenBound cannot disturb this iteration; with a null binder the queue is kept
            // for a later bind.
            val actions = ArrayList(pendingOnBind)
            pendingOnBind.clear()
            actions.forEach { it() }
        }
    }

    /** Actions waiting for the player service to bind (performWhenBound). */
    private val pendingOnBind = ArrayList<() -> Unit>()

    /**
     * Runs the action now if the player service is bound, and returns its result; else runs it
     * when the service binds (attachPlayService), and returns null.
     */
    private fun <T> performWhenBound(action: () -> T): T? {
        // When already bound the action runs at once on the caller's thread and its value is
        // returned.
        if (playService != null) return action()
        // Queued actions run later inside attachPlayService and their results are discarded, so
        // this path only hands null back; getCurrentSongIndex turns that into -1.
        pendingOnBind.add { action() }
        return null
    }

    /**
     * May be null; checkType then skips its data prompt and plays directly.
     */
    private fun getAppContext(): Context? = AppContext.getInstance()

    /**
     * Sends CONTROL_SYNC for the current source; when unbound nothing is sent and callBack is
     * never invoked.
     */
    override fun loadState(data: Bundle?, callBack: ResultCallback) {
        LogUtil2.logAndFlush(TAG, "sync")
        playService?.executeOnCurrent("CONTROL_SYNC", null, callBack)
    }

    /**
     * Restores the player screen at startup: it either resets the UI, or re-creates the saved list
     * and replays the current song, lyrics and progress through StatusListener so registered
     * handlers receive the same actions a live player would send.
     */
    override fun initMusic() {
        LogUtil2.debug(TAG, "initMusic--------------->>>>>>>>>>>>>>currentMusicView:" + MusicPreference.currentMusicView)
        // A third-party source owns the display, so nothing is restored.
        if (ThirdPartyMusicController.isThirdPartySource()) {
            return
        }
        // 没有安装QQ音乐且没有上次播放的歌曲时，重置界面
        if (!AppInstallHelper.isAppInstalled("com.tencent.qqmusic") && MusicPreference.lastMusic == null) {
            LogUtil2.debug(TAG, "initMusic onUIUpdate")
            onUiUpdate("onMusicInitedReset", Bundle())
            return
        }
        // 标记一下，有需要初始化播放的数据
        MusicPreference.pendingFlag.set(true)
        val lastSong = MusicPreference.lastMusic
        // lastMusics becomes the list with lastSong as current; the view is fixed to view_leisure
        // because onRelease saves a list only when the view was view_leisure.
        if (lastSong != null && !isSongListConfigured) {
            // A media path under /storage/emulated marks the song as on-device, and the id
            // leisure_local_music makes isNetworkAvailable and showMobileTraffic treat the list as
            // local and skip their network checks; any other path, or a null mediaUrl, gives
            // leisure_last_music.
            val isLocalSong: Boolean = lastSong.mediaUrl?.startsWith("/storage/emulated") ?: false
            val songListWrapper =
                SongListWrapper(MusicPreference.lastMusics,
                    if (isLocalSong) "leisure_local_music" else "leisure_last_music",
                    "播放列表",
                    "view_leisure")
            // 恢复播放列表
            configSongs(songListWrapper, lastSong)
        }
        // 恢复当前歌曲、歌词和进度的界面
        val uiListener = mStatusListener
        // onSongChanged emits onMusicInited with the current song; skipped when no song is set.
        MusicDataManager.currentSong?.also { uiListener.onSongChanged(it) }
        val currentLrc = MusicDataManager.currentSongDetail
        // Lyrics already loaded go out as onLoadLrcDone; without them handlers get onLoadLrcFail
        // with errorcode 300.
        if (currentLrc != null) {
            uiListener.updatePlayList(currentLrc.lrcItems)
        } else {
            uiListener.onIndexChanged(300)
        }
        // Progress is rebuilt from MusicDataManager.totalTime and currentIndex as the data manager
        // holds them at this point.
        uiListener.updateProgress(MusicDataManager.totalTime, MusicDataManager.currentIndex)
    }

    /**
     * Sends CONTROL_AUTH for the current source with the caller's data; unbound means no call and
     * no callback.
     */
    override fun queryStatus(data: Bundle?, callBack: ResultCallback) {
        LogUtil2.logAndFlush(TAG, "auth")
        playService?.executeOnCurrent("CONTROL_AUTH", data, callBack)
    }

    /**
     * 同一专辑时把新歌曲合并进当前列表，并按歌曲id去重
     */
    fun mergeSongList(songListWrapper: SongListWrapper) {
        // Only merges when the incoming albumId equals the current list's; a different album is
        // ignored entirely, not substituted.
        if (songListWrapper.albumId == MusicDataManager.songListWrapper?.albumId) {
            try {
                // Mutates the current list in place after casting it to MutableList; any
                // exception, including a null incoming songList, is caught and printed so the call
                // returns normally.
                MusicDataManager.songListWrapper?.songList?.let { it as MutableList<SongBean> }?.also { songList ->
                    songList.addAll(songListWrapper.songList!!)
                    // distinctBy keeps the first occurrence of each id, so existing songs keep
                    // their positions and only new ids are appended: [a,b] merged with [b,c]
                    // becomes [a,b,b,c] and then [a,b,c].
                    val distinctList = songList.distinctBy { it.id }
                    songList.clear()
                    songList.addAll(distinctList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Merges first so the next-song command sees the extended list, then calls nextSong with its
     * default arguments.
     */
    fun refreshSongList(songListWrapper: SongListWrapper) {
        this.mergeSongList(songListWrapper)
        nextSong()
    }

    /**
     * 播放整个列表，随机模式下随机选一首，否则从第一首开始
     */
    override fun playAll(
        isVoice: Boolean,
        songListWrapper: SongListWrapper,
        isNeedInitSongList: Boolean,
    ): Bundle? {
        LogUtil2.logAndFlush(TAG, "playAll")
        isFromVoice = isVoice
        // Voice commands skip the connectivity check; touch commands stop here with null when a
        // non-local album has no network, after isNetworkAvailable has posted a toast.
        if (!isVoice && !isNetworkAvailable(songListWrapper.albumId)) {
            LogUtil2.logAndFlush(TAG, "playAll network fail")
            return null
        }
        // If the mobile-data dialog is shown, this call returns null at once; either allow choice
        // re-runs playAll with the same arguments from the dialog callback, and cancel does
        // nothing.
        val isShowMobileTraffic =
            showMobileTraffic(songListWrapper.albumId, object : DialogActionListener {
                override fun onAlwaysAllow() = onThisTimeAllow()
                override fun onThisTimeAllow() {
                    playAll(isVoice, songListWrapper, isNeedInitSongList)
                }

                override fun onCancel() {}
            })
        if (isShowMobileTraffic) {
            LogUtil2.logAndFlush(TAG, "playAll showMobileTraffic true")
            return null
        }
        // MusicDataManager.playMode reads MusicPreference, so the reset to 0 below is what the
        // shuffle check further down sees; QPlayController.syncPlayMode is called after the
        // change.
        if (MusicDataManager.playMode == 1 && isNeedInitSongList) {
            // 之前是单曲循环，需要改成列表循环
            MusicPreference.playMode = 0
            QPlayController.syncPlayMode()
        }
        val songList = songListWrapper.songList
        // An empty or null list ends here with null, after the network and dialog checks have
        // already run.
        if (songList.isNullOrEmpty()) {
            return null
        }
        // Mode 2 picks a random song, any other mode the first: for a list [a,b,c] in mode 0 the
        // call becomes selectPlay with a.
        val shouldPlaySong =
            if (MusicDataManager.playMode == 2) songList.random()
            else songList.first()
        // selectPlay repeats the network and dialog checks and adds the call-state check; its
        // Bundle is returned unchanged.
        return selectPlay(isVoice, songListWrapper, shouldPlaySong)
    }

    /**
     * 播放选中的歌曲
     */
    override fun selectPlay(
        isVoice: Boolean,
        songListWrapper: SongListWrapper,
        song: SongBean,
    ): Bundle? {
        LogUtil2.logAndFlush(TAG, "selectPlay isFromVoice: $isVoice")
        isFromVoice = isVoice
        // Failures are reported through CONTROL_RETURN_CODE in the returned Bundle: -1 no network,
        // -3 phone call, -5 dialog shown on a mobile connection; the other early stops return
        // null.
        if (!isVoice && !isNetworkAvailable(songListWrapper.albumId)) {
            LogUtil2.logAndFlush(TAG, "selectPlay network fail")
            return Bundle().also { it.putInt("CONTROL_RETURN_CODE", -1) }
        }
        // 通话中不播放音乐
        if (CallStateUtil.isTelephonyCalling()) {
            ToastUtil2.showToast(R.string.phone_status_busy_music)
            return Bundle().also { it.putInt("CONTROL_RETURN_CODE", -3) }
        }
        // Captured by the dialog listener and changed only when the user allows; the dialog is
        // posted, so on this first pass the flag is still true when read below.
        var isNeedCheckMobileData = true
        val isShowMobileTraffic = showMobileTraffic(songListWrapper.albumId,
            object : DialogActionListener {
                override fun onAlwaysAllow() = onThisTimeAllow()
                override fun onThisTimeAllow() {
                    isNeedCheckMobileData = false
                    selectPlay(isVoice, songListWrapper, song)
                }

                override fun onCancel() {}
            })
        if (isShowMobileTraffic) {
            // With the dialog up and a mobile connection the caller gets -5; otherwise null.
            if (NetworkUtil.isMobileConnected(AppContext.getInstance().applicationContext) && isNeedCheckMobileData) {
                return Bundle().also { it.putInt("CONTROL_RETURN_CODE", -5) }
            }
            LogUtil2.logAndFlush(TAG, "selectPlay showMobileTraffic true")
            return null
        }
        // 正在播放同一首歌时只更新列表
        playService?.also {
            // If the same song id is already playing, only the stored list is replaced and nothing
            // is sent, so playback is not restarted.
            if (it.isPlaying() && MusicDataManager.currentSong!!.id == song.id) {
                configSongs(songListWrapper, song)
                return null
            }
        }
        // The command Bundle below carries only flags, so the chosen list and song are placed in
        // MusicDataManager here, before the command is sent.
        configSongs(songListWrapper, song)
        // 点击界面上的歌曲时关闭语音窗口
        if (!isVoice) {
            // A touch selection calls closeConversation(3) on an open voice conversation; voice
            // selections leave it open.
            if (PresenterManager.getInstance().conversationPresenter.isShowing) {
                LogUtil2.logAndFlush(TAG, "select song close voice dialog>>>>>>>>>>>>")
                PresenterManager.getInstance().conversationPresenter.closeConversation(3)
            }
        }
        // Switching away from a third-party source stops its reception, and the same flag is sent
        // as isResetLastSongId.
        val isReset = ThirdPartyMusicController.isThirdPartySource()
        if (isReset) {
            ThirdPartyMusicController.stopReceive()
        }
        // The view is persisted both as currentMusicView and as _viewtag in MusicPreference.
        MusicPreference.currentMusicView = songListWrapper.currentMusicView
        MusicPreference._viewtag = MusicPreference.currentMusicView
        // 闲趣：激活PCM数据接口
        if (songListWrapper.currentMusicView == "view_leisure") {
            QPlayController.setPcmActive(true)
        }
        // The player's Bundle from executeAsyncOnCurrent is returned to the caller; isPlayTTS
        // mirrors isVoice.
        return playService?.executeAsyncOnCurrent(
            "CONTROL_SELECT_SONG",
            Bundle().also {
                it.putBoolean("isPlayTTS", isVoice)
                it.putBoolean("isResetLastSongId", isReset)
            })
    }

    /**
     * Stores the wrapper by reference, so later in-place changes such as mergeSongList show
     * through, and marks the session as configured for initMusic.
     */
    fun configSongs(songListWrapper: SongListWrapper, song: SongBean) {
        LogUtil2.logAndFlush(TAG, "configSongs")
        isSongListConfigured = true
        MusicDataManager.songListWrapper = songListWrapper
        MusicDataManager.currentSong = song
    }

    /**
     * Sends CONTROL_KEY_COLLECTALBUM with the id under ALBUMID and returns the player's Bundle, or
     * null when unbound.
     */
    override fun getSongInfo(albumId: String): Bundle? {
        LogUtil2.logAndFlush(TAG, "collectAlbum")
        return playService?.executeAsyncOnCurrent(
            "CONTROL_KEY_COLLECTALBUM",
            Bundle().also { it.putString("ALBUMID", albumId) })
    }

    /**
     * 下一首
     */
    override fun nextSong(isVoice: Boolean, listener: OnTtsRetListener?): Bundle? {
        LogUtil2.logAndFlush(TAG, "nextSong isFromVoice: $isVoice")
        isFromVoice = isVoice
        // An empty albumId is passed to the network and dialog checks, so locality is judged from
        // the current list's albumId.
        if (!isVoice && !isNetworkAvailable()) {
            LogUtil2.logAndFlush(TAG, "selectPlay network fail")
            return null
        }
        // 通话中不播放音乐
        if (CallStateUtil.isTelephonyCalling()) {
            ToastUtil2.showToast(R.string.phone_status_busy_music)
            return null
        }
        val isShowMobileTraffic =
            showMobileTraffic("", object : DialogActionListener {
                override fun onAlwaysAllow() = onThisTimeAllow()
                override fun onThisTimeAllow() {
                    nextSong(isVoice, null)
                }

                override fun onCancel() {}
            })
        if (isShowMobileTraffic) {
            LogUtil2.logAndFlush(TAG, "nextSong showMobileTraffic true")
            return null
        }
        // The confirmation is spoken before the command is sent; a retry from the dialog passes a
        // null listener, so it is not spoken twice.
        listener?.onSuccessBackTTS("好的")
        if (!isVoice) {
            if (PresenterManager.getInstance().conversationPresenter.isShowing) {
                LogUtil2.logAndFlush(TAG, "nextSong close voice dialog>>>>>>>>>>>>")
                PresenterManager.getInstance().conversationPresenter.closeConversation(3)
            }
        }
        // No song is chosen here; only CONTROL_NEXT_SONG with isPlayTTS is sent.
        return playService?.executeAsyncOnCurrent(
            "CONTROL_NEXT_SONG",
            Bundle().also { it.putBoolean("isPlayTTS", isVoice) }
        )
    }

    /**
     * 上一首
     */
    override fun preSong(isVoice: Boolean, listener: OnTtsRetListener?): Bundle? {
        // Mirrors nextSong step for step, differing only in the action CONTROL_PRE_SONG.
        LogUtil2.logAndFlush(TAG, "preSong isFromVoice: $isVoice")
        isFromVoice = isVoice
        if (!isVoice && !isNetworkAvailable()) {
            LogUtil2.logAndFlush(TAG, "preSong network fail")
            return null
        }
        // 通话中不播放音乐
        if (CallStateUtil.isTelephonyCalling()) {
            ToastUtil2.showToast(R.string.phone_status_busy_music)
            return null
        }
        val isShowMobileTraffic =
            showMobileTraffic("", object : DialogActionListener {
                override fun onAlwaysAllow() = onThisTimeAllow()
                override fun onThisTimeAllow() {
                    preSong(isVoice, null)
                }

                override fun onCancel() {}
            })
        if (isShowMobileTraffic) {
            LogUtil2.logAndFlush(TAG, "preSong showMobileTraffic true")
            return null
        }
        listener?.onSuccessBackTTS("好的")
        if (!isVoice) {
            if (PresenterManager.getInstance().conversationPresenter.isShowing) {
                LogUtil2.logAndFlush(TAG, "preSong close voice dialog>>>>>>>>>>>>")
                PresenterManager.getInstance().conversationPresenter.closeConversation(3)
            }
        }
        return playService?.executeAsyncOnCurrent(
            "CONTROL_PRE_SONG",
            Bundle().also {
                it.putBoolean("isPlayTTS", isVoice)
            })
    }

    /**
     * 播放当前歌曲
     */
    override fun play(isVoice: Boolean, tts: String, listener: OnTtsRetListener?): Bundle? {
        LogUtil2.logAndFlush(TAG, "play isFromVoice=$isVoice , tts=$tts")
        isFromVoice = isVoice
        // 通话中不播放音乐
        if (CallStateUtil.isTelephonyCalling()) {
            ToastUtil2.showToast(R.string.phone_status_busy_music)
            return null
        }
        // Here the call-state check runs before the network check, the reverse of selectPlay and
        // nextSong, so during a call an offline touch play gets the busy toast rather than the
        // network toast.
        if (!isVoice && !isNetworkAvailable()) {
            LogUtil2.logAndFlush(TAG, "play network fail")
            return null
        }
        val isShowMobileTraffic = showMobileTraffic("", object : DialogActionListener {
            override fun onAlwaysAllow() = onThisTimeAllow()
            override fun onThisTimeAllow() {
                play(isVoice, tts, null)
            }

            override fun onCancel() {}
        })
        if (isShowMobileTraffic) {
            LogUtil2.logAndFlush(TAG, "play showMobileTraffic true")
            return null
        }
        listener?.onSuccessBackTTS("好的")
        // 检测外部音源
        val isReset = ThirdPartyMusicController.isThirdPartySource()
        if (isReset) {
            ThirdPartyMusicController.stopReceive()
        }
        val songListWrapper = MusicDataManager.songListWrapper
        // Without a current list the view falls back to view_leisure before being persisted.
        val currentMusicView = songListWrapper?.currentMusicView ?: "view_leisure"
        MusicPreference.currentMusicView = currentMusicView
        MusicPreference._viewtag = MusicPreference.currentMusicView
        if (!isVoice) {
            if (PresenterManager.getInstance().conversationPresenter.isShowing) {
                LogUtil2.logAndFlush(TAG, "play song close voice dialog>>>>>>>>>>>>")
                PresenterManager.getInstance().conversationPresenter.closeConversation(3)
            }
        }
        // PlayTTS carries the tts argument unchanged, alongside the isPlayTTS and
        // isResetLastSongId flags.
        return playService?.executeAsyncOnCurrent(
            "CONTROL_PLAY_SONG",
            Bundle().also {
                it.putBoolean("isPlayTTS", isVoice)
                it.putString("PlayTTS", tts)
                it.putBoolean("isResetLastSongId", isReset) })
    }

    /**
     * Looks the id up by comparing each song's id as a string; a hit goes through selectPlay and
     * its checks, while a miss sends CONTROL_PLAY_SONG with no Bundle and none of the checks.
     */
    override fun selectSong(isVoice: Boolean, songId: String): Bundle? {
        LogUtil2.logAndFlush(TAG, "selectSong")
        isFromVoice = isVoice
        val songListWrapper = MusicDataManager.songListWrapper
        val song = songListWrapper?.songList?.firstOrNull { it?.id.toString() == songId }
        if (songListWrapper != null && song != null) {
            return selectPlay(isVoice, songListWrapper, song)
        }
        return playService?.executeAsyncOnCurrent("CONTROL_PLAY_SONG", null)
    }

    /**
     * Sends CONTROL_KEY_SILENT_MUSIC without data; null when unbound.
     */
    fun sendSilentMusic(): Bundle? {
        return playService?.executeAsyncOnCurrent("CONTROL_KEY_SILENT_MUSIC", null)
    }

    /**
     * 暂停，非语音触发时记录用户主动暂停的时间
     */
    override fun pause(isVoice: Boolean): Bundle? {
        LogUtil2.logAndFlush(TAG, "pause")
        isFromVoice = isVoice
        if (!isVoice) {
            // Only touch pauses are stamped; onVehicleMusicControl uses the stamp to ignore a
            // vehicle play that follows within 500 ms.
            lastUserPauseMillis = System.currentTimeMillis()
        }
        // ISVOICE and isPlayTTS both carry isVoice.
        return playService?.executeAsyncOnCurrent(
            "CONTROL_PAUSE_SONG",
            Bundle().also {
                it.putBoolean("ISVOICE", isVoice)
                it.putBoolean("isPlayTTS", isVoice)
            })
    }

    /**
     * 通知当前播放状态
     */
    fun notifyPlayStatus() {
        // Goes through StatusListener.onStatusChanged rather than onUiUpdate, so besides the UI
        // update it also changes the listener's remembered status, may call
        // MusicAudioHelper.releaseAudio for view_qq and registers or unregisters the noisy
        // receiver.
        if (isPlaying) {
            mStatusListener.onStatusChanged(1)
        } else {
            mStatusListener.onStatusChanged(0)
        }
    }

    /**
     * Sends CONTROL_SELECT_VIEW with the tag under VIEW_TAG through execute2 and returns the
     * player's Bundle.
     */
    override fun getPlayState(viewTag: String): Bundle? {
        LogUtil2.logAndFlush(TAG, "selectView viewTag=$viewTag")
        return playService?.execute2(
            "CONTROL_SELECT_VIEW",
            Bundle().also { it.putString("VIEW_TAG", viewTag) })
    }

    /**
     * 退出时保存闲趣的播放记录，其他音源清空记录
     */
    override fun onRelease() {
        val songListWrapper = MusicDataManager.songListWrapper
        // A list is saved only when the view is view_leisure and a song is current; toMutableList
        // stores a copy, and initMusic reads both values back on the next start.
        if (songListWrapper?.currentMusicView == "view_leisure" && MusicDataManager.currentSong != null) {
            MusicPreference.lastMusic = MusicDataManager.currentSong
            val songList = MusicDataManager.songListWrapper?.songList ?: ArrayList()
            MusicPreference.lastMusics = songList.toMutableList()
            LogUtil2.logAndFlush(TAG, "onRelease suc")
        } else {
            // Any other view clears the saved song and list, so initMusic then has no list to
            // restore.
            MusicPreference.lastMusic = null
            MusicPreference.lastMusics = ArrayList()
            LogUtil2.logAndFlush(TAG, "onRelease qq")
        }
    }

    /**
     * 注册UI状态监听
     */
    override fun registerStatusHandler(tag: String, viewStatusListener: UIStatusHandler) {
        LogUtil2.logAndFlush(TAG, "registerUIStatusListener tag=$tag")
        mStatusListenerMap[tag] = viewStatusListener
    }

    /**
     * 注销UI状态监听
     */
    override fun removeFromList(tag: String) {
        LogUtil2.logAndFlush(TAG, "unRegisterUIStatusListener tag=$tag")
        mStatusListenerMap.remove(tag)
    }

    override fun setFavorite(
        isVoice: Boolean,
        data: Bundle?,
        isGlobal: Boolean,
        callback: ResultCallback?,
    ) {
        LogUtil2.logAndFlush(TAG, "setFavorite")
        // isGlobal selects executeAsync, otherwise executeOnCurrent; with no binder the callback
        // is never called.
        if (isGlobal) {
            playService?.executeAsync("SET_SONG_FAV", data, callback)
        } else {
            playService?.executeOnCurrent("SET_SONG_FAV", data, callback)
        }
    }

    /**
     * Passes the action through unchanged, with no network, call or dialog checks.
     */
    override fun sendCommand(action: String, data: Bundle?): Bundle? {
        return playService?.executeAsyncOnCurrent(action, data)
    }

    /**
     * Same pass-through as sendCommand, but asynchronous with a callback.
     */
    override fun dispatchAction(action: String, data: Bundle?, callBack: ResultCallback) {
        playService?.executeAsync(action, data, callBack)
    }

    override fun isFavorite(data: Bundle?, isGlobal: Boolean, callBack: ResultCallback) {
        LogUtil2.logAndFlush(TAG, "isFavorite")
        if (isGlobal) {
            playService?.executeAsync("IS_SONG_FAV", data, callBack)
        } else {
            playService?.executeOnCurrent("IS_SONG_FAV", data, callBack)
        }
    }

    /**
     * 车机端音乐控制
     */
    fun onVehicleMusicControl(commonType: Int, status: Int) {
        LogUtil2.logAndFlush(TAG, "onVehicleMusicControl commonType=$commonType , status=$status")
        // Status 1 asks to play and 0 to pause, as the third-party branch below maps them; only
        // play requests are filtered.
        if (status == 1) {
            // 用户主动暂停500ms内，车机端触发的播放不进行响应
            if (System.currentTimeMillis() - lastUserPauseMillis < 500) {
                LogUtil2.logAndFlush(TAG, "onVehicleMusicControl 用户主动暂停500ms内，车机端触发的播放，不进行响应")
                return
            }
            // A non-zero phone status from ModuleStatusManage blocks a vehicle-triggered play with
            // a short toast.
            if (ModuleStatusManage.getInstance().phoneStatus != 0) {
                ToastUtil2.showShortToast(R.string.phone_status_busy_music)
                return
            }
        }
        // 第三方音乐播放控制
        if (ThirdPartyMusicController.isThirdPartySource()) {
            // Commands are sent only when they would change the state reported by
            // MusicPlaybackStateSync; other status values do nothing here.
            when (status) {
                0 -> {
                    if (MusicPlaybackStateSync.isPlaying) {
                        ThirdPartyMusicController.sendControl("pause")
                    }
                }
                1 -> {
                    if (!MusicPlaybackStateSync.isPlaying) {
                        ThirdPartyMusicController.sendControl("continue")
                    }
                }
            }
        } else {
            // Any status that passed the checks above, including values other than 0 and 1, is
            // forwarded as VEHICLE_STATUS.
            playService?.executeAsyncOnCurrent(
                "VEHICLE_MUSIC_CONTROL",
                Bundle().also { it.putInt("VEHICLE_STATUS", status) })
        }
    }

    fun onUiUpdate(musicAction: String, bundle: Bundle) {
        if (musicAction != "updateProgress") {
            LogUtil2.logAndFlush(TAG, "onUIUpdate action=" + musicAction)
        }
        LogUtil2.logAndFlush(TAG, "onUIUpdate action=" + musicAction + ", bundle" + bundle)
        // Each registered handler is called on the caller's thread, then the same action and
        // Bundle go out as a launcher_recv_music Intent through MixActionDispatcher.
        for ((_, value) in mStatusListenerMap) {
            value.handleUIStatus(musicAction, bundle)
        }
        MixActionDispatcher.getInstance().dispatchAction(Intent().also {
            it.action = "launcher_recv_music"
            it.putExtra("music_action", musicAction)
            it.putExtra("music_extras", bundle)
        })
    }

    /**
     * 移动网络下播放在线音乐时弹出流量提示，返回是否弹出
     */
    private fun showMobileTraffic(albumId: String? = "", listener: DialogActionListener): Boolean {
        // An empty or null albumId falls back to the current list's albumId, the same rule as
        // isNetworkAvailable.
        val currentAlbumId =
            if (albumId.isNullOrEmpty()) MusicDataManager.songListWrapper?.albumId else albumId
        LogUtil2.logAndFlush(TAG, "showMobileTraffic mAlbumId=$currentAlbumId")
        // Only these two album ids count as local, and a local album never prompts.
        val isLocal = currentAlbumId == "leisure_local_music" || currentAlbumId == "LOCAL_MUSIC"
        LogUtil2.logAndFlush(TAG, "showMobileTraffic isLocal=$isLocal")
        val context = AppContext.getInstance().applicationContext
        // The dialog is shown only on a mobile connection, for a non-local album, when
        // MobileNetChoice has not already allowed mobile data; it is posted, so this returns true
        // before the user answers and the caller relies on the listener to retry.
        if (NetworkUtils2.isMobileConnected(context) && !isLocal && !MobileNetChoice.isMobileNetAllowed(context)) {
            handler.post { MobileNetChoice.showMobileNetDialog(context, listener) }
            return true
        }
        return false
    }

    /**
     * With no list the voice reply explains it and no command is sent; otherwise nextSong runs as
     * a voice command, which skips its network check.
     */
    fun voiceNextSong(listener: OnTtsRetListener?) {
        if (!MusicDataManager.hasSongList()) {
            listener?.onExceptionBackTTS("抱歉，暂无播放列表哦")
        } else {
            nextSong(true, listener)
        }
    }

    /**
     * next false takes nextSong's touch path instead: network check, no spoken reply, and an open
     * voice conversation is closed.
     */
    fun voiceSkipSong(listener: OnTtsRetListener?, next: Boolean) {
        if (next) {
            voiceNextSong(listener)
        } else {
            nextSong(false, null)
        }
    }

    /**
     * Same shape as voiceNextSong, for the previous song.
     */
    fun voicePreviousSong(listener: OnTtsRetListener?) {
        if (!MusicDataManager.hasSongList()) {
            listener?.onExceptionBackTTS("抱歉，暂无播放列表哦")
        } else {
            this.preSong(true, listener)
        }
    }

    /**
     * As voiceSkipSong, using preSong.
     */
    fun voiceSkipPrevious(listener: OnTtsRetListener?, pre: Boolean) {
        if (pre) {
            voicePreviousSong(listener)
        } else {
            preSong(false, null)
        }
    }

    /**
     * 语音收藏/取消收藏歌曲，QQ音乐列表需要先同步并登录
     */
    fun voiceFavoriteSong(isFavorite: Boolean, findex: Int, listener: OnTtsRetListener) {
        // Resolves the target song, asks the player whether it is already a favorite, and issues
        // setFavorite only when the state differs, so repeating the command is answered without a
        // second change.
        LogUtil2.logAndFlush(TAG, "onVoiceOnFavorite isFavorite=" + isFavorite + " , findex=" + findex)
        if (!MusicDataManager.hasSongList()) {
            listener.onExceptionBackTTS("当前没有音乐播放哦")
            return
        }
        LogUtil2.logAndFlush(TAG, "onVoiceOnFavorite isQQPlayList=" + isQQPlayList())
        // For a view_qq list both a bound sync and a login are required; otherwise the reply asks
        // to log in and a login dialog is requested 300 ms later.
        if (isQQPlayList()) {
            val isSyncAlready = QPlayController.isBindSynced()
            LogUtil2.logAndFlush(TAG, "onVoiceOnFavorite isSyncAlready=$isSyncAlready , isQQLogined=$isQqLogin")
            if (!isSyncAlready || !isQqLogin) {
                listener.onExceptionBackTTS("抱歉，请先登录QQ音乐")
                handler.postDelayed({ postNotify(this, arrayOf("show_qq_login_dialog")) }, 300L)
                return
            }
        }
        var song = MusicDataManager.currentSong
        // 是否有指定index
        if (findex != -1) {
            if (MusicDataManager.hasSongAt(findex)) {
                LogUtil2.logAndFlush(TAG, "onVoiceOnFavorite isIndexInList")
                song = MusicDataManager.getSongAt(findex)
            } else {
                listener.onExceptionBackTTS("抱歉，找不到相关歌曲")
                return
            }
        }
        val data = Bundle().also { it.putSerializable("songBean", song) }
        // data is passed positionally and isGlobal false by name, so the query uses
        // executeOnCurrent with IS_SONG_FAV.
        isFavorite(data, callBack = object : ResultCallback {
            override fun onResult(code: Int, result: Bundle) { if (code != 0) return onError(code, null, null)
                // The answer is the first element of the boolean array under data; a missing or
                // empty array counts as not collected.
                val isCollectSong = result.getBooleanArray("data")?.firstOrNull() ?: false
                LogUtil2.logAndFlush(TAG, "onVoiceOnFavorite index=$findex , isCollectSong=$isCollectSong")
                // Example: asked to favorite a song that is already collected, no setFavorite is
                // sent and the plain confirmation is still given.
                if (isCollectSong != isFavorite) {
                    // Sent as a voice, non-global request with no callback, so its outcome is not
                    // checked before replying.
                    setFavorite(true, Bundle().also { it.putSerializable("songBean", song) }, false, null)
                }
                listener.onSuccessBackTTS("好的")
            }

            // Not an override: onResult calls it directly for any non-zero code.
            fun onError(errorCode: Int, errorMsg: String?, info: String?) {
                listener.onExceptionBackTTS("抱歉，暂不支持该指令")
            }
        })
    }

    fun voiceNotSupported(isToNext: Boolean, listener: OnTtsRetListener) {
        listener.onExceptionBackTTS("抱歉，暂不支持该指令")
    }

    fun voiceShowSongList(isShow: Boolean, listener: OnTtsRetListener?) {
        // The music page is opened first, even when there is no list to show.
        TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MUSIC_OPEN_MUSIC)
        if (!MusicDataManager.hasSongList()) {
            listener?.onExceptionBackTTS("抱歉，暂无播放列表哦")
        } else {
            if (isShow) {
                // With mix mode supported the show notification is delayed by 33 ms; the listener
                // is handed to postNotifyDelay along with it.
                val delay = if (MixConfig.getInstance().isMixSupported) 33L else 0L
                postNotifyDelay(
                    this,
                    arrayOf("show_simple_song_list_fragment"),
                    listener,
                    delay
                )
            } else {
                postNotify(
                    this,
                    arrayOf("dismiss_simple_song_list_fragment"),
                    listener
                )
            }
        }
    }

    fun voicePauseSong(listener: OnTtsRetListener?) {
        if (!MusicDataManager.hasSongList()) {
            listener?.onExceptionBackTTS("抱歉，暂无播放列表哦")
        } else {
            // The confirmation is spoken before the pause is sent; pause(true) does not stamp
            // lastUserPauseMillis.
            listener?.onSuccessBackTTS("好的")
            pause(true)
        }
    }

    /**
     * play true takes the voice pause path with its list check; false sends a touch pause, which
     * is stamped for the 500 ms vehicle filter.
     */
    fun voiceTogglePause(listener: OnTtsRetListener?, play: Boolean) {
        if (play) {
            voicePauseSong(listener)
        } else {
            pause(false)
        }
    }

    fun voicePlayCurrent(listener: OnTtsRetListener?) {
        // Leaves tts to play's default value and passes the listener for the reply.
        play(true, listener = listener)
    }

    fun voiceTogglePlay(listener: OnTtsRetListener?, playing: Boolean) {
        if (playing) {
            voicePlayCurrent(listener)
        } else {
            // A touch play with empty tts and no listener, so no reply is spoken.
            play(false, "", null)
        }
    }

    fun voicePlayLocal(listener: OnTtsRetListener?) {
        LogUtil2.logAndFlush(TAG, "onVoicePlayLocal")
        // Goes through voiceOpenPage, so a view_qq source opens that source's local list and any
        // other view the leisure local list.
        voiceOpenPage(true, false, "PAGE_AND_PLAY_LOCAL", listener)
    }

    fun voiceSetPlayMode(playMode: String, listener: OnTtsRetListener?) {
        val currentPlayMode: String
        // Maps the stored mode to a name first: 0 REPEAT_ALL, 1 REPEAT_ONE, 2 and any unknown
        // value SHUFFLE, so with a stored 5 a SHUFFLE request gets the already-set reply.
        when (MusicPreference.playMode) {
            0 -> {
                currentPlayMode = "REPEAT_ALL"
            }
            1 -> {
                currentPlayMode = "REPEAT_ONE"
            }
            2 -> {
                currentPlayMode = "SHUFFLE"
            }
            else -> {
                currentPlayMode = "SHUFFLE"
            }
        }
        if (currentPlayMode == playMode) {
            listener?.onExceptionBackTTS("当前已为该模式")
            return
        }
        // Example: stored 1 and request SHUFFLE store 2, speak the shuffle reply and show the
        // shuffle toast.
        var isPreSet = true
        when (playMode) {
            "REPEAT_ONE" -> {
                MusicPreference.playMode = 1
                listener?.onSuccessBackTTS("已为切换单曲循环模式，我也超级喜欢这首歌")
            }
            "REPEAT_ALL" -> {
                MusicPreference.playMode = 0
                listener?.onSuccessBackTTS("已切换顺序循环模式，好音乐与你同在")
            }
            "SHUFFLE" -> {
                MusicPreference.playMode = 2
                listener?.onSuccessBackTTS("已切换随机播放，好期待下首歌是什么")
            }
            else -> {
                isPreSet = false
            }
        }
        // An unknown mode string leaves the preference unchanged and gets the unsupported reply;
        // showPlayModeTip then returns without a toast, but the refresh below is still posted.
        if (!isPreSet) {
            listener?.onExceptionBackTTS("抱歉，不支持该模式")
        }
        showPlayModeTip(playMode)
        // Refreshes MusicPlayerFragment, addressed by its JVM class name.
        postNotify(this, arrayOf(MusicPlayerFragment::class.jvmName))
    }

    /**
     * 播放模式toast
     */
    private fun showPlayModeTip(playMode: String) {
        // Unknown names return before any toast is shown.
        val mode: String
        when (playMode) {
            "REPEAT_ONE" -> mode = MusicPlayController.SINGLE_MODE_NAME
            "REPEAT_ALL" -> mode = MusicPlayController.CIRCLE_MODE_NAME
            "SHUFFLE" -> mode = MusicPlayController.RANDOM_MODE_NAME
            else -> return
        }
        ToastUtil2.showTextToast(mode)
    }

    /**
     * 回答当前歌曲的歌名、歌手、专辑
     */
    fun voiceAnswerSongInfo(type: String, listener: OnTtsRetListener?) {
        if (!MusicDataManager.hasSongList()) {
            listener?.onExceptionBackTTS("抱歉，暂无播放列表哦")
            return
        }
        // Missing fields become empty strings and are answered with the don't-know reply; an
        // unknown type gets no reply at all.
        val album = MusicDataManager.currentSong?.albumName ?: ""
        val artist = MusicDataManager.currentSong?.albumArtistName ?: ""
        val name = MusicDataManager.currentSong?.name ?: ""
        when (type) {
            "ASK_TITLE" -> if (name.isNotEmpty()) {
                listener?.onSuccessBackTTS("这首歌的名字是$name")
            } else {
                listener?.onExceptionBackTTS("抱歉，我也不知道哦")
            }
            "ASK_ARTIST" -> if (artist.isNotEmpty()) {
                listener?.onSuccessBackTTS("这首歌是" + artist + "唱的")
            } else {
                listener?.onExceptionBackTTS("抱歉，我也不知道哦")
            }
            "ASK_ALBUM" -> if (album.isNotEmpty()) {
                // The album answer names the artist as well as the album, but only an empty album
                // triggers the fallback.
                listener?.onSuccessBackTTS("这首歌来自" + artist + "的" + "专辑" + album)
            } else {
                listener?.onExceptionBackTTS("抱歉，我也不知道哦")
            }
        }
    }

    /**
     * 语控打开页面，按当前音源分发到QQ音乐或闲趣
     */
    fun voiceOpenPage(isSpeech: Boolean, full: Boolean, type: String, listener: OnTtsRetListener?) {
        LogUtil2.logAndFlush(TAG, "onVoiceOpenPage type=$type")
        // The choice follows MusicDataManager.currentMusicView, not the current list's view.
        val isQQ = MusicDataManager.currentMusicView == "view_qq"
        LogUtil2.logAndFlush(TAG, "onVoiceOpenPage isQQ=$isQQ")
        if (isQQ) {
            voiceOpenQQPage(isSpeech, full, type, listener)
        } else {
            voiceOpenLeisurePage(isSpeech, full, type, listener)
        }
    }

    /**
     * 闲趣：打开本地/最近播放/我喜欢
     */
    private fun voiceOpenLeisurePage(isSpeech: Boolean, full: Boolean, type: String, listener: OnTtsRetListener?) {
        LogUtil2.logAndFlush(TAG, "onVoiceOpenLeisurePage type=$type")
        // PAGE_AND_PLAY_MARK is refused for this source; any type not listed gets no reply.
        when (type) {
            "PAGE_AND_PLAY_LOCAL" -> voicePlayLocalList(listener)
            "PAGE_AND_PLAY_RECENT" -> voicePlayRecentList(listener)
            "PAGE_AND_PLAY_LIKE" -> voicePlayFavList(listener)
            "PAGE_AND_PLAY_MARK" -> listener?.onExceptionBackTTS("抱歉，暂不支持该指令")
        }
    }

    /**
     * QQ音乐：同步后打开本地/最近播放/我喜欢/我的歌单
     */
    private fun voiceOpenQQPage(isSpeech: Boolean, full: Boolean, type: String, listener: OnTtsRetListener?) {
        LogUtil2.logAndFlush(TAG, "onVoiceOpenQQPage type=$type")
        // getQqStatus reports 600 when the player is unbound, so an unbound player is refused here
        // with the install reply.
        val qqStatus = getQqStatus()
        LogUtil2.logAndFlush(TAG, "onVoiceOpenQQPage qqStatus=$qqStatus")
        if (!checkQqStatus(qqStatus, listener)) {
            return
        }
        // LIKE and MARK require a login (first argument true), LOCAL and RECENT do not; each
        // callback answers with a confirmation on code 0 and the not-found reply otherwise.
        when (type) {
            "PAGE_AND_PLAY_LOCAL" -> qqSyncAndGetAlbum(false, listener, "LOCAL_MUSIC",
                object : ResultCallback {
                    override fun onResult(code: Int, result: Bundle) { if (code != 0) return onError(code, null, null)
                        listener?.onSuccessBackTTS("好的")
                    }

                    fun onError(errorCode: Int, errorMsg: String?, info: String?) {
                        listener?.onExceptionBackTTS("抱歉，找不到相关歌曲")
                    }
                })
            "PAGE_AND_PLAY_RECENT" -> qqSyncAndGetAlbum(false, listener, "LAST_PLAYLIST",
                object : ResultCallback {
                    override fun onResult(code: Int, result: Bundle) { if (code != 0) return onError(code, null, null)
                        listener?.onSuccessBackTTS("好的")
                    }

                    fun onError(errorCode: Int, errorMsg: String?, info: String?) {
                        listener?.onExceptionBackTTS("抱歉，找不到相关歌曲")
                    }
                })
            "PAGE_AND_PLAY_LIKE" -> qqSyncAndGetAlbum(true, listener, "FAVOURITE_ALBUM_ID",
                object : ResultCallback {
                    override fun onResult(code: Int, result: Bundle) { if (code != 0) return onError(code, null, null)
                        listener?.onSuccessBackTTS("好的")
                    }

                    fun onError(errorCode: Int, errorMsg: String?, info: String?) {
                        listener?.onExceptionBackTTS("抱歉，找不到相关歌曲")
                    }
                })
            "PAGE_AND_PLAY_MARK" -> qqSyncAndGetAlbum(true, listener, "MY_FOLDER",
                object : ResultCallback {
                    override fun onResult(code: Int, result: Bundle) { if (code != 0) return onError(code, null, null)
                        listener?.onSuccessBackTTS("好的")
                    }

                    fun onError(errorCode: Int, errorMsg: String?, info: String?) {
                        listener?.onExceptionBackTTS("抱歉，找不到相关歌曲")
                    }
                })
        }
    }

    /**
     * 语控搜索音乐：QQ音乐可用时在QQ音乐中搜索，否则（每天最多提示一次）改为在线搜索
     */
    fun searchMusic(
        key: String? = null,
        songName: String? = null,
        singerName: String? = null,
        albumName: String? = null,
        isNeedResume: Boolean,
    ) {
        LogUtil2.logAndFlush(TAG,
            "onSearchMusic key=$key , song=$songName , ",
            "singer=$singerName , album_name=$albumName , isMusicPlaying=$isPlaying")
        // The playing state is captured before the optional pause, so a failed search can resume
        // only what was actually playing.
        val isMusicPlaying = isPlaying
        if (isNeedResume) {
            pause(true)
        }
        val qqStatus = getQqStatus()
        // Status 0 means ready: the sync check runs first, then a synchronous searchSong query
        // with the joined key, song and singer names; the album name is not part of the keyword.
        if (qqStatus == 0) {
            playService?.voiceControl("view_qq", "isSyncDone", null, object : ResultCallback {
                override fun onResult(code: Int, result: Bundle) { if (code != 0) return onError(code, null, null)
                    val data = Bundle().also { it.putString("keyWord", joinNonEmpty(key, songName, singerName)) }
                    val searchResult = playService?.queryInfo("view_qq", "searchSong", data)
                    // A missing result or code becomes -1, which handleQQSearchResult answers as
                    // unsupported; on this path resuming follows isMusicPlaying alone.
                    handleQQSearchResult(searchResult?.getInt("code", -1) ?: -1, searchResult ?: Bundle(),
                        isMusicPlaying, false)
                }

                fun onError(errorCode: Int, errorMsg: String?, info: String?) {
                    speakSearchFailAndResume(isMusicPlaying, "抱歉，找不到相关歌曲")
                }
            })
        } else {
            val nowMillis = System.currentTimeMillis()
            // Example: a failure stamp 25 hours old makes the reason spoken and the online search
            // wait for the speech to finish; a stamp 2 hours old goes straight to the online
            // search.
            if (nowMillis - MusicPreference.voiceSearchQQFailTime > ONE_DAY_MILLIS) {
                // 600 selects the first fixed explanation and every other non-ready status the
                // second.
                val reason = if (qqStatus == 600) "需要安装QQ音乐最新版本才能播放，为您推荐其他歌曲"
                else "需要更新QQ音乐最新版本才能播放，为您推荐其他歌曲"
                LogUtil2.logAndFlush(TAG, "search leisure song > 24hours")
                GalderaTtsDeviceModule.get()?.doSpeak(reason, object : ITtsTool.SimpleTtsPlayCallback() {
                    override fun onSpeechFinish() {
                        searchMusicOnline(key, songName, singerName, albumName, isNeedResume, isMusicPlaying)
                    }
                })
                // The stamp is written immediately, before speech finishes, so an interrupted
                // explanation still counts for the day.
                MusicPreference.voiceSearchQQFailTime = nowMillis
            } else {
                searchMusicOnline(key, songName, singerName, albumName, isNeedResume, isMusicPlaying)
            }
        }
    }

    /**
     * 解析QQ音乐搜索结果并播放第一首
     */
    fun handleQQSearchResult(
        callbackID: Int,
        callbackInfo: Bundle,
        isNeedResume: Boolean,
        isOnline: Boolean,
    ) {
        LogUtil2.logAndFlush(TAG, "handleQQSearchResult is ", "Vr Showing=" + VrManager.getInstance().isShowing)
        // Only id 0 is parsed; the data string is a JSON array read element by element with Gson
        // into Data.Song and copied field by field into SongBean.
        if (callbackID == 0) {
            val jsonArray = JsonParser().parse(callbackInfo.getString("data")).asJsonArray
            LogUtil2.logAndFlush(TAG, "size=" + jsonArray.size())
            val songList = mutableListOf<SongBean>()
            for (element in jsonArray) {
                val song = mGson.fromJson(element, Data.Song::class.java)
                val bean = SongBean()
                bean.id = song.id
                bean.name = song.title
                bean.albumName = song.album?.title
                bean.albumArtistName = song.singer?.title
                bean.albumId = song.album?.id.toString()
                bean.coverUrl = song.album?.coverUri
                bean.isAudition = song.isAudition
                songList.add(bean)
            }
            if (songList.isNotEmpty()) {
                // Only non-online results raise isQQSearchPending for its reset window.
                if (!isOnline) {
                    isQQSearchPending = true
                    handler.postDelayed({ isQQSearchPending = false }, QQ_SEARCH_RESET_DELAY)
                }
                // The new list takes its id and title from the first song's album and is marked
                // view_qq; the first song becomes current.
                val albumId = songList[0].albumId ?: ""
                configSongs(
                    SongListWrapper(songList, albumId, songList[0].albumName, "view_qq"),
                    songList[0]
                )
                postNotify(this, arrayOf("current_songs_update"))
                postNotify(this, arrayOf("update_musicbar"))
                // play(true, tts) goes through the full voice play path, so a phone call still
                // blocks it, and speaks the generated search reply.
                play(true, buildSongTts(songList[0], MusicCommondTTSUtil.MusicTTSType.TTS_PLAY_SEARCH_NORMAL))
                return
            }
            // A parsed but empty array gets the not-found reply; a non-zero id gets the
            // unsupported reply, both with optional resume.
            speakSearchFailAndResume(isNeedResume, "抱歉，找不到相关歌曲")
            return
        }
        speakSearchFailAndResume(isNeedResume, "抱歉，暂不支持该指令")
    }

    /**
     * 用空格拼接非空的字段
     */
    fun joinNonEmpty(first: String?, second: String?, third: String?): String {
        // Example: (null, "A", "B") gives " A B" with a leading space, because a space goes before
        // each later part even while description is still empty; ("k", null, "s") gives "k s".
        var description = ""
        if (!first.isNullOrEmpty()) {
            description = "" + first
        }
        if (!second.isNullOrEmpty()) {
            description = "$description $second"
        }
        return if (!third.isNullOrEmpty()) "$description $third" else description
    }

    /**
     * 在线搜索歌曲并播放
     */
    fun searchMusicOnline(
        key: String?,
        songName: String?,
        singerName: String?,
        albumName: String?,
        isNeedResume: Boolean,
        isMusicPlaying: Boolean,
    ) {
        // Runs in GlobalScope on the main dispatcher, so it is tied to no screen's lifetime; the
        // repository search is awaited there.
        GlobalScope.launch(Dispatchers.Main) {
            val songList = GlobalRepository.searchSongs(key, songName, singerName, albumName)
            if (songList.isNullOrEmpty()) {
                // Resumes only when the caller asked for it and music was playing before the
                // search.
                speakSearchFailAndResume(isNeedResume && isMusicPlaying, "抱歉，找不到相关歌曲")
                return@launch
            }
            val firstSong = songList[0]
            // The results are copied into a new ArrayList and become a view_leisure list titled by
            // the first song's album, before the voice play with a generated reply.
            configSongs(
                SongListWrapper(ArrayList(songList), firstSong.albumId ?: "", firstSong.albumName, "view_leisure"),
                firstSong
            )
            postNotify(this@MusicController, arrayOf("current_songs_update"))
            play(true, buildSongTts(firstSong, MusicCommondTTSUtil.MusicTTSType.TTS_PLAY_SEARCH_NORMAL))
        }
    }

    /**
     * 播放请求返回的歌曲列表
     */
    private fun playRequestResult(result: ApiResult<List<SongBean>>) {
        GlobalScope.launch(Dispatchers.Main) {
            val songList = result.data
            // An empty or missing result returns silently, with no spoken failure.
            if (songList.isNullOrEmpty()) {
                return@launch
            }
            val firstSong = songList[0]
            configSongs(
                SongListWrapper(ArrayList(songList), firstSong.albumId ?: "", firstSong.albumName, "view_leisure"),
                firstSong
            )
            postNotify(this@MusicController, arrayOf("current_songs_update"))
            // play(true) binds to the single-Boolean overload further down, because Kotlin prefers
            // the candidate that needs no default arguments; it sends MSG_ACTION_START_PLAY
            // without the call, network or data checks.
            play(true)
        }
    }

    fun speakSearchFailAndResume(isNeedResume: Boolean, tts: String) {
        LogUtil2.logAndFlush(TAG, "searchFailMusicResume isNeedResume=$isNeedResume", " , tts=$tts")
        // Speaks directly through the shared TTS tool rather than a listener, then resumes with
        // play(true), which is the direct-start overload.
        CarLifeAudioTool.getInstance().ttsTool.speak(tts)
        if (isNeedResume) {
            play(true)
        }
    }

    fun voicePlayLeisureIndex(index: Int, listener: OnTtsRetListener) {
        LogUtil2.logAndFlush(TAG, "onVoicePlayLeisureIndex index=$index")
        if (!MusicDataManager.hasSongList()) {
            listener.onExceptionBackTTS("抱歉，暂无播放列表哦")
        } else {
            // index is 1-based: 3 selects getSongAt(2); 0 or past the end gets not-found; -1
            // resumes the current song.
            if (index != -1) {
                if (index > 0 && MusicDataManager.hasSongAt(index - 1)) {
                    LogUtil2.logAndFlush(TAG, "onVoicePlayLeisureIndex isIndexInList")
                    val selectSong = MusicDataManager.getSongAt(index - 1)
                    val songListWrapper = MusicDataManager.songListWrapper
                    // selectPlay's result is ignored, so the confirmation is spoken even when
                    // selectPlay stops, for example during a call.
                    songListWrapper?.also { selectPlay(true, it, selectSong) }
                    listener.onSuccessBackTTS("好的")
                } else {
                    listener.onExceptionBackTTS("抱歉，找不到相关歌曲")
                }
            } else {
                listener.onSuccessBackTTS("好的")
                play(true)
            }
        }
    }

    /**
     * 获取QQ音乐指定专辑的歌曲，结果在主线程回调
     */
    private fun fetchAlbumSongs(albumId: String, callBack: ResultCallback) {
        // With no binder nothing is sent and callBack is never invoked.
        playService?.also {
            val data = Bundle().also { b -> b.putString("keyAlbumId", albumId) }
            it.voiceControl("view_qq", "getMineAlbumSongList", data, object : ResultCallback {
                override fun onResult(code: Int, result: Bundle) { if (code != 0) return onError(code, null, null)
                    // Success and failure are both posted to the main thread; a failure reaches
                    // callBack.onResult with its code and Bundle.EMPTY.
                    handler.post { callBack.onResult(code, result) }
                }

                fun onError(errorCode: Int, errorMsg: String?, info: String?) {
                    handler.post { callBack.onResult(errorCode, Bundle.EMPTY) }
                }
            })
        }
    }

    fun voicePlayQqAlbum(albumId: String, listener: OnTtsRetListener?) {
        LogUtil2.logAndFlush(TAG, "voiceQQPlayMusic albumId=$albumId")
        fetchAlbumSongs(albumId, object : ResultCallback {
            override fun onResult(code: Int, result: Bundle) { if (code != 0) return onError(code, null, null)
                listener?.onSuccessBackTTS("好的")
            }

            fun onError(errorCode: Int, errorMsg: String?, info: String?) {
                // The failure reply names the album through getAlbumDisplayName, which falls back
                // to the local-music name for unknown ids.
                listener?.onExceptionBackTTS("抱歉，找不到" + getAlbumDisplayName(albumId))
            }
        })
    }

    fun voicePlayLeisureMusic(listener: OnTtsRetListener?) {
        LogUtil2.logAndFlush(TAG, "onVoicePlayLeisureMusic")
        // The request's result is observed with observeForever; each delivered result speaks the
        // confirmation and is passed to playRequestResult, even when it holds no songs.
        BaseService.launchRequest({ GlobalRepository.refreshSongs() })
            .observeForever(Observer<ApiResult<List<SongBean>>> { result ->
                listener?.onSuccessBackTTS("好的")
                playRequestResult(result)
            })
    }

    fun voicePlayLocalList(listener: OnTtsRetListener?) {
        LogUtil2.logAndFlush(TAG, "onVoiceLeisurePlayLocalList")
        // Same flow as voicePlayLeisureMusic, with loadAppContent as the request.
        BaseService.launchRequest({ GlobalRepository.loadAppContent() })
            .observeForever(Observer<ApiResult<List<SongBean>>> { result ->
                listener?.onSuccessBackTTS("好的")
                playRequestResult(result)
            })
    }

    fun voicePlayRecentList(listener: OnTtsRetListener?) {
        LogUtil2.logAndFlush(TAG, "onVoiceLeisurePlayRecentList")
        // Replies through the listener when there is one, otherwise speaks directly, then selects
        // the first recent song as a voice command; selectPlay's own result is not checked.
        if (MusicPreference.recentMusicCount != 0) {
            if (listener != null) {
                listener.onSuccessBackTTS("好的")
            } else {
                CarLifeAudioTool.getInstance().ttsTool.speak("好的")
            }
            // leisure_recent_music is not one of the local ids, so selectPlay's mobile-data dialog
            // can still apply.
            selectPlay(true, SongListWrapper(MusicPreference.recentMusics, "leisure_recent_music", "最近播放"),
                MusicPreference.recentMusics.first())
            postNotify(this, arrayOf("current_songs_update"))
        } else {
            if (listener != null) {
                listener.onExceptionBackTTS("当前没有最近播放的音乐")
            } else {
                CarLifeAudioTool.getInstance().ttsTool.speak("当前没有最近播放的音乐")
            }
        }
    }

    fun voicePlayFavList(listener: OnTtsRetListener?) {
        LogUtil2.logAndFlush(TAG, "onVoiceLeisurePlayFavList")
        val favoriteMusics = MusicPreference.favoriteMusics
        // Same as the recent list, using the stored favorites and the leisure_favorite_music id.
        if (favoriteMusics.size != 0) {
            if (listener != null) {
                listener.onSuccessBackTTS("好的")
            } else {
                CarLifeAudioTool.getInstance().ttsTool.speak("好的")
            }
            selectPlay(true, SongListWrapper(favoriteMusics, "leisure_favorite_music", "我的喜欢"),
                favoriteMusics.first())
            postNotify(this, arrayOf("current_songs_update"))
        } else {
            if (listener != null) {
                listener.onExceptionBackTTS("当前没有喜欢的音乐")
            } else {
                CarLifeAudioTool.getInstance().ttsTool.speak("当前没有喜欢的音乐")
            }
        }
    }

    fun voicePlayFavListFromNet(listener: OnTtsRetListener?) {
        LogUtil2.logAndFlush(TAG, "onVoiceLeisurePlayFavList")
        // Same flow as voicePlayLeisureMusic, with refreshAll as the request.
        BaseService.launchRequest({ GlobalRepository.refreshAll() })
            .observeForever(Observer<ApiResult<List<SongBean>>> { result ->
                listener?.onSuccessBackTTS("好的")
                playRequestResult(result)
            })
    }

    /**
     * QQ音乐：同步后拉取对应专辑的歌曲列表
     */
    fun qqSyncAndGetAlbum(
        isNeedLogin: Boolean,
        listener: OnTtsRetListener?,
        albumId: String,
        callBack: ResultCallback,
    ) {
        LogUtil2.logAndFlush(TAG, "qqSyncAndGetAlbumNums albumId=$albumId")
        val isSyncAlready = QPlayController.isBindSynced()
        LogUtil2.logAndFlush(TAG, "qqSyncAndGetAlbumNums isSyncAlready=$isSyncAlready")
        // When not yet synced, or for MY_FOLDER, the music page is opened and sent back to its
        // main view for view_qq before syncing.
        if (!isSyncAlready || albumId == "MY_FOLDER") {
            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MUSIC_OPEN_MUSIC)
            postNotify(this, arrayOf("action_back_to_main"), "view_qq")
        }
        // isSyncAlready makes qqSyncWithStatus call back inline; otherwise the callback is posted
        // to the main thread.
        qqSync(isSyncAlready, object : ResultCallback {
            override fun onResult(code: Int, result: Bundle) { if (code != 0) return onError(code, null, null)
                // A failed login check ends here: callBack is not called, and the user hears the
                // login reply from checkQQLogin instead.
                if (isNeedLogin && !checkQQLogin(listener)) {
                    return
                }
                fetchAlbumSongs(albumId, callBack)
            }

            fun onError(errorCode: Int, errorMsg: String?, info: String?) {
                // Sync failures reach callBack inline with Bundle.EMPTY, not via the handler.
                callBack.onResult(errorCode, Bundle.EMPTY)
            }
        })
    }

    /**
     * 600：未安装QQ音乐，601：版本过低
     */
    private fun checkQqStatus(qqStatus: Int?, listener: OnTtsRetListener?): Boolean {
        var isValid = true
        // null and every status other than 600 and 601 are accepted.
        if (qqStatus != null) {
            if (qqStatus == 600) {
                listener?.onExceptionBackTTS("抱歉，请先安装最新版本QQ音乐")
                isValid = false
            } else if (qqStatus == 601) {
                listener?.onExceptionBackTTS("抱歉，请先更新最新版本QQ音乐")
                isValid = false
            }
        }
        return isValid
    }

    private fun checkQQLogin(listener: OnTtsRetListener?): Boolean {
        // isQqLogin queries the player synchronously; when not logged in, the reply goes through
        // the listener or direct speech and the login dialog is requested after 300 ms.
        val isQQLogin = isQqLogin
        LogUtil2.logAndFlush(TAG, "chenckQQLogin isQQLogin=$isQQLogin")
        if (isQQLogin) {
            return true
        }
        if (listener != null) {
            listener.onExceptionBackTTS("抱歉，请先登录QQ音乐")
        } else {
            CarLifeAudioTool.getInstance().ttsTool.speak("抱歉，请先登录QQ音乐")
        }
        postNotifyDelay(this, arrayOf("show_qq_login_dialog"), delay = 300L)
        return false
    }

    val isQqLogin: Boolean
        get() {
            // False when unbound, when the query returns no Bundle, or when qq_islogin is absent.
            val qqBundle = playService?.queryInfo("view_qq", "isLogin", null)
            return qqBundle?.getBoolean("qq_islogin") ?: false
        }

    fun isQQPlayList(): Boolean {
        // True only when a current list exists and its view is view_qq.
        if (MusicDataManager.songListWrapper != null) {
            val isQQPlayer =
                MusicDataManager.songListWrapper!!.currentMusicView == "view_qq"
            return isQQPlayer
        }
        return false
    }

    fun qqSync(isAlreadySync: Boolean = false, callBack: ResultCallback) {
        // Status 0 with the given flag; see qqSyncWithStatus for which thread the callback runs
        // on.
        qqSyncWithStatus(0, isAlreadySync, callBack)
    }

    fun qqSyncWithStatus(
        qqStatus: Int,
        isAlreadySync: Boolean = false,
        callBack: ResultCallback,
    ) {
        LogUtil2.logAndFlush(TAG, "onQQSync isAlreadySync=$isAlreadySync")
        // Success calls back inline when isAlreadySync is set and otherwise posts to the main
        // thread; errors call back inline with Bundle.EMPTY.
        playService?.voiceControlByType(qqStatus, "view_qq", "isSyncDone", null, object : ResultCallback {
            override fun onResult(code: Int, result: Bundle) { if (code != 0) return onError(code, null, null)
                if (isAlreadySync) {
                    callBack.onResult(code, result)
                } else {
                    handler.post { callBack.onResult(code, result) }
                }
            }

            fun onError(errorCode: Int, errorMsg: String?, info: String?) {
                callBack.onResult(errorCode, Bundle.EMPTY)
            }
        })
    }

    /**
     * 非本地音乐且没有网络时提示网络异常
     */
    private fun isNetworkAvailable(albumId: String? = ""): Boolean {
        LogUtil2.logAndFlush(TAG, "galdera.util isNetworkConnected = ",
            NetworkUtil.isNetworkConnected(AppContext.getInstance().applicationContext))
        LogUtil2.logAndFlush(TAG, "wechat.common.okhttp isNetworkConnected = ",
            NetworkUtils2.isNetworkConnected(AppContext.getInstance().applicationContext))
        LogUtil2.logAndFlush(TAG, "isNetWorkEnable albumId=$albumId")
        // An empty albumId falls back to the current list's album, the same rule as
        // showMobileTraffic.
        val currentAlbumId = if (albumId.isNullOrEmpty()) MusicDataManager.songListWrapper?.albumId else albumId
        LogUtil2.logAndFlush(TAG, "isNetWorkEnable mAlbumId=$currentAlbumId")
        val isLocal =
            currentAlbumId == "leisure_local_music" || currentAlbumId == "LOCAL_MUSIC"
        LogUtil2.logAndFlush(TAG, "isNetWorkEnable isLocal=$isLocal")
        // Local albums pass without a connection; others fail when disconnected, and the toast is
        // posted to the main thread.
        if (!isLocal) {
            if (!NetworkUtil.isNetworkConnected(AppContext.getInstance().applicationContext)) {
                handler.post { ToastUtil2.showToast(R.string.network_unconnected) }
                return false
            }
        }
        return true
    }

    /**
     * QQ音乐状态，获取不到时按未安装处理
     */
    fun getQqStatus(): Int {
        val qqBundle = playService?.queryInfo("view_qq", "isQQMusicReady", null)
        // 600 when unbound or the query gives no Bundle; a Bundle without qq_status yields 0 from
        // getInt, which callers treat as ready.
        val qqStatus = qqBundle?.getInt("qq_status") ?: 600
        LogUtil2.logAndFlush(TAG, "getQQPackAgeStatus qqStatus=$qqStatus")
        return qqStatus
    }

    fun qqSyncNow(callBack: ResultCallback) {
        // Also waits the 250 ms of qqSyncDelayed, using status 0.
        qqSyncDelayed(0, callBack)
    }

    fun qqSyncDelayed(qqStatus: Int, callBack: ResultCallback) {
        // isAlreadySync is left false, so the callback is posted to the main thread.
        handler.postDelayed({ qqSyncWithStatus(qqStatus, callBack = callBack) }, 250L)
    }

    fun getAlbumDisplayName(albumId: String): String {
        when (albumId) {
            "LOCAL_MUSIC" -> {
                return AppContext.getInstance().applicationContext.getString(R.string.module_musicqq_localmusic)
            }
            "LAST_PLAYLIST" -> {
                return AppContext.getInstance().applicationContext.getString(R.string.module_musicqq_recent)
            }
            "FAVOURITE_ALBUM_ID" -> {
                return AppContext.getInstance().applicationContext.getString(R.string.module_musicqq_myfavourite)
            }
        }
        // Any other id, including MY_FOLDER, falls back to the local-music name.
        return AppContext.getInstance().applicationContext.getString(R.string.module_musicqq_localmusic)
    }

    /**
     * 判定音乐主页是否显示
     */
    val isMusicFragmentShowing: Boolean
        get() = PresentationManager.getInstance().isGalderaMusicFragment(currentFragmentType2)

    /**
     * 获取当前页面类型
     */
    private val currentFragmentType2: Int
        get() = if (PresentationManager.getInstance() != null)
            /**
             * -1 when PresentationManager has no instance.
             */
            PresentationManager.getInstance().currentFragmentType else -1

    /**
     * 生成播放歌曲的TTS文案
     */
    fun buildSongTts(bean: SongBean?, type: MusicCommondTTSUtil.MusicTTSType): String {
        // Falls back to the current song; with no song or no name a fixed phrase is returned, else
        // the artist and name are handed to buildTtsMessage with the type.
        val curSong = bean ?: MusicDataManager.currentSong
        if (curSong?.name == null) {
            return "即将为您播放"
        }
        return MusicCommondTTSUtil.buildTtsMessage(type, curSong.albumArtistName, curSong.name)
    }

    /**
     * 接收播放服务的状态回调，转发给UI监听者
     */
    class StatusListener : PlayerCallback {

        /**
         * Tracks whether mNoisyReceiver is registered so register and unregister each run once per
         * transition; Android throws when unregistering a receiver that is not registered.
         */
        private var mRegisterReceiver = false
        /**
         * Last stored play status, starting at 1; status 2 is never stored, see onStatusChanged.
         */
        private var mPlayStatus = 1
        /**
         * -1 lets the first view_qq pause release audio at once; later releases are at least
         * mReleasePause ms apart.
         */
        private var mReleaseTime = -1L
        private val mReleasePause = 1000L
        /**
         * Matches the platform's audio-becoming-noisy broadcast, handled by BecomingNoisyReceiver
         * while view_leisure plays.
         */
        private val mDetailFilter = IntentFilter("android.media.AUDIO_BECOMING_NOISY")
        private val mNoisyReceiver = BecomingNoisyReceiver()

        override fun updatePlayList(mLrc: List<LrcItemBean>?) {
            // A new Gson serializes the lyrics each time; a null list is sent as the string null.
            onUiUpdate(
                "onLoadLrcDone",
                Bundle().also { it.putString("lrc", Gson().toJson(mLrc)) })
        }

        override fun onIndexChanged(errorCode: Int) {
            // The int received is passed on as errorcode of onLoadLrcFail; initMusic calls this
            // with 300 when no lyrics are loaded.
            onUiUpdate(
                "onLoadLrcFail",
                Bundle().also { it.putInt("errorcode", errorCode) })
        }

        override fun onErrorMessage(bitmapUrl: String) {
            // The string received is sent as bitmapurl of an updateSongImage action.
            onUiUpdate(
                "updateSongImage",
                Bundle().also { it.putString("bitmapurl", bitmapUrl) })
        }

        override fun updateSong(song: SongBean, showTip: Boolean) {
            onUiUpdate("updateSong",
                Bundle().also {
                    it.putSerializable("songdata", song)
                    it.putBoolean("ui_status_update_index", showTip)
                })
            // After the UI update the song is sent to the vehicle.
            cacheSongInfo(song)
        }

        /**
         * 把歌曲信息发送给车机
         */
        private fun cacheSongInfo(song: SongBean, isResume: Boolean = false) {
            // Maps stored modes to the values sent to the vehicle: 1 becomes 0, 2 becomes 1, and 0
            // or anything else becomes 2.
            val playMode = when (MusicPreference.playMode) {
                1 -> 0
                2 -> 1
                else -> 2
            }
            // A song without a cover gets a fixed fallback address written into the SongBean
            // itself, changing the caller's object.
            if (song.coverUrl.isNullOrEmpty()) {
                song.coverUrl = HttpClient2.target("http://p1.music.126.net/m9psWT0vrunTgxY3NeEXUg==/109951164694992804.jpg").toString()
            }
            // Sent only when a current list exists, with its size as the song count and isResume
            // marking a resend after pause.
            MusicDataManager.songListWrapper?.songList?.let { it as MutableList<SongBean> }?.also { songList ->
                SongInfoSender.getInstance()
                    .sendMusicInfo(BaiduNaviApplication.getInstance() as Context, song, songList.size, playMode, isResume)
            }
        }

        /**
         * These accessors expose the remembered status and release time to outside code.
         */
        fun getLastPlayStatus() = mPlayStatus

        fun setLastPlayStatus(status: Int) {
            mPlayStatus = status
        }

        fun setLastReleaseTime(time: Long) {
            mReleaseTime = time
        }

        fun getLastReleaseTime() = mReleaseTime

        override fun onStatusChanged(status: Int) {
            onUiUpdate("updatePlayStatus",
                Bundle().also { it.putInt("mucisstatus", status) })
            // 暂停 -> 播放 时重新发送歌曲信息
            if (mPlayStatus == 0 && status == 1) {
                mPlayStatus = status
                MusicDataManager.currentSong?.also { song -> cacheSongInfo(song, true) }
            } else if (status != 2) {
                mPlayStatus = status
            }
            LogUtil2.verbose(TAG, "status:$status, diffTime:" + (System.currentTimeMillis() - mReleaseTime),
                ", view:${MusicDataManager.songListWrapper?.currentMusicView}")
            // On pause in a view_qq list, audio is released at most once per mReleasePause;
            // isMix4Samsung skips the release, but the timestamp is still updated.
            if (status == 0) {
                if (MusicDataManager.songListWrapper?.currentMusicView == "view_qq"
                    && System.currentTimeMillis() - mReleaseTime > mReleasePause) {
                    LogUtil2.logAndFlush(TAG, "releaseAudio------------------->>>>>")
                    if (!MixConfig.getInstance().isMix4Samsung) {
                        MusicAudioHelper.releaseAudio()
                    }
                    mReleaseTime = System.currentTimeMillis()
                }
            }
            // 闲趣播放时监听android.media.AUDIO_BECOMING_NOISY
            if (status == 0 || MusicDataManager.songListWrapper?.currentMusicView == "view_leisure") {
                handler.post {
                    when (status) {
                        0 -> unregisterNoisyReceiver()
                        1 -> registerNoisyReceiver()
                        else -> {}
                    }
                }
            }
        }

        /**
         * Lets outside code read or override the flag; setting it out of step with the real
         * registration changes what the guards below do.
         */
        fun isReceiverRegistered() = mRegisterReceiver

        fun setReceiverRegistered(b: Boolean) {
            mRegisterReceiver = b
        }

        /**
         * Called only from the main-thread post in onStatusChanged; returns early when already
         * registered.
         */
        private fun registerNoisyReceiver() {
            if (mRegisterReceiver) {
                return
            }
            mRegisterReceiver = true
            BaiduNaviApplication.getContext().registerReceiver(mNoisyReceiver as BroadcastReceiver, mDetailFilter)
            LogUtil2.debug(TAG, "registerBecomingNoisyReceiver")
        }

        private fun unregisterNoisyReceiver() {
            if (!mRegisterReceiver) {
                return
            }
            BaiduNaviApplication.getContext().unregisterReceiver(mNoisyReceiver as BroadcastReceiver)
            mRegisterReceiver = false
            LogUtil2.debug(TAG, "unRegisterBecomingNoisyReceiver")
        }

        override fun onSongChanged(song: SongBean?) {
            // A null song is passed through as the songdata value.
            onUiUpdate("onMusicInited", Bundle().also {
                it.putSerializable("songdata", song)
            })
        }

        override fun updateProgress(total: Int, current: Int) {
            // total and current travel as musictotal and musicprogress.
            onUiUpdate("updateProgress",
                Bundle().also {
                    it.putInt("musictotal", total)
                    it.putInt("musicprogress", current)
                })
        }
    }



    // ==================================================================================
    //  播放控制
    // ==================================================================================

    /**
     * 切换到上一首或下一首
     *
     * @param isNext true=下一首; false=上一首
     */
    fun preSong(isNext: Boolean) {
        // Needs a live current activity from DialogManager; a missing, finishing or destroyed one
        // stops the skip.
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
        // hasSongAt(0) is true exactly when the list is non-empty.
        if (MusicDataManager.hasSongAt(0)) {
            val nextId = if (isNext) {
                // Offset 1 wraps at both ends: in a 5-song list, next from index 4 is (4 + 1 % 5 +
                // 5) % 5 = 0 and previous from 0 is (0 - 1 + 5) % 5 = 4.
                MusicDataManager.getNextSongIndex(1, songList)
            } else {
                MusicDataManager.getPreviousSongIndex(1, songList)
            }
            val song = songList[nextId]
            if (song != null) {
                // Runs as a touch selection, so selectPlay's network, call and mobile-data checks
                // apply.
                selectPlay(false, songListWrapper, song)
            } else {
                LogUtil2.logAndFlush(TAG, "preSong song is null")
            }
        }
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
        // With no app context the prompt is skipped and the song plays directly.
        val context = getAppContext()
        if (context != null) {
            val isConnected = NetworkUtil.isNetworkConnected(context)
            val mobileAllowFlow = MobileNetChoice.isMobileNetAllowed(context)
            // Prompts when MobileNetChoice has not allowed mobile data and NetworkUtil reports a
            // connection.
            if (!mobileAllowFlow && isConnected) {
                val pending = Ref.BooleanRef()
                pending.element = true
                intercept4G(context, SelectPlayCallback(isNext, songListWrapper, song, pending))
                // The dialog is posted through DialogManager, so this normally returns true;
                // SelectPlayCallback lowers the flag only after the user answers.
                return pending.element
            }
        }
        // Without a prompt the song becomes current and play(false) resolves to the single-Boolean
        // overload, starting it with isTaggtedPlay false.
        MusicDataManager.currentSong = song
        play(false)
        return false
    }

    /**
     * 开始播放
     * @param isCurrentSong true: 继续播放当前歌曲；false: 切歌，重新开始播放
     */
    fun play(isCurrentSong: Boolean) {
        // Sends MSG_ACTION_START_PLAY straight to the player, with none of the call, network or
        // mobile-data checks of the three-argument play; playRequestResult and
        // speakSearchFailAndResume reach this overload through play(true).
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
        
        // Hands the list and index to the binder as given; the index is not range-checked here.
        playService?.play(songList, nextIndex)
    }

    /**
     * 暂停播放
     */
    fun pauseWithAudioFocus() {
        // Same message as pause(), with no Bundle.
        playService?.executeActionOnPlayer("MSG_ACTION_PAUSE", null)
    }

    /**
     * 暂停播放
     *
     * @param requestAudioFocus 是否请求音频焦点
     */
    fun pauseWithAudioFocus(requestAudioFocus: Boolean) {
        // request_audio_focus carries the flag to the player.
        playService?.executeActionOnPlayer("MSG_ACTION_PAUSE", Bundle().apply {
            putBoolean("request_audio_focus", requestAudioFocus)
        })
    }

    /**
     * 暂停播放
     */
    fun pause() {
        // Unlike pause(false), this does not stamp lastUserPauseMillis, so the vehicle play filter
        // is unaffected.
        playService?.executeActionOnPlayer("MSG_ACTION_PAUSE", null)
    }

    /**
     * 拖拽进度
     */
    fun seekTo(position: Int) {
        // seekto carries the position unchanged.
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
        // Runs only while bound; the cycle and the toast are done by
        // MusicDataManager.switchPlayMode.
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
     * 获取当前音乐视图
     */
    fun getCurrentViewName(): String? {
        // Same value as getCurrentMusicView.
        return MusicDataManager.currentMusicView
    }

    /**
     * 获取当前歌单
     */
    fun getCurrentSonglistWrapper(): SongListWrapper? {
        // Null while unbound, even if a list is stored.
        return playService?.let { MusicDataManager.songListWrapper }
    }

    /**
     * 获取当前歌曲在歌单中的位置
     */
    fun getCurrentSongIndex(): Int {
        // Returns the found index, 0 when no list is stored or it is empty, -1 while unbound, and
        // -1 when the current song is not in the list.
        return performWhenBound {
            val songListWrapper = MusicDataManager.songListWrapper
            if (songListWrapper == null) {
                LogUtil2.i(TAG, "getCurrentSongIndex -> not found songListWrapper")
                return@performWhenBound 0
            }
            // The index comes from matching currentSong's id in the list.
            if (songListWrapper.hasSongList()) {
                MusicDataManager.getCurrentSongIndex(songListWrapper.songList)
            } else 0
        } ?: -1
    }

    /**
     * 当前歌单的歌曲数
     */
    fun songsCount(): Int {
        // 0 both when unbound and when no list is stored.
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
        // Null while unbound.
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
         * Both allow choices rerun selectPlay as a touch selection and then clear pending; cancel
         * only clears it.
         */
        override fun onAlwaysAllow() {
            LogUtil2.logAndFlush(TAG, "selectPlay onAlwaysAllow")
            selectPlay(false, songListWrapper, song)
            pending.element = false
        }

        override fun onThisTimeAllow() {
            LogUtil2.logAndFlush(TAG, "selectPlay onThisTimeAllow")
            selectPlay(false, songListWrapper, song)
            pending.element = false
        }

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
         * Allow choices rerun the list-based preSong in the same direction; cancel only logs.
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
            // On success a required login that fails ends with only a log; otherwise
            // isMineAlbumEmpty is queried for albumId and its answer goes straight to callBack.
            if (resultCode == 0) {
                if (isNeedLogin) {
                    if (checkQQLogin(ttsListener)) {
                        playService?.voiceControl("view_qq", "isMineAlbumEmpty", Bundle().apply {
                            putString("keyAlbumId", albumId)
                        }, callBack)
                    } else {
                        LogUtil2.logAndFlush(TAG, "qqSyncAndGetAlbumNums qq\u6ca1\u767b\u5f55\u54af")
                    }
                } else {
                    playService?.voiceControl("view_qq", "isMineAlbumEmpty", Bundle().apply {
                        putString("keyAlbumId", albumId)
                    }, callBack)
                }
            } else {
                // On failure a fixed message is spoken through ttsListener, or directly when there
                // is none, and callBack is not called.
                LogUtil2.logAndFlush(TAG, "qqSyncAndGetAlbumNums qq\u97f3\u4e50\u540c\u6b65\u5931\u8d25")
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
            // On success a fixed phrase is spoken, the list under listKey becomes a current
            // view_qq list titled by getSongListName, and play(true) starts it through the
            // direct-start overload.
            if (resultCode == 0) {
                if (ttsListener != null) {
                    ttsListener.onSuccessBackTTS("\u5373\u5c06\u4e3a\u60a8\u64ad\u653e")
                } else {
                    CarLifeAudioTool.getInstance().ttsTool.speak("\u5373\u5c06\u4e3a\u60a8\u64ad\u653e")
                }
                // The value under listKey is cast unchecked to MutableList<SongBean>.
                val songList = bundle.getSerializable(listKey) as MutableList<SongBean>
                val wrapper = SongListWrapper(songList, listKey.orEmpty(), getSongListName(listKey), "view_qq")
                configSongs(wrapper, songList.first())
                postNotify(this, arrayOf("current_songs_update"))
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
            // Forwards code and Bundle unchanged.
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
            // Each dialog choice is relayed one-to-one to listener, and the dialog is shown
            // through DialogManager.
            val dialog = MobileNetDialog(context)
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
    /** The name of the list with this key, as the current list knows it. */
    private fun getSongListName(listKey: String?): String? =
        MusicDataManager.songListWrapper?.takeIf { it.albumId == listKey }?.albumName

    private fun intercept4G(context: Context, callback: DialogActionListener) {
        // The runnable is handed to DialogManager.postDialogAction, so the dialog appears after
        // this returns.
        DialogManager.getInstance().postDialogAction(MobileNetDialogRunnable(context, callback))
    }

}
