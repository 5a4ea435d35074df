/*
 * Drives a remote music service through its IQQMusicApi binder. A bind starts with bindQQMusic,
 * its result comes into onBindResult, and on success syncDone registers for service events,
 * reports to the stored bindCallBack and may start PCM mode. After that, folder, song, lyric,
 * favourite and search requests go out with executeAsync to per-request callback objects. Time,
 * mode and current-song queries are blocking execute calls, run on Default-dispatcher coroutines
 * when they must not block the main thread. State lives in the mutable fields of this singleton,
 * and every caught API exception goes to catchApiError, which by default treats it as a dead
 * service and asks the UI to reconnect.
 */
package com.baidu.carlife.music.qqaidl.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.baidu.galdera.BaiduNaviApplication
import com.baidu.carlife.R
import com.baidu.galdera.core.AppContext
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.mix.MixModeChecker as MixConfig
import com.baidu.galdera.music.MusicController
import com.baidu.galdera.music.MusicDataManager
import com.baidu.galdera.music.basic.eventbus.ObjectEvent
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.galdera.music.bean.SongBean
import com.baidu.carlife.music.fragment.QQMusicFragment
import com.baidu.galdera.music.qqaidl.QqAidlListener
import com.baidu.galdera.music.qqaidl.callback.BundleCallback
import com.baidu.galdera.music.qqaidl.callback.EventListener2
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.baidu.galdera.music.strategy.PlaybackStrategy
import com.baidu.carlife.music.utils.MusicPreference
import com.baidu.galdera.music.utils.audiomessage.MusicAudioHelper
import com.baidu.platform.comapi.util.NetworkUtil
import com.baidu.platform.comapi.util.ThreadUtil
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool
import com.baidu.che.codriver.util.GalderaCoreUtil
import com.baidu.navi.util.StatisticManager
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.qqmusic.third.api.contract.CommonCmd
import com.tencent.qqmusic.third.api.contract.Data
import com.tencent.qqmusic.third.api.contract.IQQMusicApi
import com.tencent.qqmusic.third.api.contract.IQQMusicApiEventListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

object QPlayController {

    private const val TAG = "QPlayController"
    /**
     * Binder to the remote service; nothing in this object assigns it, and every call site uses
     * ?., so requests made while it is null are skipped without any callback firing.
     */
    var qqMusicApi: IQQMusicApi? = null
    private var mediaInfo: Data.MediaInfo? = null
    /**
     * Last play state reported by the service. The API_EVENT_PLAY_STATE_CHANGED handler and
     * setPlayState write it; isPlaying and curPlayState read it. It starts at 0, which isPlaying
     * counts as not playing.
     */
    @JvmField var playState = 0
    @JvmField var songId: String? = null
    var uiListener: QqAidlListener? = null
    /**
     * Reset to 0 by handleAuditionError; otherwise only its accessors read or write it.
     */
    @JvmField var errorCount = 0
    private var isLogin = false
    private var openId: String? = null
    private var openToken: String? = null
    /**
     * -1 means no expiry is known; resetState and updateStateForLogout both put it back to -1.
     */
    private var expireTime: Long = -1
    /**
     * Set to true only by syncDone after it registers the event listener. resetState clears it,
     * and so does onServiceDead whenever it posts serviceDead.
     */
    private var bindSynced = false
    private var eventListener: EventListener2? = null
    @SuppressLint("StaticFieldLeak")
    var connector: QQMusicConnector? = null
    private var pcmActive = false
    /**
     * Moment of the last service death, or 0 when none is pending. syncDone reports the gap to the
     * next successful bind and then sets it back to 0.
     */
    private var serviceDeadTime: Long = 0
    /**
     * Time of the previous onServiceDead call, used to limit the serviceDead posts caused by API
     * errors.
     */
    private var lastReconnectTime: Long = 0
    /**
     * -1 until set; bindQQMusic overwrites it with the bind start time.
     */
    private var pauseTimestamp: Long = -1

    private val mGson = Gson()
    var bindCallBack: BundleCallback? = null
    /**
     * Main-looper handler that delays the playNext and playPrevious runnables by 150 ms.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Nonzero only between bindQQMusic and the next syncDone, which uses it to report how long the
     * bind took.
     */
    private var bindStartTime: Long = 0
    private const val RETRY_INTERVAL_MS = 1000
    private var silentSongId: String? = null
    /**
     * Event names passed to registerEventListener in syncDone. init fills the list, so init must
     * run before a bind completes; otherwise the registration gets null.
     */
    private var apiEventNames: List<String>? = null

    /**
     * Binder stub that the service calls with events. Each event goes to eventListener, marked as
     * service data, and is then checked for a play-state change.
     */
    private val apiEventListener: IQQMusicApiEventListener = object : IQQMusicApiEventListener.Stub() {
        override fun onEvent(eventName: String, extras: Bundle) {
            LogUtil2.debug(TAG, "onEvent event=$eventName , extra=$extras")
            // Lets the Bundle unparcel any Parcelable extras with this app's class loader before
            // listeners read them.
            extras.classLoader = QPlayController.javaClass.classLoader
            eventListener?.let {
                // is_custom_data "0" marks events that come from the service. Events that this
                // object creates itself (start_pcmmode, service_dead, trysong_play,
                // show_normal_status_ui) carry "1".
                extras.putString("is_custom_data", "0")
                it.onEvent(eventName, extras)
            }
            // Runs even when no eventListener is set, so playState stays current either way.
            handlePlayStateEvent(eventName, extras)
        }
    }

    private fun handlePlayStateEvent(eventName: String, extras: Bundle) {
        if (eventName == "API_EVENT_PLAY_STATE_CHANGED") {
            // Other event names are ignored here. getInt gives 0 if the extra is missing, which
            // then counts as not playing.
            playState = extras.getInt("playState")
        }
    }

    fun isPlaying(): Boolean {
        // States 1, 2, 3, 4 and 10 count as playing. 0 and any other value count as not playing.
        return playState == 4 || playState == 1 || playState == 2 || playState == 3 || playState == 10
    }

    /**
     * Must run before bindQQMusic: it creates the connector, which bindQQMusic dereferences with
     * !!, and it fills apiEventNames for syncDone. The argument is kept as uiListener.
     */
    fun init(context: QqAidlListener?) {
        LogUtil2.debug(TAG, "init")
        uiListener = context
        connector = QQMusicConnector(BaiduNaviApplication.getInstance(), "phone")
        initApiEventNames()
    }

    /**
     * Same as bindQQMusic with version 0.
     */
    fun bindQQMusic(callback: BundleCallback) {
        bindQQMusic(0, callback)
    }

    /**
     * Stores the start time for the bind-duration statistic and keeps callback so that syncDone or
     * syncFail can report to it. It then asks the connector to connect, and BindQQMusicCallback,
     * built with version, receives the outcome. Throws NullPointerException if init has not
     * created the connector.
     */
    fun bindQQMusic(version: Int, callback: BundleCallback) {
        bindStartTime = System.currentTimeMillis()
        // pauseTimestamp is reset to the same moment as the bind start.
        pauseTimestamp = bindStartTime
        LogUtil2.debug(TAG, "bindQQMusic $pauseTimestamp")
        bindCallBack = callback
        connector!!.connect(callback = BindQQMusicCallback(version))
    }

    /**
     * Completes a successful bind: registers for service events, marks the bind synced, reports
     * code 1, may start PCM mode and logs two durations. onBindResult calls it for a result that
     * starts with "0", and invokeSyncDone calls it too. Any exception, including one thrown by
     * bindCallBack, goes to catchApiError and is then treated as a service death.
     */
    private fun syncDone() {
        LogUtil2.debug(TAG, "syncDone version:" + Build.VERSION.SDK_INT + ", mBindCallBack=" + bindCallBack)
        try {
            // With a null qqMusicApi the registration is skipped, yet the bind is still marked
            // synced and reported as done.
            qqMusicApi?.registerEventListener(apiEventNames, apiEventListener)

            bindSynced = true
            bindCallBack?.let {
                val bundle = Bundle()
                bundle.putString("key_action", "event_bind_qplay")
                // key_code 1 means success; syncFail sends the same key_action with 0.
                bundle.putInt("key_code", 1)
                bundle.putString("key_msg", "sync done")
                it.onReturn(bundle)
            }

            val mixConfig = MixConfig.getInstance()
            if (!mixConfig.isMixSupported) {
                // PCM mode starts only when mixing is unsupported, and then only below Android 12
                // (S) or while GaldeRa is connected. Retries are allowed on this path.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || GalderaCoreUtil.isConnected()) {
                    startPcmMode(true)
                }
            }

            // 统计绑定成功
            if (bindStartTime != 0L) {
                // Example: a bind that starts at 10,000 ms and syncs at 10,350 ms sends time
                // "350".
                var time = System.currentTimeMillis() - bindStartTime
                StatisticManager.onEvent("MUSIC_NEW_QQ_0006", "", mapOf("time" to time.toString()))
            }
            // Set back to 0 so that a later syncDone without a new bindQQMusic, for example
            // through invokeSyncDone, does not report an old duration.
            bindStartTime = 0
            // Reports how long the service was down before this bind, but only if onServiceDead
            // recorded a death.
            if (serviceDeadTime != 0L) {
                var time = System.currentTimeMillis() - serviceDeadTime
                StatisticManager.onEvent("MUSIC_NEW_QQ_0026", "", mapOf("time" to time.toString()))
            }
            serviceDeadTime = 0
        } catch (e: Exception) {
            LogUtil2.debug(TAG, "syncDone error:")
            catchApiError(e)
        }
    }

    /**
     * Sends key_code 0 and msg to bindCallBack, or does nothing if no callback was stored.
     * bindSynced and the other state are left unchanged.
     */
    internal fun syncFail(msg: String = "同步失败") {
        LogUtil2.debug(TAG, "syncFail")
        bindCallBack?.let {
            val bundle = Bundle()
            bundle.putString("key_action", "event_bind_qplay")
            bundle.putInt("key_code", 0)
            bundle.putString("key_msg", msg)
            it.onReturn(bundle)
        }
    }

    /**
     * Runs on a Default-dispatcher coroutine because execute is a blocking binder call. The
     * callback gets true only if both the remote stopPcmMode and the local stop() return without
     * throwing; otherwise it gets false after catchApiError.
     */
    fun stopPcmMode(resultCallback: ResultCallback?) {
        LogUtil2.debug(TAG, "stopPcmMode mQQMusicApi=$qqMusicApi")
        GlobalScope.launch(Dispatchers.Default) {
            try {
                qqMusicApi?.execute("stopPcmMode", null)
                stop()
                resultCallback?.onCallback(true)
            } catch (e: Exception) {
                catchApiError(e)
                resultCallback?.onCallback(false)
            }
        }
    }

    /**
     * The request is asynchronous, and PcmModeCallbackStub handles its result and is told whether
     * it may retry. start_pcmmode goes to eventListener as soon as the request is issued, not when
     * it succeeds, and is sent even when qqMusicApi is null. It is skipped only when no listener
     * is set.
     */
    fun startPcmMode(isAllowRetry: Boolean = false) {
        LogUtil2.debug(TAG, "startPcmMode mQQMusicApi=$qqMusicApi , isAllowRetry=$isAllowRetry")
        try {
            qqMusicApi?.executeAsync("startPcmMode", null, PcmModeCallbackStub(isAllowRetry))
            val listener = eventListener ?: return
            val eventBundle = Bundle()
            eventBundle.putString("is_custom_data", "1")
            listener.onEvent("start_pcmmode", eventBundle)
        } catch (e: Exception) {
            catchApiError(e)
        }
    }

    /**
     * Any result that starts with "0" is success, for example "0" or "0:ok". Null, empty or any
     * other prefix is failure. With no network, the failure message is the localized
     * music_network_error string instead of the fixed text.
     */
    fun onBindResult(bindResult: String?) {
        LogUtil2.debug(TAG, "onBindResult=$bindResult")
        if (bindResult?.startsWith("0") == true) {
            LogUtil2.debug(TAG, "qplay callback 授权成功")
            syncDone()
        } else {
            LogUtil2.debug(TAG, "qplay callback 授权失败")
            val error = if (NetworkUtil.isNetworkConnected(AppContext.getInstance())) "同步失败" else AppContext.getInstance().getString(R.string.music_network_error)
            syncFail(error)
        }
    }

    /**
     * Requests page 0 of the default folder, which has an empty id and type 0. The FolderInfo
     * object only carries these values into the bundle and is not sent itself.
     */
    fun fetchDefaultFolderList(callback: BundleCallback) {
        val args = Bundle()
        val defaultFolder = Data.FolderInfo()
        defaultFolder.id = ""
        defaultFolder.type = 0
        defaultFolder.setSongFolder(false)
        args.putString("folderId", defaultFolder.id ?: "")
        args.putInt("folderType", defaultFolder.type)
        args.putInt("page", 0)
        requestFolderList(args, callback)
    }

    /**
     * Only bundle_folder_type_key is read from args. The cast throws if that key is missing or not
     * an Int, and the exception is not caught here. folderId is always empty and page is always 0.
     */
    fun fetchFolderListByType(args: Bundle, callback: BundleCallback) {
        val copy = Bundle()
        copy.putString("folderId", "")
        copy.putInt("folderType", args["bundle_folder_type_key"] as Int)
        copy.putInt("page", 0)
        requestFolderList(copy, callback)
    }

    /**
     * Like fetchFolderListByType, but it adds the stored openId and openToken and sends empty
     * strings when either one is null.
     */
    fun fetchUserFolderList(args: Bundle, callback: BundleCallback) {
        val copy = Bundle()
        copy.putString("openId", openId ?: "")
        copy.putString("openToken", openToken ?: "")
        copy.putString("folderId", "")
        copy.putInt("folderType", args["bundle_folder_type_key"] as Int)
        copy.putInt("page", 0)
        requestUserFolderList(copy, callback)
    }

    /**
     * folderId is null when bundle_id_key is missing. A missing bundle_page_key gives page 0. The
     * folder type key must be an Int, or the cast throws.
     */
    fun fetchSongList(args: Bundle, callback: BundleCallback) {
        val copy = Bundle()
        copy.putString("folderId", args["bundle_id_key"] as String?)
        copy.putInt("folderType", args["bundle_folder_type_key"] as Int)
        copy.putInt("page", args.getInt("bundle_page_key", 0))
        requestSongList(copy, callback)
    }

    /**
     * Unlike fetchUserFolderList, openId and openToken are passed as they are, so both are null
     * while no login has been stored.
     */
    fun fetchUserSongList(args: Bundle, callback: BundleCallback) {
        val copy = Bundle()
        copy.putString("openId", openId)
        copy.putString("openToken", openToken)
        copy.putString("folderId", args["bundle_id_key"] as String?)
        copy.putInt("folderType", args["bundle_folder_type_key"] as Int)
        copy.putInt("page", args.getInt("bundle_page_key", 0))
        requestUserSongList(copy, callback)
    }

    /**
     * Each request helper issues one executeAsync and hands the result to a callback object that
     * holds both the request bundle and the caller's callback. If the API is null or the call
     * throws, the caller's callback is never invoked.
     */
    private fun requestFolderList(request: Bundle, callback: BundleCallback) {
        LogUtil2.debug(TAG, "[getFolderList] type=${request["folderType"]}")
        try {
            qqMusicApi?.executeAsync("getFolderList", request, FolderListCallback(request, callback))
        } catch (e: Exception) {
            catchApiError(e)
        }
    }

    private fun requestUserFolderList(request: Bundle, callback: BundleCallback) {
        LogUtil2.debug(TAG, "[getUserFolderList] type=${request["folderType"]}")
        try {
            qqMusicApi?.executeAsync("getUserFolderList", request, GetUserFolderListCallback(request, callback))
        } catch (e: Exception) {
            catchApiError(e)
        }
    }

    private fun requestSongList(request: Bundle, callback: BundleCallback) {
        LogUtil2.debug(TAG, "[getSongList] type=${request["folderType"]}")
        try {
            qqMusicApi?.executeAsync("getSongList", request, GetSongListCallback(request, callback))
        } catch (e: Exception) {
            catchApiError(e)
        }
    }

    /**
     * args is sent unchanged; its songId entry is only used in the log line.
     */
    fun getLyricWithId(args: Bundle, callback: BundleCallback) {
        LogUtil2.debug(TAG, "[getLyricWithId] type=${args["songId"]}")
        try {
            qqMusicApi?.executeAsync("getLyricWithId", args,LyricCallback(args, callback))
        } catch (e: Exception) {
            catchApiError(e)
        }
    }

    private fun requestUserSongList(request: Bundle, callback: BundleCallback) {
        LogUtil2.debug(TAG, "[getUserSongList] type=${request["folderType"]}")
        try {
            qqMusicApi?.executeAsync("getUserSongList", request,GetUserSongListCallback(request, callback))
        } catch (e: Exception) {
            catchApiError(e)
        }
    }

    /**
     * args is sent unchanged, and ForwardingCallback receives the result for callback.
     */
    fun requestAuth(args: Bundle, callback: BundleCallback) {
        LogUtil2.debug(TAG, "requestAuth")
        try {
            qqMusicApi?.executeAsync("requestAuth", args,ForwardingCallback(callback))
        } catch (e: Exception) {
            catchApiError(e)
        }
    }

    /**
     * args is sent unchanged. The result goes to AddToFavouriteCallback, and removeFromFavourite
     * below uses FavouriteCallback instead.
     */
    fun addToFavourite(args: Bundle, callback: BundleCallback) {
        LogUtil2.f(TAG, "addToFavourite")
        try {
            qqMusicApi?.executeAsync("addToFavourite", args,AddToFavouriteCallback(callback))
        } catch (e: Exception) {
            catchApiError(e)
        }
    }

    fun removeFromFavourite(args: Bundle, callback: BundleCallback) {
        LogUtil2.debug(TAG, "removeFromFavourite")
        try {
            qqMusicApi?.executeAsync("removeFromFavourite", args, FavouriteCallback(callback))
        } catch (e: Exception) {
            catchApiError(e)
        }
    }

    /**
     * args is sent unchanged, and IsFavouriteMidCallback receives the answer for callback.
     */
    fun isFavouriteMid(args: Bundle, callback: BundleCallback) {
        LogUtil2.debug(TAG, "isFavouriteMid")
        try {
            qqMusicApi?.executeAsync("isFavouriteMid", args, IsFavouriteMidCallback(callback))
        } catch (e: Exception) {
            catchApiError(e)
        }
    }

    /**
     * Wraps the blocking login-state query in a Default-dispatcher coroutine. The callback always
     * gets code 0, with Bundle.EMPTY when the query failed or the API was null, so callers must
     * check the bundle's contents rather than the code.
     */
    fun requestLoginStateAsync(callback: PlaybackStrategy.ResultCallback?) {
        LogUtil2.debug(TAG, "requestLoginStateAsync")
        GlobalScope.launch(Dispatchers.Default) {
            val state = requestLoginState()
            callback?.onResult(0, state ?: Bundle.EMPTY)
        }
    }

    /**
     * Blocking binder call. It returns null both when qqMusicApi is null and when the call throws;
     * in the second case catchApiError has already run.
     */
    @Deprecated(message = "use requestLoginStateAsync instead avoid anr")
    private fun requestLoginState(): Bundle? {
        LogUtil2.debug(TAG, "requestLoginState")
        try {
            return qqMusicApi?.execute("getLoginState", null)
        } catch (e: Exception) {
            catchApiError(e)
        }
        return null
    }

    /**
     * Blocking query of the playback position. The data value is returned only when the bundle's
     * code equals an Integer 0. A thrown exception, a null API, a missing bundle or any other code
     * all return -1.
     */
    fun getCurrTime(): Long {
        var bundle: Bundle?
        try {
            bundle = qqMusicApi?.execute("getCurrTime", null)
        } catch (e: Exception) {
            val errorRet = -1L
            catchApiError(e)
            return errorRet
        }
        val resultCode = bundle?.get("code")
        LogUtil2.debug(TAG, "getCurrTime code=" + resultCode + ", bundle=" + bundle)
        // bundle cannot be null when resultCode is 0, because a null bundle gives a null
        // resultCode, so the !! holds.
        val time = if (resultCode == 0) bundle!!.getLong("data") else -1L
        return time
    }

    /**
     * CurrentTimeTask does the query on a Default-dispatcher coroutine and reports to callback.
     */
    fun getCurrTimeAsync(callback: PlaybackStrategy.ResultCallback?) {
        GlobalScope.launch(Dispatchers.Default) { CurrentTimeTask(callback).execute() }
    }

    /**
     * Same rules as getCurrTime, applied to the track length: -1 on any failure.
     */
    fun getTotalTime(): Long {
        var bundle: Bundle?
        try {
            bundle = qqMusicApi?.execute("getTotalTime", null)
        } catch (e: Exception) {
            val errorRet = -1L
            catchApiError(e)
            return errorRet
        }
        val resultCode = bundle?.get("code")
        LogUtil2.debug(TAG, "getTotalTime code=" + resultCode + ", bundle=" + bundle)
        val time = if (resultCode == 0) bundle!!.getLong("data") else -1L
        return time
    }

    fun getTotalTimeAsync(callback: PlaybackStrategy.ResultCallback?) {
        // GetTotalTimeLambda is invoked on a Default-dispatcher coroutine, so the blocking query
        // stays off the caller's thread.
        GlobalScope.launch(Dispatchers.Default) { GetTotalTimeLambda(callback)() }
    }

    /**
     * Delivers the service's play mode, or null when the API is null, the code is not 0 or the
     * call throws.
     */
    private fun getPlayMode(callback: ResultCallback?) {
        LogUtil2.debug(TAG, "getPlayMode")
        GlobalScope.launch(Dispatchers.Default) {
            var playMode: Int? = null
            try {
                val bundle = qqMusicApi?.execute("getPlayMode", null)
                // get returns a boxed value, so the check holds only for an Integer 0; a code
                // stored as another type does not match.
                if (bundle != null && bundle.get("code") == 0) {
                    playMode = bundle.getInt("data")
                }
            } catch (e: Exception) {
                catchApiError(e)
            }
            callback?.onCallback(playMode)
        }
    }

    /**
     * args is sent unchanged, and ReturnForwardCallback receives the result for callback.
     */
    fun getPlayList(args: Bundle, callback: BundleCallback) {
        LogUtil2.debug(TAG, "getPlayList")
        try {
            qqMusicApi?.executeAsync("getPlayList", args, ReturnForwardCallback(callback))
        } catch (e: Exception) {
            catchApiError(e)
        }
    }

    /**
     * The remote result is not checked; a failure only reaches catchApiError.
     */
    private fun setPlayMode(args: Bundle) {
        LogUtil2.debug(TAG, "setPlayMode")
        GlobalScope.launch(Dispatchers.Default) {
            try {
                qqMusicApi?.execute("setPlayMode", args)
            } catch (e: Exception) {
                catchApiError(e)
            }
        }
    }

    /**
     * Captures the locally saved mode now and passes it to PlayModeSyncCallback, which receives it
     * together with the service's mode once that arrives.
     */
    fun syncPlayMode() {
        val curMode = MusicPreference.playMode
        getPlayMode(PlayModeSyncCallback(curMode))
    }

    /**
     * Takes the service's mode as the saved preference and broadcasts play_mode_change so
     * listeners reread it.
     */
    fun syncPlayModeFromQQ(playMode: Int) {
        LogUtil2.debug(TAG, "syncPlayModeFromQQ playMode: $playMode")
        MusicPreference.playMode = playMode
        postNotify(this, "play_mode_change")
    }

    /**
     * Blocking: fetches the current song and parses its data JSON into Data.Song. Returns null if
     * the fetch fails. A bundle without data gives a null string, which Gson turns into null.
     * Malformed JSON makes fromJson throw, and that exception is not caught here.
     */
    fun getCurrentSong(): Data.Song? {
        val bundle = fetchCurrentSong()
        if (bundle == null) {
            LogUtil2.debug(TAG, "getCurrentSong  null return")
            return null
        }
        val curSongJson = bundle.getString("data")
        LogUtil2.debug(TAG, "getCurrentSong  curSongJson=$curSongJson")
        val curSong = mGson.fromJson(curSongJson, Data.Song::class.java)
        LogUtil2.debug(TAG, "getCurrentSong  song=" + curSong?.title + " , id=" + curSong?.id)
        return curSong
    }

    /**
     * The thread decides the path. On the main thread the fetch moves to a coroutine and the
     * callback runs later on a background thread. On any other thread the query blocks, and the
     * callback runs before this method returns.
     */
    fun getCurrentSongAsync(callback: ResultCallback) {
        if (ThreadUtil.isMainThread()) {
            getCurrentSongInBackground(callback)
        } else {
            callback.onCallback(getCurrentSong())
        }
    }

    /**
     * Same threading rule as getCurrentSongAsync; the callback gets the playback code or null.
     */
    fun getPlaybackCodeAsync(callback: ResultCallback) {
        if (ThreadUtil.isMainThread()) {
            getPlaybackCodeInBackground(callback)
        } else {
            callback.onCallback(getPlaybackCode())
        }
    }

    private fun getPlaybackCodeInBackground(callback: ResultCallback) {
        GlobalScope.launch(Dispatchers.Default) {
            callback.onCallback(getPlaybackCode())
        }
    }

    /**
     * Returns the data int only when the code equals an Integer 0; otherwise null, including when
     * the fetch failed.
     */
    private fun getPlaybackCode(): Int? {
        val bundle = fetchPlaybackState()
        val result = bundle?.get("code") == 0
        return if (result) bundle!!.getInt("data") else null
    }

    /**
     * Returns null when the API is null or the call throws; a throw also passes through
     * catchApiError.
     */
    private fun fetchPlaybackState(): Bundle? {
        var getPlaybackState: Bundle? = null
        try {
            getPlaybackState = qqMusicApi?.execute("getPlaybackState", null)
        } catch (e: Exception) {
            catchApiError(e)
        }
        return getPlaybackState
    }


    /**
     * CurrentSongCallback adapts the (code, Bundle) result to the ResultCallback the caller gave.
     */
    private fun getCurrentSongInBackground(callback: ResultCallback) {
        getCurrentSongBundle(CurrentSongCallback(callback))
    }

    /**
     * On the main thread the fetch runs on a coroutine; on any other thread it runs inline. Either
     * way the callback gets code 0, with Bundle.EMPTY when the fetch failed.
     */
    private fun getCurrentSongBundle(callback: PlaybackStrategy.ResultCallback?) {
        LogUtil2.debug(TAG, "getCurrentSongBundle")
        if (ThreadUtil.isMainThread()) {
            getCurrentSongBundleAsync(callback)
        } else {
            var bundle: Bundle? = fetchCurrentSong()
            if (bundle == null) {
                bundle = Bundle.EMPTY
            }
            if (callback != null) {
                callback.onResult(0, bundle!!)
            }
        }
    }

    private fun getCurrentSongBundleAsync(callback: PlaybackStrategy.ResultCallback?) {
        LogUtil2.debug(TAG, "getCurrentSongBundleAsync")
        GlobalScope.launch(Dispatchers.Default) {
            val bundle = fetchCurrentSong() ?: Bundle.EMPTY
            callback?.onResult(0, bundle)
        }
    }

    /**
     * Returns null when the API is null or the call throws; a throw also passes through
     * catchApiError.
     */
    private fun fetchCurrentSong(): Bundle? {
        var bundle: Bundle? = null
        try {
            bundle = qqMusicApi?.execute("getCurrentSong", null)
        } catch (e: Exception) {
            catchApiError(e)
        }
        return bundle
    }

    /**
     * Fetches the current song first and passes it, with song, songs, isPlayTTS and content, to
     * PlaySongCallback3, which decides how playback continues.
     */
    fun playMusic(song: SongBean, songs: List<SongBean>, isPlayTTS: Boolean = false, content: String = "") {
        LogUtil2.debug(TAG, "[playMusic] song=" + song.name + " , id=" + song.id + ", content=" + content + ", isPlayTTS=" + isPlayTTS)
        getCurrentSongAsync(PlaySongCallback3(content, song, isPlayTTS, songs))
    }

    /**
     * Asks the UI, through eventListener, to show its normal status. resumeMusic uses it when the
     * service already counts as playing.
     */
    private fun sendPausingStatus() {
        LogUtil2.debug(TAG, "send pausing status to ui")
        eventListener?.let {
            val bundle = Bundle()
            bundle.putString("is_custom_data", "1")
            it.onEvent("show_normal_status_ui", bundle)
        }
    }

    /**
     * Takes one of two paths. If song's id is in songs, the full id list is sent with that index
     * via playSongIdAtIndex. Otherwise a list with song's id first, followed by the rest, is sent
     * via playSongId. Example: ids a, b, c with song b sends index 1 and [a, b, c]; song x sends
     * [x, a, b, c].
     */
    private fun playSongInList(song: SongBean, songs: List<SongBean>, isPlayTTS: Boolean, content: String = "") {
        val index = indexOfSong(song, songs)
        LogUtil2.debug(TAG, "index=$index")
        if (index != -1) {
            try {
                LogUtil2.debug(TAG, song.name + " in list")
                qqMusicApi?.let {
                    val bundle = Bundle()
                    bundle.putStringArrayList("songIdList", buildIdList(songs))
                    bundle.putInt("index", index)
                    it.executeAsync("playSongIdAtIndex", bundle, PlaySongCallback(song, isPlayTTS, content))
                }
            } catch (e: Exception) {
                catchApiError(e)
            }
        } else {
            try {
                LogUtil2.debug(TAG, song.name + " not in list")
                qqMusicApi?.let {
                    val bundle = Bundle()
                    bundle.putStringArrayList("songIdList", buildSongIdList(song, songs))
                    it.executeAsync("playSongId", bundle, PlaySongFallbackCallback(song, isPlayTTS, content))
                }
            } catch (e: Exception) {
                catchApiError(e)
            }
        }
    }

    fun getSilentSongId(): String? {
        return silentSongId
    }

    fun setSilentSongId(id: String?) {
        silentSongId = id
    }

    private fun playMusicAfterReady(isPlayTTS: Boolean, bean: SongBean, isFromStarter: Boolean = false, content: String = "") {
        if (bean.id == silentSongId) {
            LogUtil2.debug(TAG, "playMusicAfterReady occur silent music:$silentSongId, name:${bean.name}")
            MusicController.sendSilentMusic()
            return
        }
        GlobalScope.launch(Dispatchers.Default) {
            val songList = MusicDataManager.songListWrapper?.songList ?: return@launch
            playSongInList(bean, songList, isPlayTTS, content)
        }
    }


    /**
     * Linear search by id that returns the first matching position, or -1 when there is no match.
     */
    private fun indexOfSong(song: SongBean, songs: List<SongBean>): Int {
        var i = 0
        for (s in songs) {
            if (s.id == song.id) {
                return i
            }
            i++
        }
        return -1
    }

    /**
     * Reads a play request's result code. Codes 0, 1030 and 109 count as started: song info is
     * refreshed, the UI gets onError("0"), and a non-empty content pauses playback at once through
     * PlaySongCallback2. Any other code goes to handleMusicError with the index one step after the
     * current song, but only while a song list is loaded; otherwise the failure is dropped.
     */
    private fun checkPlaySongResult(bundle: Bundle, song: SongBean?, isPlayTTS: Boolean = false, isFromStarter: Boolean = false, content: String = "") {
        val code = bundle.getInt("code")
        LogUtil2.debug(TAG, "[checkPlaySongResult] code=$code")
        // 1030 starts a trial clip, 109 means requests came too often
        if (code == 0 || code == 1030 || code == 109) {
            if (code == 1030) {
                eventListener?.let {
                    val bundle1 = Bundle()
                    bundle1.putString("is_custom_data", "1")
                    it.onEvent("trysong_play", bundle1)
                }
            } else if (code == 109) {
                LogUtil2.debug(TAG, "<======play music too often======>")
            }
            // isFromStarter is passed on as the listener's isLocalSong flag.
            invokeSongInfoListener("checkPlaySongResult", isFromStarter)
            uiListener?.onError("0")
            if (content != "") {
                LogUtil2.debug(TAG, "checkPlaySongResult pause content:$content")
                pauseMusic(PlaySongCallback2(content))
            }
        } else {
            // play error
            val songList = MusicDataManager.songListWrapper
            songList?.let {
                handleMusicError(code, isPlayTTS, MusicDataManager.getNextSongIndex(1, it.songList))
            }
        }
    }

    /**
     * Fetches the current song bundle and gives it to SongInfoListener, together with source and
     * isLocalSong.
     */
    private fun invokeSongInfoListener(source: String, isLocalSong: Boolean = false) {
        getCurrentSongBundle(SongInfoListener(source, isLocalSong))
    }

    fun getErrorCount(): Int {
        return errorCount
    }

    fun setErrorCount(errorCount: Int) {
        this.errorCount = errorCount
    }

    /**
     * Code 107 only posts music_request_qq_4g, and 109 only logs. Every other code notifies the
     * user with toast and TTS text chosen by code, hands switchSongIndex to MusicErrorHandler and
     * records two statistics events.
     */
    private fun handleMusicError(code: Int, isPlayTTS: Boolean = false, switchSongIndex: Int) {
        LogUtil2.debug(TAG, "handleMusicError code: $code, isPlayTTS: $isPlayTTS, switchSongIndex: $switchSongIndex")
        when (code) {
            107 -> postNotify(this, "music_request_qq_4g")

            109 -> LogUtil2.debug(TAG, "<-------call too often------->")
            else -> {
                // Serializes the whole song list into the log, so the cost grows with the list
                // size.
                LogUtil2.debug(TAG, "arrayList size:" + MusicDataManager.songListWrapper?.songList?.size + ", list:", Gson().toJson(MusicDataManager.songListWrapper?.songList))
                NotifyHelper.notify(isPlayTTS, ToastTextProvider.getToastContent2(code), ToastTextProvider.getTtsContent(code), MusicErrorHandler(switchSongIndex, isPlayTTS))
                StatisticManager.onEvent("MUSIC_NEW_QQ_0024")
                StatisticManager.onEvent("MUSIC_NEW_0005")
            }
        }
    }

    /**
     * Refreshes song info as a local song, then calls onError("0") while isPlaying is true and
     * onPause otherwise, and resets errorCount to 0.
     */
    private fun handleAuditionError() {
        invokeSongInfoListener("handleMusicError", true)
        if (isPlaying()) {
            uiListener?.onError("0")
        } else {
            uiListener?.onPause()
        }
        errorCount = 0
    }

    /**
     * Keeps the list order and drops entries whose id is null.
     */
    private fun buildIdList(playList: List<SongBean>): ArrayList<String> {
        val idPlayList = ArrayList<String>()
        for (bean in playList) {
            bean.id?.let {
                idPlayList.add(it)
            }
        }
        return idPlayList
    }


    /**
     * Puts song's id first and the other ids after it in their original order, dropping null ids.
     * Entries equal to song's id all move to the front. Example: song b and list [a, b, c, b] give
     * [b, b, a, c]. If the list lacks song's id, song.id is put first, and a null song.id leaves
     * just the others.
     */
    private fun buildSongIdList(song: SongBean, playList: List<SongBean>): ArrayList<String> {
        val curSongId = song.id
        val commonPlayList = ArrayList<String>()
        val idPlayList = ArrayList<String>()
        for (bean in playList) {
            if (curSongId == bean.id) {
                bean.id?.let {
                    idPlayList.add(it)
                }
            } else {
                bean.id?.let {
                    commonPlayList.add(it)
                }
            }
        }

        if (idPlayList.isEmpty()) {
            song.id?.let {
                idPlayList.add(it)
            }
        }

        idPlayList.addAll(commonPlayList)
        return idPlayList
    }




    /**
     * Runs the blocking pause on a coroutine. The callback gets true whenever the call did not
     * throw, including when qqMusicApi is null and nothing was sent.
     */
    fun pauseMusic(callback: ResultCallback? = null) {
        LogUtil2.debug(TAG, "pause music isPlaying=" + isPlaying())
        GlobalScope.launch(Dispatchers.Default) {
            var result = false
            try {
                qqMusicApi?.execute("pause", null)
                result = true
            } catch (e: Exception) {
                catchApiError(e)
            }
            callback?.onCallback(result)
        }
    }

    /**
     * Stops any TTS and reports false at once when no song list is loaded. Otherwise it posts
     * DeferredPlayRunnable to the main looper to run 150 ms later.
     */
    fun playNext(callback: ResultCallback?, isPlayTTS: Boolean = false, content: String = "") {
        LogUtil2.debug(TAG, "playNext music isPlaying=" + isPlaying())
        CarLifeAudioTool.getInstance().ttsTool.stop()
        if (MusicDataManager.songListWrapper == null) {
            LogUtil2.debug(TAG, "MusicDataManager.songListWrapper is null")
            callback?.onCallback(false)
            return
        }
        handler.postDelayed(DeferredPlayRunnable(isPlayTTS, content, callback), 150)
    }

    /**
     * Chooses the next index and asks the service to play the whole list from there. In play mode
     * 2 a random index is drawn; if it equals the current index, or in any other mode,
     * getNextSongIndex(1) decides. Example: three songs, current index 0 and a random draw of 0
     * fall back to getNextSongIndex. Callers must make sure a list is loaded, because the wrapper
     * is dereferenced with !! outside the try.
     */
    fun playNextSong(isPlayTTS: Boolean, content: String, callback: ResultCallback?) {
        val listWrapper = MusicDataManager.songListWrapper
        val songList = listWrapper!!.songList
        val i = MusicDataManager.getCurrentSongIndex(songList)
        var nextIndex = i
        if (MusicPreference.playMode == 2 && songList.isNotEmpty()) {
            nextIndex = songList.indices.random()
        }
        if (nextIndex == i) {
            nextIndex = MusicDataManager.getNextSongIndex(1, songList)
        }
        val listSize = songList.size
        LogUtil2.debug(TAG, "playNext music nextIndex=$nextIndex, size=$listSize")
        // An empty list is reported as false before any request is sent.
        if (listSize <= 0) {
            LogUtil2.debug(TAG, "return by size:$listSize")
            callback?.onCallback(false)
            return
        }
        try {
            qqMusicApi?.let {
                val bundle = Bundle()
                bundle.putStringArrayList("songIdList", buildIdList(songList))
                bundle.putInt("index", nextIndex)
                // NextMusicErrorCallback receives the chosen index in a mutable IntRef, along with
                // the list size.
                it.executeAsync("playSongIdAtIndex", bundle, NextMusicErrorCallback(isPlayTTS, content, callback, Ref.IntRef().apply { element = nextIndex }, listSize))
            }
            // The focus notice is sent as soon as the request is issued, before its result is
            // known.
            MusicAudioHelper.notifyMusicGetFocus()
        } catch (e: Exception) {
            catchApiError(e)
            callback?.onCallback(false)
        }
    }

    fun getSongId(): String? {
        return songId
    }

    fun setSongId(id: String?) {
        songId = id
    }

    /**
     * Fetches the current song and lets AuditionCallback act on it with isPlayTTS and content.
     */
    fun handleAudition(isPlayTTS: Boolean = false, content: String = "") {
        LogUtil2.debug(TAG, "handleAudition isPlayTTS:$isPlayTTS, content=$content")
        getCurrentSongAsync(AuditionCallback(isPlayTTS, content))
    }

    /**
     * Passes the play_audition string, used for both text and speech, to NotifyHelper together
     * with AuditionResumeCallback.
     */
    private fun startAudition(isPlayTTS: Boolean) {
        NotifyHelper.notifyByResId(isPlayTTS, R.string.play_audition, R.string.play_audition, AuditionResumeCallback(isPlayTTS))
    }

    /**
     * Works like playNext: it stops TTS, reports false when no list is loaded, and otherwise posts
     * DeferredResumeRunnable to the main looper to run 150 ms later.
     */
    fun playPrevious(callback: ResultCallback, isPlayTTS: Boolean = false, content: String = "") {
        LogUtil2.debug(TAG, "playPrevious music isPlaying=" + isPlaying())
        CarLifeAudioTool.getInstance().ttsTool.stop()
        if (MusicDataManager.songListWrapper == null) {
            LogUtil2.debug(TAG, "playPrevious MusicDataManager.songListWrapper is null")
            callback.onCallback(false)
            return
        }
        handler.postDelayed(DeferredResumeRunnable(isPlayTTS, content, callback), 150)
    }

    /**
     * Works like playNextSong, using getPreviousSongIndex(1) and PrevMusicErrorCallback; mode 2
     * again draws a random index and falls back when the draw hits the current index.
     */
    private fun playPreviousSong(isPlayTTS: Boolean, content: String, callback: ResultCallback) {
        val list = MusicDataManager.songListWrapper
        val sourceList = list!!.songList
        val i = MusicDataManager.getCurrentSongIndex(sourceList)
        var prevIndex = i
        if (MusicPreference.playMode == 2) {
            prevIndex = sourceList.indices.random()
        }
        if (prevIndex == i) {
            prevIndex = MusicDataManager.getPreviousSongIndex(1, sourceList)
        }
        val listSize = sourceList.size
        LogUtil2.debug(TAG, "playPrevious music prevIndex=$prevIndex, size=$listSize")
        try {
            qqMusicApi?.let {
                val bundle = Bundle()
                bundle.putStringArrayList("songIdList", buildIdList(sourceList))
                bundle.putInt("index", prevIndex)
                it.executeAsync("playSongIdAtIndex", bundle, PrevMusicErrorCallback(isPlayTTS, content, callback, Ref.IntRef().apply { element = prevIndex }, listSize))
            }
            MusicAudioHelper.notifyMusicGetFocus()
        } catch (e: Exception) {
            catchApiError(e)
            callback.onCallback(false)
        }
    }

    /**
     * Always asks for the first page of results; SearchCallbackStub receives the result for
     * callback.
     */
    fun search(keyword: String, type: Int, callback: BundleCallback) {
        val arguments = Bundle()
        arguments.putString("keyword", keyword)
        arguments.putInt("searchType", type)
        arguments.putBoolean("firstPage", true)
        try {
            qqMusicApi?.executeAsync("search", arguments, SearchCallbackStub(callback))
        } catch (e: java.lang.Exception) {
            catchApiError(e)
        }
    }

    /**
     * Sends resume only while the last reported state is not playing. If the state already counts
     * as playing, nothing is sent to the service, and the UI is told on the main thread to show
     * its normal status.
     */
    fun resumeMusic() {
        LogUtil2.debug(TAG, "resumeMusic isPlaying=" + isPlaying())
        if (!isPlaying()) {
            GlobalScope.launch(Dispatchers.Default) {
                try {
                    qqMusicApi?.execute("resume", null)
                } catch (e: java.lang.Exception) {
                    catchApiError(e)
                }
            }
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                sendPausingStatus()
            }
        }
    }

    /**
     * Stops local audio output through QPlayAudioTrackManager; the remote service is not
     * contacted.
     */
    fun stop(){
        LogUtil2.debug(TAG, "stop")
        QPlayAudioTrackManager.stopPlay()
    }

    /**
     * Records the death time, stops local output and may post serviceDead to QQMusicFragment over
     * event_notify. A disconnect callback always posts and logs a statistic. Deaths inferred from
     * API errors post only when more than 1000 ms have passed since the previous call. Example:
     * with a previous call at 5000 ms, calls at 6500, 6900 and 7800 ms post only at 6500, since
     * 7800 is just 900 ms after 6900.
     */
    fun onServiceDead(isQQDisConnectCallback: Boolean = false) {
        LogUtil2.debug(TAG, "onServiceDead isQQDisConnectCallback=" + isQQDisConnectCallback)
        serviceDeadTime = System.currentTimeMillis()
        QPlayAudioTrackManager.stopPlay()
        val curTime = System.currentTimeMillis()
        if (isQQDisConnectCallback) {
            bindSynced = false
            LiveEventBus.get<Any>("event_notify").post(ObjectEvent(this::class, arrayOf(QQMusicFragment::class.java.name), "serviceDead"))
            StatisticManager.onEvent("MUSIC_NEW_QQ_0025")
        } else if (curTime - lastReconnectTime > 1000) {
            LogUtil2.debug(TAG, "api error reconnect")
            bindSynced = false
            LiveEventBus.get<Any>("event_notify").post(ObjectEvent(this::class, arrayOf(QQMusicFragment::class.java.name), "serviceDead"))
        }
        // Updated on every call, so the 1000 ms window restarts even when nothing was posted.
        lastReconnectTime = curTime
        // service_dead goes to eventListener on every call, whether or not serviceDead was posted.
        eventListener?.let {
            val bundle = Bundle()
            bundle.putString("is_custom_data", "1")
            it.onEvent("service_dead", bundle)
        }
    }

    /**
     * Shared error path for every API call in this object: it logs, and unless told otherwise it
     * treats the error as a dead service. No caller here passes false.
     */
    fun catchApiError(e: Exception, isReportServiceDead: Boolean = true) {
        val errorMsg = e.toString()
        LogUtil2.debug(TAG, "catchApiError isReportServiceDead:$isReportServiceDead, errorMsg=$errorMsg")
        if (isReportServiceDead) {
            onServiceDead(false)
        }
    }

    /**
     * These names go to registerEventListener. Only API_EVENT_PLAY_STATE_CHANGED is acted on in
     * this object; the rest reach eventListener only.
     */
    private fun initApiEventNames() {
        apiEventNames = listOf(
            "API_EVENT_PLAY_STATE_CHANGED",
            "API_EVENT_PLAY_SONG_CHANGED", "API_EVENT_PLAY_LIST_CHANGED",
            "API_EVENT_MUSIC_BLOCKED_NO_WIFI", "API_EVENT_MUSIC_BLOCKED_TIMER", "API_EVENT_MUSIC_BLOCKED_WIFI_ONLY",
            "API_EVENT_PLAY_MODE_CHANGED", "API_EVENT_SONG_FAVORITE_STATE_CHANGED", "API_EVENT_SONG_PLAY_ERROR",
            "API_EVENT_LOGIN_STATE_CHANGED", "API_EVENT_AUDIO_FOCUS_CHANGED", "API_EVENT_MEDIA_INFO_CHANGED"
        )
    }

    /**
     * Delegates to CommonCmd.openQQMusic with an empty second argument.
     */
    fun openQQMusic(context: Context) {
        CommonCmd.openQQMusic(context, "")
    }

    fun getEventListener(): EventListener2? {
        return eventListener
    }

    fun setEventListener(eventListener: EventListener2?) {
        this.eventListener = eventListener
    }

    fun isPcmActive(): Boolean {
        return pcmActive
    }

    fun setPcmActive(state: Boolean) {
        pcmActive = state
    }

    fun getServiceDeadTime(): Long {
        return serviceDeadTime
    }

    fun setServiceDeadTime(time: Long) {
        serviceDeadTime = time
    }

    fun getMediaInfo(): Data.MediaInfo? {
        return mediaInfo
    }

    fun setMediaInfo(mediaInfo: Data.MediaInfo?) {
        this.mediaInfo = mediaInfo
    }

    fun isLogin(): Boolean {
        return isLogin
    }

    fun setLogin(login: Boolean) {
        isLogin = login
    }

    fun getOpenId(): String? {
        return openId
    }

    fun setOpenId(openId: String?) {
        this.openId = openId
    }

    fun getOpenToken(): String? {
        return openToken
    }

    fun setOpenToken(openToken: String?) {
        this.openToken = openToken
    }

    fun getExpireTime(): Long {
        return expireTime
    }

    fun setExpireTime(expireTime: Long) {
        this.expireTime = expireTime
    }

    fun isBindSynced(): Boolean {
        return bindSynced
    }

    fun setBindSynced(bindSynced: Boolean) {
        this.bindSynced = bindSynced
    }

    fun setPauseTimestamp(pauseTimestamp: Long) {
        this.pauseTimestamp = pauseTimestamp
    }

    fun getPauseTimestamp(): Long {
        return pauseTimestamp
    }

    fun getPlayState(): Int {
        return playState
    }

    fun setPlayState(playState: Int) {
        QPlayController.playState = playState
    }

    /**
     * Clears login, credentials and bind sync, so bindSynced stays false until the next syncDone.
     * playState, pcmActive and serviceDeadTime are kept.
     */
    fun resetState() {
        isLogin = false
        openId = null
        openToken = null
        expireTime = -1
        bindSynced = false
    }

    /**
     * Clears the credentials only; isLogin and bindSynced are left for the caller to update.
     */
    fun updateStateForLogout() {
        LogUtil2.debug(TAG, "updateStateForLogout")
        openId = null
        openToken = null
        expireTime = -1
    }

    // Accessors the callbacks split out of this object call.
    val mainHandler: Handler get() = handler
    fun getGson() = mGson
    fun toIdList(playList: List<SongBean>) = buildIdList(playList)
    /**
     * Reports a bind failure to bindCallBack with syncFail's default message.
     */
    fun onPlayError() = syncFail()
    fun pause() = pauseMusic()
    fun invokeSyncDone() = syncDone()
    /**
     * A null content becomes an empty string before it reaches playNextSong.
     */
    fun invokePlayNext(isPlayTTS: Boolean, content: String? = "", callback: ResultCallback? = null) = playNextSong(isPlayTTS, content ?: "", callback)
    fun invokePlayPrevious(isPlayTTS: Boolean, content: String?, callback: ResultCallback) = playPreviousSong(isPlayTTS, content ?: "", callback)
    fun invokeSetPlayMode(args: Bundle) = setPlayMode(args)
    fun invokeSendPausingStatus() = sendPausingStatus()
    fun invokeStartAudition(isPlayTTS: Boolean) = startAudition(isPlayTTS)
    fun invokeHandleMusicError(code: Int, isPlayTTS: Boolean, switchSongIndex: Int) = handleMusicError(code, isPlayTTS, switchSongIndex)
    fun invokeFinishMusicError() = handleAuditionError()
    val curPlayState get() = playState
    var isPlayLeisureStrategy = false
    /**
     * A null list counts as empty, which takes the playSongId path with only song's id in the
     * list.
     */
    fun invokePlayMusic(song: SongBean, songs: List<SongBean>?, isPlayTTS: Boolean, content: String?) = playSongInList(song, songs ?: emptyList(), isPlayTTS, content ?: "")
    /**
     * Runs PlayMusicAfterReady on a Default-dispatcher coroutine; note that isPaused comes before
     * song in its arguments.
     */
    fun invokePlayMusicAfterReady(isPaused: Boolean, song: SongBean, isPlayTTS: Boolean = false, content: String? = "") {
        GlobalScope.launch(Dispatchers.Default) { PlayMusicAfterReady(isPaused, song, isPlayTTS, content).run() }
    }
    /**
     * A null content becomes an empty string, which checkPlaySongResult treats as no pause after
     * playback starts.
     */
    fun invokeCheckPlaySongResult(bundle: Bundle, song: SongBean?, isPlayTTS: Boolean = false, isFromStarter: Boolean = false, content: String? = "") =
        checkPlaySongResult(bundle, song, isPlayTTS, isFromStarter, content ?: "")

    private fun isStoppedState(state: Int): Boolean {
        return 1 == state || state == 101
    }

    const val API_TIMEOUT_MS = 2000
    const val MAX_RETRY_COUNT = 5

    const val DEFAULT_FOLDER_TYPE = 31
}
