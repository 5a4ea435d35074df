/*
 * Hosts several PlaybackStrategy players, keyed by view tag strings, and routes control calls from
 * bound clients to one of them. Strategies are built on demand or all at once by initStrategies;
 * each gets both listeners, the shared StrtegyListener and baseContext, and is then cached in
 * strategyMap. Calls go to one of two targets: the strategy for the view recorded in
 * MusicDataManager's song list, or the selected strategy held in musicStrategy. initStrategies or
 * selectStrtegy must run before anything reads musicStrategy. The control, voice and query entry
 * points first check isVivoSdkModel and answer -44 when it holds.
 */
package com.baidu.galdera.music.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import com.baidu.galdera.core.CommonParams
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.core.vivo.VivoCarLinkManager
import com.baidu.galdera.music.MusicDataManager
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.utils.audiomessage.MusicAudioHelper
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.galdera.music.callback.MusicEventListener
import com.baidu.galdera.music.callback.PlayerCallback
import com.baidu.carlife.music.qqaidl.VoiceHelper
import com.baidu.galdera.music.strategy.PlaybackStrategy
import com.baidu.galdera.music.strategy.PlaybackStrategy.ResultCallback
import com.baidu.carlife.music.strategy.leisure.LeisureStrategy
import com.baidu.carlife.music.strategy.qq.QqStrategy
import com.baidu.galdera.sdk.GaldeRaSdk

class MusicPlayService : Service() {
    // 当前的音乐策略
    private lateinit var musicStrategy: PlaybackStrategy

    // 存放音乐控制对象
    private val strategyMap: MutableMap<String, PlaybackStrategy> = LinkedHashMap()

    /**
     * Null until MusicPlayBinder.setLogicListener runs, and handed to a strategy only when that
     * strategy is created.
     */
    private var logicListener: MusicEventListener? = null
    /**
     * Same rule as logicListener: set it before strategies are created.
     */
    private var statusListener: PlayerCallback? = null

    /**
     * Built lazily by getStrtegyListener, so every strategy is bound to the same instance.
     */
    private var strategyListener: StrtegyListener? = null

    companion object {
        const val TAG = "MusicPlayService"
    }

    override fun onCreate() {
        super.onCreate()
        //如果是VIVO,不用创建Notification
        if (!GaldeRaSdk.getInstance().needsVivoWorkaround()) {
            // Notification channels need API 26 or later; on older releases the service is not
            // moved to the foreground at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannelId = "MUSIC_PLAY_SERVICE"
                // The channel id also serves as the channel name shown to the user.
                val notificationChannel = NotificationChannel(notificationChannelId, notificationChannelId, NotificationManager.IMPORTANCE_DEFAULT)
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(notificationChannel)
                val notificationBuilder = Notification.Builder(this, notificationChannelId)
                    .setContentTitle(CommonParams.getAppNotificationTitle())
                    .setContentText(CommonParams.getAppNotificationText())
                startForeground(CommonParams.getAppNotificationId(), notificationBuilder.build())
            }
        }
    }

    /**
     * Creates the listener on first use and returns the same object on every later call.
     */
    fun getStrtegyListener(): StrtegyListener {
        if (strategyListener == null) {
            strategyListener = StrtegyListener()
        }
        return strategyListener!!
    }

    /**
     * Each bind returns a new binder, but it is an inner class, so every binder shares this
     * service's map and listeners.
     */
    override fun onBind(intent: Intent?): IBinder {
        return MusicPlayBinder()
    }

    // 音乐控制call转发
    private fun dispatchControl(action: String, params: Bundle?): Bundle? {
        // CONTROL_SELECT_VIEW changes which strategy is selected and returns null. Every other
        // action goes to the strategy for the playing view, which may differ from musicStrategy.
        when (action) {
            "CONTROL_SELECT_VIEW" -> {
                val viewTag = params?.getString("VIEW_TAG")
                // If params is null or has no VIEW_TAG, the !! throws a NullPointerException.
                selectStrtegy(viewTag!!)
                return null
            }
            else -> return getPlayingStrategy().execute(action, params)
        }
    }

    /**
     * Makes viewTag's strategy the selected one, building it if it is not cached, and posts
     * select_music_source_view in every case.
     */
    private fun selectStrtegy(viewTag: String) {
        // Reads musicStrategy, so it fails with UninitializedPropertyAccessException if nothing
        // has been selected yet.
        Log.d(TAG, "selectStrtegy viewTag=$viewTag , now-viewTag=${musicStrategy.playUrl} , strategy=${strategyMap[viewTag]}")

        if (strategyMap[viewTag] != null) {
            // 已经存在
            val stategyPlayUrl = strategyMap[viewTag]!!.playUrl
            val currplayUrl = musicStrategy.playUrl
            // A switch happens only when the playUrls differ. Selecting view_qq while view_qq is
            // already current stops and starts nothing and leaves currentMusicView unchanged.
            if (stategyPlayUrl != currplayUrl) {
                // The old player is stopped before the new one starts, so two strategies never
                // play together.
                musicStrategy.onStop2()
                // 更新正在播放的播放器
                musicStrategy = strategyMap[viewTag]!!
                musicStrategy.onStart()
                MusicDataManager.currentMusicView = viewTag
            }
        } else {
            // A new strategy is wired and initialised but onStart is not called on it here, unlike
            // the cached branch.
            musicStrategy.onStop2()

            // 找不到才新建新的
            val strategy = createStrategy(viewTag)
            strategy.registerStatusListener(statusListener)
            strategy.registerPlayListener(logicListener)
            strategy.bindService(getStrtegyListener())
            strategy.initStrategy(baseContext)
            musicStrategy = strategy
            strategyMap[viewTag] = strategy
            MusicDataManager.currentMusicView = viewTag
        }
        postNotify("select_music_source_view")
    }

    /**
     * Copies every entry except viewTag in insertion order and returns a new list, so callers can
     * change it without touching strategyMap.
     */
    private fun getStrategiesExcept(viewTag: String): List<PlaybackStrategy> {
        val retStateges = LinkedHashMap<String, PlaybackStrategy>()
        for ((key, value) in strategyMap) {
            if (key != viewTag) {
                retStateges[key] = value
            }
        }
        return retStateges.values.toMutableList()
    }

    /**
     * Chooses a strategy from the song list's view, not from musicStrategy. A null wrapper or a
     * null currentMusicView both resolve to view_leisure.
     */
    fun getPlayingStrategy(): PlaybackStrategy {
        val songListWrapper = MusicDataManager.songListWrapper
        var playingView = songListWrapper?.currentMusicView
        if (playingView == null) {
            // 默认为休闲
            playingView = "view_leisure"
        }
        return getStrategyForView(playingView)
    }

    private fun getStrategyForView(viewTag: String?): PlaybackStrategy {
        var localViewTag = viewTag
        if (localViewTag == null) {
            localViewTag = "view_leisure"
        }
        // Builds and caches a missing strategy with the same wiring steps as selectStrtegy, so a
        // lookup never returns null.
        if (strategyMap[localViewTag] == null) {
            val strategy = createStrategy(localViewTag)
            strategy.registerStatusListener(statusListener)
            strategy.registerPlayListener(logicListener)
            strategy.bindService(getStrtegyListener())
            strategy.initStrategy(baseContext)
            strategyMap[localViewTag] = strategy
        }
        return strategyMap[localViewTag]!!
    }

    /**
     * Any unknown tag gets a LeisureStrategy. The caller caches it under that tag, so a tag such
     * as view_x gets its own separate leisure instance.
     */
    private fun createStrategy(viewTag: String): PlaybackStrategy {
        return when (viewTag) {
            "view_leisure" -> {
                LeisureStrategy()
            }
            "view_qq" -> {
                QqStrategy()
            }

            else -> LeisureStrategy()
        }
    }

    fun voiceControlQQMusicSync(action: String, params: Bundle?, callback: ResultCallback) {
        // The short form passes taskId 0.
        voiceControlQQMusicSync(action, params, 0, callback)
    }

    /**
     * Only isSyncDone uses taskId. The other actions need params, and a null params or an unknown
     * action returns without ever calling callback.
     */
    fun voiceControlQQMusicSync(action: String, params: Bundle?, taskId: Int, callback: ResultCallback) {
        when (action) {
            "isSyncDone" -> {
                VoiceHelper.login(taskId, callback)
            }
            "isMineAlbumEmpty" -> {
                params?.let {
                    VoiceHelper.getAlbumStatus(it, callback)
                }
            }
            "getMineAlbumSongList" -> {
                params?.let {
                    VoiceHelper.getAlbumSongs(it, callback)
                }
            }
            "searchMusicByKeyword" -> {
                params?.let {
                    VoiceHelper.searchMusic(it, callback)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Answers synchronously through Bundle keys. allqqstatus fills all three keys that the single
     * queries fill one at a time, and an unknown action gives null.
     */
    private fun queryQqStatus(action: String, params: Bundle?): Bundle? {
        return when (action) {
            "isQQMusicReady" -> Bundle().apply {
                this.putInt("qq_status", VoiceHelper.checkQqMusicStatus())
            }
            "isLogin" -> Bundle().apply {
                this.putBoolean("qq_islogin", VoiceHelper.isLogin())
            }
            "isSongFavEnabled" -> Bundle().apply {
                this.putBoolean("qq_isfavable", VoiceHelper.isAvailable())
            }
            "allqqstatus" -> Bundle().apply {
                this.putInt("qq_status", VoiceHelper.checkQqMusicStatus())
                this.putBoolean("qq_islogin", VoiceHelper.isLogin())
                this.putBoolean("qq_isfavable", VoiceHelper.isAvailable())
            }
            else -> null
        }
    }

    /**
     * Maps the integer strategy type used by StrtegyListener: 1 is view_leisure, 2 is view_qq, and
     * any other value gives null. The lookup builds the strategy if it is missing.
     */
    private fun getStrategyByType(searchType: Int): PlaybackStrategy? {
        return when (searchType) {
            1 -> {
                return getStrategyForView("view_leisure")
            }
            2 -> {
                return getStrategyForView("view_qq")
            }
            else -> null
        }
    }

    //是否是SDK模式,此模式下音乐控制返回-44
    private fun isVivoSdkModel(): Boolean {
        val isGalderaConnected = GaldeRaSdk.getInstance().isConnected()
        val isSurpportCarLink =  VivoCarLinkManager.getInstance().isSupportCarLink()
        val isSDKModel = GaldeRaSdk.getInstance().isVivoBuild()
        LogUtil2.d(TAG, "isVivoSdkModel isGalderaConnected=" + isGalderaConnected + " , isSurpportCarLink=" + isSurpportCarLink
            + " , isSDKModel=" + isSDKModel)
        // All three conditions must hold. If any one is false, calls pass through normally.
        return isGalderaConnected && isSurpportCarLink && isSDKModel
    }

    private fun handleLeisureControl(action: String, params: Bundle?, callback: ResultCallback) {
    }

    private fun queryLeisureInfo(action: String, params: Bundle?): Bundle? {

        return when (action) {
            else -> null
        }
    }

    /**
     * 描述bind的接口
     */
    inner class MusicPlayBinder : Binder() {
        /**
         * 注册逻辑事件的监听
         *
         * @param logicListener
         */
        fun setLogicListener(logicListener: MusicEventListener) {
            // Strategies created before this call keep whatever listener they were given at
            // creation.
            this@MusicPlayService.logicListener = logicListener
        }

        /**
         * 注册UI状态的监听
         *
         * @param statusListener
         */
        fun setStatusListener(statusListener: PlayerCallback) {
            this@MusicPlayService.statusListener = statusListener
        }

        /**
         * 注册所有策略, 并选中viewTag对应的策略
         *
         * @param viewTag
         */
        fun initStrategies(viewTag: String) {
            // 进行所有策略的注册
            val leisureStrategy = createStrategy("view_leisure")
            // The registration order below (status listener, play listener, bindService,
            // initStrategy) matches the order used when strategies are built on demand.
            leisureStrategy.registerStatusListener(statusListener)
            leisureStrategy.registerPlayListener(logicListener)
            leisureStrategy.bindService(getStrtegyListener())
            leisureStrategy.initStrategy(baseContext)
            // Overwrites any strategy already cached under this tag.
            strategyMap["view_leisure"] = leisureStrategy

            val qqStrategy = createStrategy("view_qq")
            qqStrategy.registerStatusListener(statusListener)
            qqStrategy.registerPlayListener(logicListener)
            qqStrategy.bindService(getStrtegyListener())
            qqStrategy.initStrategy(baseContext)
            strategyMap["view_qq"] = qqStrategy

            // Only view_leisure, view_qq or a tag already cached works here. Any other tag makes
            // the !! throw.
            musicStrategy = strategyMap[viewTag]!!
        }

        /**
         * This is the only binder path through dispatchControl, and therefore the only way to send
         * CONTROL_SELECT_VIEW.
         */
        fun execute2(action: String, params: Bundle?): Bundle? {
            if (isVivoSdkModel()) {
                return Bundle().apply {
                    this.putInt("CONTROL_RETURN_CODE", -44)
                }
            }
            return dispatchControl(action, params)
        }

        fun executeAsync(action: String, params: Bundle?, resultCallback: ResultCallback?) {
            if (isVivoSdkModel()) {
                // The blocked answer is code -44 with an empty Bundle.
                resultCallback?.onResult(-44, Bundle())
                return
            }
            // Asynchronous dispatch to the playing strategy, not to musicStrategy.
            return getPlayingStrategy().dispatchAction(action, params, resultCallback)
        }

        fun executeAsyncOnCurrent(action: String, params: Bundle?): Bundle? {
            if (isVivoSdkModel()) {
                return Bundle().apply {
                    this.putInt("CONTROL_RETURN_CODE", -44)
                }
            }
            // Runs execute synchronously on the selected musicStrategy, bypassing
            // getPlayingStrategy.
            return musicStrategy.execute(action, params)
        }

        fun executeOnCurrent(action: String, params: Bundle?, resultCallback: ResultCallback?) {
            if (isVivoSdkModel()) {
                resultCallback?.onResult(-44, Bundle())
                return
            }
            return musicStrategy.dispatchAction(action, params, resultCallback)
        }

        /**
         * Runs an action on the bound player, the current strategy (MusicController's
         * executeActionOnPlayer calls).
         */
        fun executeActionOnPlayer(action: String, params: Bundle?): Bundle? = executeAsyncOnCurrent(action, params)

        /**
         * Plays the song at index of songList on the current player: it becomes the current song,
         * which CONTROL_SELECT_SONG plays.
         */
        fun play(songList: List<SongBean>, index: Int) {
            // getOrNull turns an out-of-range index, such as 5 in a three-song list, into a null
            // currentSong instead of throwing.
            MusicDataManager.currentSong = songList.getOrNull(index)
            executeAsyncOnCurrent("CONTROL_SELECT_SONG", null)
        }

        /** The play position, as the playing strategy records it in MusicDataManager.currentIndex. */
        val currentDuration: Int
            get() = MusicDataManager.currentIndex

        /** The service's audio helper (the PCM link to the car). */
        fun getAudioPlayer(): MusicAudioHelper = MusicAudioHelper

        /**
         * 获取控制状态
         *
         * @return
         */
        fun isPlaying(): Boolean {
            // isPlaying, getPlayState and setPlayState skip the isVivoSdkModel check and always
            // use the playing strategy.
            return getPlayingStrategy().isPlaying()
        }

        /**
         * 获取控制状态
         * @return
         */
        fun getPlayState(): Int {
            return getPlayingStrategy().getState()
        }

        /**
         * 直接设置播放状态
         */
        fun setPlayState(state: Int) {
            getPlayingStrategy().setState(state)
        }

        /**
         * 语音接口适配
         */
        fun voiceControl(view: String, action: String, params: Bundle?, callback: ResultCallback) {
            // Passes searchType 0, which reaches VoiceHelper.login as its taskId.
            voiceControlByType(0, view, action, params, callback)
        }

        /**
         * 语音接口适配
         */
        fun voiceControlByType(searchType: Int, view: String, action: String, params: Bundle?, callback: ResultCallback) {

            if (isVivoSdkModel()) {
                callback.onResult(-44, Bundle())
                return
            }

            // A view other than these two tags never calls callback. The view_leisure branch calls
            // handleLeisureControl.
            when (view) {
                "view_leisure" -> handleLeisureControl(action, params, callback)
                "view_qq" -> voiceControlQQMusicSync(action, params, searchType, callback)
            }
        }

        fun queryInfo(view: String, action: String, params: Bundle?): Bundle? {
            if (isVivoSdkModel()) {
                return Bundle().apply {
                    this.putInt("CONTROL_RETURN_CODE", -44)
                }
            }
            // After the -44 check, only view_qq can return a non-null Bundle, because
            // queryLeisureInfo always gives null.
            return when (view) {
                "view_leisure" -> queryLeisureInfo(action, params)
                "view_qq" -> queryQqStatus(action, params)
                else -> null
            }
        }
    }

    /**
     * Lets one strategy send an action to another, addressed by the integer types that
     * getStrategyByType resolves.
     */
    interface StrategyListener {
        /**
         * @param from 发起方的策略类型
         * @param to 目标策略类型
         * @param action
         * @param params
         */
        fun onControl(from: Int, to: Int, action: String, params: Bundle?): Bundle?

        fun onControlAsync(from: Int, to: Int, action: String, params: Bundle?, resultCallback: ResultCallback?)
    }

    inner class StrtegyListener : StrategyListener {
        override fun onControl(from: Int, to: Int, action: String, params: Bundle?): Bundle? {
            LogUtil2.d(TAG, "onStrategyControl from=$from, to=$to, action=$action")
            // Only to values 1 and 2 find a strategy; any other value returns null.
            val strategy = getStrategyByType(to)
            return strategy?.execute(action, params)
        }

        override fun onControlAsync(from: Int, to: Int, action: String, params: Bundle?, resultCallback: ResultCallback?) {
            LogUtil2.d(TAG, "onStrategyControlAsync from=$from, to=$to, action=$action")
            val strategy = getStrategyByType(to)
            // When to matches no strategy, resultCallback is never called.
            strategy?.dispatchAction(action, params, resultCallback)
        }
    }
}
