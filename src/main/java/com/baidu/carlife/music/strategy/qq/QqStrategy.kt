/*
 * Adapts a remote music player, reached through QPlayController, to the PlaybackStrategy contract
 * used by the music service. Commands arrive through execute (synchronous, always returning null)
 * and dispatchAction (asynchronous, answered through a ResultCallback). Player events flow back
 * through onEvent and the private playerListener, are turned into SongBean updates, status codes
 * and event-bus notifications, and also drive a one-second progress timer. That timer feeds
 * updateProgress, which tracks listening sessions in startTime, playStartTime, playTime, songId
 * and currentSong and reports play-source and duration statistics. initStrategy must run before
 * any event arrives, because it registers both listeners and sets mContext, which
 * reportPlayDuration reads.
 */
package com.baidu.carlife.music.strategy.qq

import android.content.Context
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import com.baidu.carlife.R
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.core.TouchMessageDispatcher
import com.baidu.carlife.arch.util.AppExecutors
import com.baidu.galdera.core.CommonParams
import com.baidu.galdera.core.mix.MixModeChecker as MixConfig
import com.baidu.galdera.music.DcsMusicController
import com.baidu.galdera.music.MusicController
import com.baidu.galdera.music.MusicDataManager
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.galdera.music.basic.eventbus.postNotifyDelay
import com.baidu.galdera.music.bean.LrcResponse
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.bean.SongListWrapper
import com.baidu.galdera.music.callback.MusicEventListener
import com.baidu.galdera.music.callback.PlayerCallback
import com.baidu.galdera.music.qqaidl.QqAidlListener
import com.baidu.galdera.music.qqaidl.callback.BundleCallback
import com.baidu.galdera.music.qqaidl.callback.EventListener2
import com.baidu.galdera.music.qqaidl.callback.ResultCallback as QqResultCallback
import com.baidu.carlife.music.qqaidl.util.NotifyHelper
import com.baidu.carlife.music.qqaidl.util.QPlayAudioTrackManager
import com.baidu.carlife.music.qqaidl.util.QPlayController
import com.baidu.galdera.music.repos.LeisureRepos
import com.baidu.galdera.music.service.MusicPlayService
import com.baidu.galdera.music.strategy.PlaybackStrategy
import com.baidu.galdera.music.utils.DailyMusicRecorder
import com.baidu.carlife.music.utils.MusicPreference
import com.baidu.galdera.music.utils.audiomessage.MusicAudioHelper
import com.baidu.carlife.music.voice.ThirdPartyMusicController
import com.baidu.che.codriver.util.GalderaCoreUtil
import com.baidu.navi.util.NaviAccountUtils
import com.baidu.navi.util.StatisticManager
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.tencent.qqmusic.third.api.contract.Data
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.apache.commons.lang3.time.DateUtils
import java.util.Date
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * QQ Music playback strategy.
 *
 * Drives the QQ Music app through QPlayController, including:
 * - Playback control (play, pause, stop, prev, next)
 * - Song listing and selection
 * - Favorites management
 * - Audio streaming (PCM via a file descriptor)
 * - Playback state and lyric synchronization
 */
class QqStrategy : PlaybackStrategy(), EventListener2, QqAidlListener {

    /**
     * TAG labels every log line; RETRY_TIME is both the initial delay and the period, in
     * milliseconds, of the progress timer started in startTimer.
     */
    companion object {
        const val TAG = "QQStrategy"
        private const val RETRY_TIME = 1000L
    }

    /**
     * Sets playUrl to the same "view_qq" key that the rest of this class compares against
     * songListWrapper.currentMusicView to decide whether this player owns the current view.
     */
    init {
        playUrl = "view_qq"
        errorCode = 0
    }

    /**
     * Assigned only in initStrategy; reading it earlier throws, so duration reporting depends on
     * initStrategy having run.
     */
    lateinit var mContext: Context

    /**
     * Handle of the repeating progress task; null means no timer is running. Guarded by the
     * synchronized startTimer and stopTimer.
     */
    private var mScheduledFuture: ScheduledFuture<*>? = null
    /**
     * Counts automatic skips made by showPlayLimit; it is compared against maxPlayRetry and reset
     * to 0 when playback gives up or a usable media format arrives.
     */
    private var playRetryCount = 0
    private val maxPlayRetry = 2

    /**
     * Session markers used by updateProgress: 0 means no session has started yet, -1 means the
     * play-source report for the current session has already been sent, and any other value is the
     * progress position (ms) at which the session began.
     */
    var startTime: Long = 0
    var songId: String? = ""
    /**
     * Progress position where the current duration window began; playTime minus this value is the
     * listened span reported by reportPlayDuration.
     */
    private var playStartTime: Long = 0
    /**
     * Last observed progress position in ms, or -1 before the first tick; a drop of more than 3000
     * ms against it marks a seek backwards.
     */
    private var playTime: Long = -1
    private var currentSong: SongBean? = null
    /**
     * When non-null, syncSongInfo skips a song whose id equals it, so repeated callbacks for the
     * same song are handled once. It is cleared on pause-like states, when another view is active,
     * or on request.
     */
    private var lastSongId: String? = null
    private val mGson = Gson()
    /**
     * Wall-clock time of the last audio release in syncPlayInfoWhenSongChanged; -1 lets the first
     * song change release at once.
     */
    private var releaseTime: Long = -1
    /**
     * Consumed in handlePlayState when state 4 arrives: the player then skips to the next song and
     * the flag is cleared.
     */
    private var pendingResumeFlag = false  // set when the QQ app switches to an audition song

    /**
     * Minimum gap in ms between two releaseAudio calls triggered by song changes.
     */
    private val releaseIntervalMs = 1000L
    private val scheduledExecutor: ScheduledExecutorService =
        AppExecutors.getInstance().scheduledExecutor()

    /**
     * Listener handed to QPlayController.init; its callbacks translate low-level player
     * notifications into the same dispatchEvent and onStatusChanged calls used elsewhere in this
     * class.
     */
    private val playerListener: QqAidlListener = object : QqAidlListener {
        // Although named onError, this callback reports a start: it sends the start-play event,
        // status 1, and starts the progress timer.
        override fun onError(duration: String?) {
            LogUtil2.logAndFlush(
                TAG,
                "onStartPlay duration: $duration"
            )
            playListener?.dispatchEvent("key_onstartplay", null)
            statusListener?.onStatusChanged(1)
            startTimer()
        }

        // Clears the media-init flag and tells the audio socket to stop before reporting the
        // pause, then stops the progress timer so no further progress updates are sent.
        override fun onPause() {
            LogUtil2.logAndFlush(TAG, "onPause")
            MusicAudioHelper.setMediaInitFlag(false)
            MusicAudioHelper.notifyMusicSocketStop()
            playListener?.dispatchEvent("key_onpause", null)
            statusListener?.onStatusChanged(0)
            stopTimer()
        }

        // The bundle's "data" string is parsed as a Data.Song with Gson; a null or missing string
        // gives a null song, which syncSongInfo logs and ignores.
        override fun onMessage(bundle: Bundle?, isResetLastSongId: Boolean) {
            val curSongJson = bundle?.getString("data")
            LogUtil2.logAndFlush(
                TAG,
                "syncCurrentPlaySongInfo curSongJson=$curSongJson, isResetLastSongId=$isResetLastSongId"
            )
            // Clearing lastSongId first forces syncSongInfo to process the song even if its id
            // equals the last one handled.
            if (isResetLastSongId) {
                lastSongId = null
            }
            syncSongInfo(
                mGson.fromJson(
                    curSongJson,
                    Data.Song::class.java
                ), false
            )
        }
    }

    override fun isPlaying(): Boolean
        = QPlayController.isPlaying()

    /**
     * Maps the controller's raw play state to this strategy's state codes; for example a raw state
     * of 4 returns 3, and any value other than 10, 5, 4 or 6 returns 0.
     */
    override fun getState(): Int
        {
            return when (QPlayController.playState) {
                10 -> 1
                5 -> 2
                4 -> 3
                6 -> 4
                else -> 0
            }
        }

    // --- PlaybackStrategy Lifecycle ---

    override fun initStrategy(context: Context) {
        // Registers playerListener and this object as event listener before storing the context;
        // both registrations must happen before the player can report anything here.
        LogUtil2.logAndFlush(TAG, "initStrategy")
        QPlayController.init(playerListener)
        QPlayController.setEventListener(this)
        mContext = context
    }

    override fun onStart() {
        LogUtil2.logAndFlush(TAG, "selectStrategy")
    }

    override fun registerStatusListener(listener: PlayerCallback?) {
        LogUtil2.logAndFlush(TAG, "registerStatusListener")
        statusListener = listener
    }

    override fun registerPlayListener(listener: MusicEventListener?) {
        LogUtil2.logAndFlush(TAG, "registerLogicListener")
        playListener = listener
    }

    override fun bindService(listener: MusicPlayService.StrategyListener?) {
        LogUtil2.logAndFlush(TAG, "registerStrategyCommuListener")
        serviceCallback = listener
    }

    override fun execute(action: String, bundle: Bundle?): Bundle? {
        return handleExecute(action, bundle)
    }

    override fun dispatchAction(action: String, bundle: Bundle?, callback: PlaybackStrategy.ResultCallback?) {
        handleExecuteAsync(action, bundle, callback)
    }

    override fun onStop2() {
        LogUtil2.logAndFlush(TAG, "abandonStrategy")
    }

    /**
     * Status 0 pauses the player before the status is broadcast; every status, including 0, is
     * posted as "connect_status".
     */
    override fun setState(status: Int) {
        LogUtil2.logAndFlush(TAG, "onConnectStatusUpdate status=$status")
        if (status == 0) {
            QPlayController.pause()
        }
        postNotify(this, "connect_status", status)
    }

    // --- Command dispatch ---

    private fun handleExecute(action: String, bundle: Bundle?): Bundle? {
        // Unknown actions fall through the when and, like every handled action, produce a null
        // result.
        LogUtil2.logAndFlush(TAG, "handleExecute action:$action")

        when (action) {
            "CONTROL_PAUSE_SONG" -> {
                QPlayController.pause()
            }
            "CONTROL_KEY_STOP_SONG" -> {
                QPlayController.stop()
            }
            "CONTROL_PRE_SONG" -> {
                // Previous, next, play and select all require a bundle; with a null bundle they do
                // nothing. Missing keys default to no TTS and an empty TTS text.
                bundle?.let {
                    val callback = createPlayCallback()
                    val isPlayTTS = it.getBoolean("isPlayTTS", false)
                    val tts = it.getString("PlayTTS", "")
                    QPlayController.playPrevious(callback, isPlayTTS, tts)
                }
            }
            "CONTROL_NEXT_SONG" -> {
                bundle?.let {
                    val callback = createPlayCallback()
                    val isPlayTTS = it.getBoolean("isPlayTTS", false)
                    val tts = it.getString("PlayTTS", "")
                    QPlayController.playNext(callback, isPlayTTS, tts)
                }
            }
            "CONTROL_PLAY_SONG", "CONTROL_SELECT_SONG" -> {
                bundle?.let {
                    // The reset flag is applied before playing so that the sync triggered by the
                    // new song is not skipped as a duplicate.
                    val isResetLastSongId = it.getBoolean("isResetLastSongId", false)
                    if (isResetLastSongId) {
                        lastSongId = null
                    }
                    val isPlayTTS = it.getBoolean("isPlayTTS", false)
                    val tts = it.getString("PlayTTS", "")
                    playCurrentSong(isPlayTTS, tts)
                }
            }
            "VEHICLE_MUSIC_CONTROL" -> {
                // A null bundle gives a null status, which onVehicleControl ignores because it
                // matches neither 0 nor 1.
                val status = bundle?.getInt("VEHICLE_STATUS", 0)
                onVehicleControl(status)
            }
            "CONTROL_KEY_SILENT_MUSIC" -> {
                showPlayLimit()
            }
            "syncCurrentSong" -> {
                // Fetches the current song asynchronously; a null or absent result is dropped,
                // otherwise it is synced without the isSongPlay handling.
                QPlayController.getCurrentSongAsync(object : QqResultCallback {
                    override fun onCallback(any: Any?) {
                        val song = any as Data.Song?
                        song?.let {
                            syncSongInfo(it, false)
                        }
                    }
                })
            }
        }
        return null
    }

    /**
     * Does nothing when MusicDataManager has no current song. The start-play event and status 2
     * are sent before the play request, and audio focus is requested even if no song list wrapper
     * exists and nothing was sent to the player.
     */
    private fun playCurrentSong(flag: Boolean, tts: String?) {
        val currentSong = MusicDataManager.currentSong
        if (currentSong != null) {
            playListener?.dispatchEvent("key_onstartplay", null)
            statusListener?.onStatusChanged(2)

            val wrapper = MusicDataManager.songListWrapper
            if (wrapper != null) {
                QPlayController.playMusic(currentSong, wrapper.songList, flag, tts ?: "")
            }
            MusicAudioHelper.notifyMusicGetFocus()
        }
    }

    private fun onVehicleControl(status: Int?) {
        LogUtil2.logAndFlush(TAG, "onVehicleControl status=$status , isPlaying=${isPlaying()}")
        // Only 0 (pause) and 1 (play the current song without TTS) are acted on; any other value,
        // including null, is only logged.
        if (status == 0) {
            QPlayController.pause()
        } else if (status == 1) {
            playCurrentSong(false, "")
        }
    }

    /**
     * Callback for previous/next requests: a null result is ignored, and the result must otherwise
     * be a Boolean. Only true reports the start-play event and status 1; false changes nothing.
     */
    private fun createPlayCallback(): QqResultCallback {
        return object : QqResultCallback {
            override fun onCallback(any: Any?) {
                if (any == null) {
                    return
                }
                val isSuccess = any as Boolean
                if (isSuccess) {
                    playListener?.dispatchEvent("key_onstartplay", null)
                    statusListener?.onStatusChanged(1)
                }
            }
        }
    }

    /**
     * Asynchronous counterpart of handleExecute. Each branch answers through the caller's
     * callback, usually via wrapCallback; actions that need a bundle do nothing when it is null,
     * so the callback is never called.
     */
    private fun handleExecuteAsync(
        action: String,
        bundle: Bundle?,
        callback: PlaybackStrategy.ResultCallback?
    ) {
        LogUtil2.logAndFlush(TAG, "handleExecuteAsync action:$action")
        when (action) {
            "requestAlbumSongList" -> {
                bundle?.let {
                    QPlayController.fetchSongList(it, wrapCallback(callback))
                }
            }
            "requestAlbumList" -> {
                bundle?.let {
                    QPlayController.fetchFolderListByType(it, wrapCallback(callback))
                }
            }
            "requestSongCurrentTime" -> {
                // Current time, login state and total time pass the caller's callback straight to
                // QPlayController without adapting it.
                QPlayController.getCurrTimeAsync(callback)
            }
            "CONTROL_AUTH" -> {
                bundle?.let {
                    QPlayController.requestAuth(it, wrapCallback(callback))
                }
            }
            "requestLoginState" -> {
                QPlayController.requestLoginStateAsync(callback)
            }
            "CONTROL_SYNC" -> {
                // The reply must carry "key_code" as an Int or the cast throws. Any code other
                // than 1 is additionally counted as a statistics event.
                QPlayController.bindQQMusic(object : BundleCallback {
                    override fun onReturn(bundle: Bundle) {
                        callback?.let {
                            val code = bundle.get("key_code") as Int
                            it.onResult(code, bundle)
                        }
                        if (bundle.get("key_code") != 1) {
                            StatisticManager.onEvent("MUSIC_NEW_QQ_0023")
                        }
                    }
                })
            }
            "requestSongTotalTime" -> {
                QPlayController.getTotalTimeAsync(callback)
            }
            "requestUserAlbumSongList" -> {
                bundle?.let {
                    QPlayController.fetchUserSongList(it, wrapCallback(callback))
                }
            }
            "IS_SONG_FAV" -> {
                // A null bundle throws NullPointerException here; a bundle without a "songBean"
                // entry answers -1 with an empty Bundle instead of querying the player.
                if (bundle == null) {
                    throw NullPointerException()
                }
                val songBean = bundle.getSerializable("songBean") as SongBean?
                if (songBean == null) {
                    callback?.onResult(-1, Bundle())
                    return
                }
                val bundle2 = Bundle()
                LogUtil2.logAndFlush(TAG, "fav mid=${songBean.mid}, name=${songBean.name}")
                // Builds one-element mid and type lists for the single song, with the type sent as
                // its string form.
                bundle2.putStringArrayList("midList", arrayListOf(songBean.mid))
                bundle2.putStringArrayList("typeList", arrayListOf(songBean.type.toString()))
                QPlayController.isFavouriteMid(bundle2, wrapCallback(callback))
            }
            "requestUserAlbumList" -> {
                bundle?.let {
                    QPlayController.fetchUserFolderList(it, wrapCallback(callback))
                }
            }
            "SET_SONG_FAV" -> {
                // A missing bundle or song answers -1 immediately, so the bundle?.let below always
                // runs with a non-null bundle.
                val favSong = bundle?.getSerializable("songBean") as SongBean?
                if (favSong == null) {
                    callback?.onResult(-1, Bundle())
                    return
                }
                bundle?.let {
                    val bundle2 = Bundle()
                    LogUtil2.logAndFlush(TAG, "song mid=${favSong.mid}, id=${favSong.id}, name=${favSong.name}")
                    val favParam = ArrayList<String>()
                    // The list sent as "midList" holds the song's id field, or an empty string
                    // when the id is null.
                    favParam.add(favSong.id ?: "")
                    bundle2.putStringArrayList("midList", favParam)
                    // Only "add" and "remove" are handled; any other or missing value sends
                    // nothing and never calls the caller's callback.
                    val setFav = it.getString("setFav")
                    if (setFav == "add") {
                        // After the reply, the current song is re-sent to the status listener and
                        // its cover reloaded whatever the code; only code 0 also posts the
                        // favourite notifications and the statistics event.
                        QPlayController.addToFavourite(bundle2, object : BundleCallback {
                            override fun onReturn(bundle2: Bundle) {
                                callback?.let { cb ->
                                    val code = bundle2.get("code") as Int
                                    cb.onResult(code, bundle2)
                                }
                                // Uses MusicDataManager.currentSong, not favSong, so the listener
                                // refresh concerns whichever song is current when the reply
                                // arrives.
                                MusicDataManager.currentSong?.let { song ->
                                    statusListener?.updateSong(song, false)
                                }
                                loadSongBitmap(MusicDataManager.currentSong)
                                // Compares the boxed value from the Bundle with 0, so a missing or
                                // non-Int "code" is treated as failure here.
                                if (bundle2.get("code") == 0) {
                                    postNotify(this, "add_song_to_fav", favSong)
                                    postNotify(this, "update_fav_size", null)
                                    StatisticManager.onEvent("MUSIC_NEW_QQ_0012")
                                }
                            }
                        })
                    } else if (setFav == "remove") {
                        // Mirrors the "add" branch, posting the removal notification and its own
                        // statistics event on code 0.
                        QPlayController.removeFromFavourite(bundle2, object : BundleCallback {
                            override fun onReturn(bundle2: Bundle) {
                                callback?.let { cb ->
                                    val code = bundle2.get("code") as Int
                                    cb.onResult(code, bundle2)
                                }
                                MusicDataManager.currentSong?.let { song ->
                                    statusListener?.updateSong(song, false)
                                }
                                loadSongBitmap(MusicDataManager.currentSong)
                                if (bundle2.get("code") == 0) {
                                    postNotify(this, "remove_song_from_fav", favSong)
                                    postNotify(this, "update_fav_size", null)
                                    StatisticManager.onEvent("MUSIC_NEW_QQ_0013")
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Adapts a ResultCallback to a BundleCallback, and the "code" entry must be an Int. With a
     * null callback the result is dropped.
     */
    private fun wrapCallback(callback: PlaybackStrategy.ResultCallback?): BundleCallback {
        return object : BundleCallback {
            override fun onReturn(bundle: Bundle) {
                callback?.let {
                    val responseCode = bundle.get("code") as Int
                    it.onResult(responseCode, bundle)
                }
            }
        }
    }

    // --- EventListener2 ---

    override fun onEvent(event: String, extra: Bundle?) {
        LogUtil2.logAndFlush(TAG, "QQEventListener onEvent event=$event , extra=$extra")
        // Only the exact string "1" in "is_custom_data" routes the event to handleStatusEvent; a
        // missing, empty or other value goes to handleEvent.
        val isCustomData = extra?.getString("is_custom_data")
        if (!isCustomData.isNullOrEmpty() && isCustomData == "1") {
            handleStatusEvent(event, extra)
        } else {
            handleEvent(event, extra)
        }
    }

    /**
     * The only custom event handled is "show_normal_status_ui", which reports a pause (event and
     * status 0) without touching the timer.
     */
    private fun handleStatusEvent(event: String, bundle: Bundle?) {
        if (event == "show_normal_status_ui") {
            LogUtil2.logAndFlush(TAG, "-- EVENT_SHOW_NORMAL_STATUS_UI --")
            playListener?.dispatchEvent("key_onpause", null)
            statusListener?.onStatusChanged(0)
        }
    }

    private fun handleEvent(event: String, bundle: Bundle?) {
        // Events not listed here are ignored. Play-mode and play-state events are dropped while
        // isOtherSourcePlaying reports true, so another source's session is not overwritten.
        when (event) {
            "API_EVENT_PLAY_SONG_CHANGED" -> syncPlayInfoWhenSongChanged(bundle)
            "API_EVENT_PLAY_MODE_CHANGED" -> {
                if (isOtherSourcePlaying()) {
                    LogUtil2.logAndFlush(
                        TAG,
                        "playMode direct return by other source , isSearchQQMusicYet=${MusicController.isQQSearchPending}"
                    )
                } else {
                    val playMode = bundle?.getInt("playMode")
                    if (playMode != null) {
                        QPlayController.syncPlayModeFromQQ(playMode)
                    }
                }
            }
            "API_EVENT_SONG_FAVORITE_STATE_CHANGED" -> {
                // Gson yields null for a missing "song" string, so every field below uses safe
                // calls and the SongBean is built even then, with null fields and isAudition
                // false.
                val json = bundle?.getString("song")
                LogUtil2.logAndFlush(TAG, "API_EVENT_SONG_FAVORITE_STATE_CHANGED curSongJson=$json")
                val dataSong = mGson.fromJson(json, Data.Song::class.java)
                val song = SongBean().apply {
                    id = dataSong?.id
                    mid = dataSong?.mid
                    name = dataSong?.title
                    albumName = dataSong?.album?.title
                    albumId = dataSong?.album?.id?.toString()
                    albumArtistId = dataSong?.singer?.id?.toString()
                    albumArtistName = dataSong?.singer?.title
                    coverUrl = dataSong?.album?.coverUri
                    isAudition = dataSong?.isAudition ?: false
                    dataSong?.let { duration = it.duration.toLong() }
                }
                // The generic refresh notifications are posted before the specific add or remove
                // notification carrying the song.
                postNotify(this, "fav_state_changed", null)
                postNotify(this, "update_fav_size", null)
                val isFavorite = bundle?.getBoolean("isFavorite")
                LogUtil2.logAndFlush(TAG, "API_EVENT_SONG_FAVORITE_STATE_CHANGED isFavorite=$isFavorite")
                // A missing "isFavorite" is read as false by getBoolean and treated as a removal.
                val msgWhat = if (isFavorite == true)
                    "add_song_to_fav"
                else
                    "remove_song_from_fav"
                postNotify(this, msgWhat, song)
            }
            "API_EVENT_PLAY_STATE_CHANGED" -> {
                if (isOtherSourcePlaying()) {
                    LogUtil2.logAndFlush(
                        TAG,
                        "playState direct return by other source , isSearchQQMusicYet=${MusicController.isQQSearchPending}"
                    )
                } else {
                    // getInt returns 0 when "playState" is absent, which handlePlayState treats as
                    // a stop state; only a null bundle yields null.
                    val playState = bundle?.getInt("playState")
                    LogUtil2.logAndFlush(
                        TAG,
                        "playState=$playState, is play:${MusicDataManager.currentSong?.isPlaying}"
                    )
                    handlePlayState(playState)
                }
            }
            "API_EVENT_LOGIN_STATE_CHANGED" -> {
                // Login state is applied only when the bundle exists; a logout also resets
                // controller state before "login_state_change" is posted.
                val isLogin = bundle?.getBoolean("isLogin")
                if (isLogin != null) {
                    QPlayController.setLogin(isLogin)
                    if (!isLogin) {
                        QPlayController.updateStateForLogout()
                    }
                    postNotify(this, "login_state_change", null)
                }
            }
            "API_EVENT_MEDIA_INFO_CHANGED" -> {
                // Each branch that does not hand the PCM file descriptor to QPlayAudioTrackManager
                // closes it, so the descriptor received with the event is not left open.
                val mediaInfo = bundle?.getParcelable<Data.MediaInfo>("mediaInfo")
                if (mediaInfo != null) {
                    // Audio formats of 3 or higher are refused only while GalderaCoreUtil reports
                    // a connection; the play-limit flow then decides whether to skip or pause.
                    if (mediaInfo.audioFormat >= 3 && GalderaCoreUtil.isConnected()) {
                        LogUtil2.logAndFlush(
                            TAG,
                            "API_EVENT_MEDIA_INFO_CHANGED mediaInfo changed>>>>>>>>>>>33333333>>>>>>>>>",
                            ", sampleRateInHz:" + mediaInfo.sampleRateInHz + ", audioFormat:" + mediaInfo.audioFormat,
                            ", channelConfig:" + mediaInfo.channelConfig
                        )
                        bundle?.getParcelable<ParcelFileDescriptor>("pcmFileDescriptor")?.close()
                        showPlayLimit()
                    } else {
                        // A usable format ends any retry sequence: the retry counter and the
                        // silenced song id are cleared before the format is compared.
                        playRetryCount = 0
                        QPlayController.setSilentSongId(null)
                        // When sample rate, format and channel configuration all match the stored
                        // info, the existing stream is kept and the new descriptor is closed.
                        if (isSameMediaInfo(mediaInfo)) {
                            bundle?.getParcelable<ParcelFileDescriptor>("pcmFileDescriptor")?.close()
                            return
                        }
                        LogUtil2.logAndFlush(
                            TAG,
                            "API_EVENT_MEDIA_INFO_CHANGED for mediaInfo changed",
                            ", sampleRateInHz:" + mediaInfo.sampleRateInHz + ", audioFormat:" + mediaInfo.audioFormat,
                            ", channelConfig:" + mediaInfo.channelConfig
                        )
                        // The new format is stored first so that the next event can be compared
                        // against it, then the audio track is prepared with the reported sample
                        // rate and the PCM stream is started if a descriptor was supplied.
                        QPlayController.setMediaInfo(mediaInfo)
                        QPlayAudioTrackManager.initData(mediaInfo.sampleRateInHz, 12, 2)
                        val parcelFileDescriptor = bundle?.getParcelable<ParcelFileDescriptor>(
                            "pcmFileDescriptor"
                        )
                        LogUtil2.logAndFlush(
                            TAG,
                            "API_EVENT_MEDIA_INFO_CHANGED----------------parcelFileDescriptor=$parcelFileDescriptor"
                        )
                        if (parcelFileDescriptor != null) {
                            QPlayAudioTrackManager.startPlayByFileDescriptor(parcelFileDescriptor)
                            LogUtil2.logAndFlush(TAG, "API_EVENT_MEDIA_INFO_CHANGED end---------->>>>>>>>>>>>>")
                        }
                    }
                }
            }
            "API_EVENT_AUDIO_FOCUS_CHANGED" -> {
                LogUtil2.logAndFlush(TAG, "API_EVENT_AUDIO_FOCUS_CHANGED")
                LogUtil2.logAndFlush(TAG, "focusStatus=${bundle?.getInt("focusChange")}")
            }
        }
    }

    private fun handlePlayState(playState: Int?) {
        // States 6, 5 and 0 count as stopped: the timer stops and lastSongId is cleared so the
        // next song is always synced. State 4 counts as playing; any other state, or null, is
        // ignored.
        if (playState == 6 || playState == 5 || playState == 0) {
            stopTimer()
            lastSongId = null
            playListener?.dispatchEvent("key_onpause", null)
            statusListener?.onStatusChanged(0)
        } else if (playState == 4) {
            val wrapper = MusicDataManager.songListWrapper
            // In the leisure view or while a third-party source is active, the current song is
            // pulled and synced with isSongPlay true, which switches the stored view to "view_qq".
            // For a third-party source lastSongId is cleared first so the sync is not skipped.
            if (wrapper?.currentMusicView == "view_leisure" || ThirdPartyMusicController.isThirdPartySource()) {
                if (ThirdPartyMusicController.isThirdPartySource()) {
                    lastSongId = null
                }
                syncSongInfo(QPlayController.getCurrentSong(), true)
            }
            startTimer()
            playListener?.dispatchEvent("key_onstartplay", null)
            statusListener?.onStatusChanged(1)
            // Completes the audition handling begun in syncPlayInfoWhenSongChanged: once playback
            // starts, the player moves to the next song and the voice flag is cleared.
            if (pendingResumeFlag) {
                QPlayController.playNextSong(true, "", null)
                pendingResumeFlag = false
                MusicController.isFromVoice = false
            }
        }
    }

    private fun showPlayLimit() {
        // Nothing is shown unless a song list exists. Example with maxPlayRetry 2 and a list of
        // five songs: the first two refusals skip ahead (count 0 to 1, then 1 to 2); the third
        // pauses, resets the count to 0 and silences the current song id.
        val wrapper = MusicDataManager.songListWrapper
        if (wrapper?.hasSongList() == true) {
            var messageResId = R.string.qq_music_limit
            NotifyHelper.notifyByResId(
                true, messageResId, messageResId,
                object : NotifyHelper.ResultCallback {
                    override fun onResult() {
                        // Re-reads the song list when the first notice finishes, because it may
                        // have changed while the notice was shown; a null wrapper ends the flow.
                        val songList = MusicDataManager.songListWrapper?.songList ?: return
                        if (songList.size > 1 && playRetryCount < maxPlayRetry) {
                            messageResId = R.string.limit_switch
                            NotifyHelper.notifyByResId(true, messageResId, messageResId,
                                object : NotifyHelper.ResultCallback {
                                    override fun onResult() {
                                        // The counter is increased only after the second notice
                                        // completes, just before skipping to the next song without
                                        // TTS.
                                        playRetryCount++
                                        MusicController.nextSong(false, null)
                                        QPlayController.setSilentSongId(null)
                                    }
                                })
                        } else {
                            // With a single song or the retry limit reached, playback pauses and
                            // the current song id is handed to setSilentSongId.
                            MusicController.pause(false)
                            playRetryCount = 0
                            MusicDataManager.currentSong?.let {
                                QPlayController.setSilentSongId(it.id)
                            }
                        }
                    }
                })
        }
    }

    private fun isSameMediaInfo(mediaInfo: Data.MediaInfo): Boolean {
        // With no stored media info the result is false, so the first format always sets up a
        // stream.
        if (QPlayController.getMediaInfo() == null) {
            return false
        }
        return mediaInfo.sampleRateInHz == QPlayController.getMediaInfo()?.sampleRateInHz &&
                mediaInfo.audioFormat == QPlayController.getMediaInfo()?.audioFormat &&
                mediaInfo.channelConfig == QPlayController.getMediaInfo()?.channelConfig
    }

    /**
     * Accessors for releaseTime, the throttle timestamp used by syncPlayInfoWhenSongChanged.
     */
    fun setReleaseTime(releaseTime: Long) {
        this.releaseTime = releaseTime
    }

    fun getReleaseTime(): Long = releaseTime

    private fun syncPlayInfoWhenSongChanged(bundle: Bundle?) {
        // A null bundle or missing "playSong" parses to a null song; syncSongInfo then ignores it
        // and the id checks below take the first branch.
        val curSongJson = bundle?.getString("playSong")
        LogUtil2.logAndFlush(TAG, "syncPlayInfoWhenSongChanged curSongJson=$curSongJson")
        val dataSong = mGson.fromJson(curSongJson, Data.Song::class.java)
        syncSongInfo(dataSong, false)
        LogUtil2.logAndFlush(
            TAG,
            "syncPlayInfoWhenSongChanged QPlayController.isPlaying()=${QPlayController.isPlaying()}",
            ", id=${dataSong?.id}, songId=${QPlayController.songId}, isAudition=${dataSong?.isAudition}",
            ", currentView=${MusicDataManager.songListWrapper?.currentMusicView}, releaseTime:${releaseTime}"
        )
        // The controller's songId is updated unless the new song is an audition song with a
        // different id; in that case it is left unchanged and pendingResumeFlag is set so that
        // handlePlayState skips ahead once playback starts.
        if (dataSong?.id == null || dataSong.id == QPlayController.songId || !dataSong.isAudition) {
            QPlayController.songId = dataSong?.id
        } else {
            pendingResumeFlag = true
        }
        val wrapper = MusicDataManager.songListWrapper
        // Releases audio at most once per releaseIntervalMs while "view_qq" is current. Example:
        // with releaseTime 10000, a change at 10800 does nothing, while one at 11200 releases and
        // sets releaseTime to 11200. The timestamp is updated even when the MixConfig check skips
        // the release.
        if (wrapper?.currentMusicView == "view_qq" && System.currentTimeMillis() - releaseTime > releaseIntervalMs) {
            LogUtil2.logAndFlush("MusicController", "syncPlayInfoWhenSongChanged releaseAudio+++++++++++++++++")
            val mixConfig = MixConfig.getInstance()
            if (!mixConfig.isMix4Samsung()) {
                MusicAudioHelper.releaseAudio()
            }
            releaseTime = System.currentTimeMillis()
        }
    }

    private fun syncSongInfo(dataSong: Data.Song?, isSongPlay: Boolean) {
        // Central song sync. It returns early for another active source, a repeated id or a null
        // song; otherwise it publishes a one-song list at once, replaces it with the player's full
        // play list when that arrives, and reconciles the play state.
        LogUtil2.logAndFlush(
            TAG,
            "current play source is: ${MusicDataManager.songListWrapper?.currentMusicView}, isSongPlay=$isSongPlay , isSearchQQMusicYet=${MusicController.isQQSearchPending}"
        )
        // While another source owns playback, only a pending search still publishes the song
        // details; the list and play state are left alone.
        if (isOtherSourcePlaying()) {
            if (MusicController.isQQSearchPending) {
                updateSongBean(dataSong)
            }
            LogUtil2.logAndFlush(
                TAG,
                "directly return time=${QPlayController.getPauseTimestamp()}",
                ", view=${MusicDataManager.songListWrapper?.currentMusicView} , ",
                "isSearchQQMusicYet=${MusicController.isQQSearchPending}, mLastSongId=$lastSongId"
            )
            return
        }
        // Entering this path from the leisure view asks the service to pause that view directly.
        if (MusicDataManager.songListWrapper?.currentMusicView == "view_leisure") {
            serviceCallback?.onControl(2, 1, "pause_direct", null)
        }
        // Outside "view_qq" the duplicate guard is dropped, so the song is always processed when
        // playback comes from another view.
        if (MusicDataManager.songListWrapper?.currentMusicView != "view_qq") {
            lastSongId = null
            LogUtil2.logAndFlush(TAG, "set mLastSongId to null")
        }
        if (lastSongId != null && dataSong?.id == lastSongId) {
            LogUtil2.logAndFlush(TAG, "already callback, needn't do more times")
            return
        } else {
            // Checked after the duplicate test: a null song with a null lastSongId also ends here.
            if (dataSong == null) {
                LogUtil2.logAndFlush(TAG, "syncSongInfo song is null")
                return
            }
            // isSongPlay true marks this player as the active source: third-party reception is
            // stopped and "view_qq" is stored as both the current view and the view tag.
            if (isSongPlay) {
                if (ThirdPartyMusicController.isThirdPartySource()) {
                    ThirdPartyMusicController.stopReceive()
                }
                MusicPreference.currentMusicView = "view_qq"
                MusicPreference
                    ._viewtag = MusicPreference.currentMusicView
            }
            // Publishes a one-song list immediately so the UI has the current song before the
            // asynchronous play-list reply; that reply replaces it.
            val songBeans = mutableListOf<SongBean>()
            val songBean = SongBean().apply {
                id = dataSong.id
                name = dataSong.title
                albumName = dataSong.album.title
                albumArtistName = dataSong.singer.title
                albumId = dataSong.album.id.toString()
                coverUrl = dataSong.album.coverUri
                isAudition = dataSong.isAudition
            }
            songBeans.add(songBean)
            updateQqMusicListAndSong(songBeans, dataSong)
            val bundle = Bundle()
            bundle.putInt("page", 0)
            // Requests the first page (page 0) of the play list; only a "code" of 0 is used, and
            // the JSON array is mapped to SongBeans with the same fields as the one-song list.
            QPlayController.getPlayList(bundle, object : BundleCallback {
                override fun onReturn(bundle: Bundle) {
                    if (bundle.get("code") == 0) {
                        val data = bundle.getString("data")
                        LogUtil2.logAndFlush(TAG, "getPlayList json=$data")
                        val parser = JsonParser()
                        // Parses "data" as a JSON array; each element becomes a Data.Song through
                        // Gson before being copied into a SongBean.
                        val jsonArray = parser.parse(data).asJsonArray
                        LogUtil2.logAndFlush(TAG, "getPlayList size=${jsonArray.size()}")
                        val songList = mutableListOf<SongBean>()
                        jsonArray.forEach { jsonElement ->
                            val song =
                                mGson.fromJson(jsonElement, Data.Song::class.java)
                            LogUtil2.logAndFlush(
                                TAG,
                                "getPlayList id=${song.id} , name=${song.title}, mid=${song.album.id}"
                            )
                            val songBean = SongBean().apply {
                                id = song.id
                                name = song.title
                                albumName = song.album.title
                                albumArtistName = song.singer.title
                                albumId = song.album.id.toString()
                                coverUrl = song.album.coverUri
                                isAudition = song.isAudition
                            }
                            songList.add(songBean)
                        }
                        // The second publish keeps the song passed to syncSongInfo as the current
                        // song, with the full list as its context.
                        updateQqMusicListAndSong(songList, dataSong)
                    }
                }
            })
            // Reconciles the play state with the player's reported code; handlePlayState runs only
            // when the code differs from the stored state, which is updated first.
            QPlayController.getPlaybackCodeAsync(object : QqResultCallback {
                override fun onCallback(any: Any?) {
                    val state = any as Int?
                    LogUtil2.d(TAG, "playbackState:$state")
                    if (state != null) {
                        val currentState = QPlayController.playState
                        // Storing the new state before handlePlayState keeps a repeated reply with
                        // the same code from handling the state twice.
                        if (state != currentState) {
                            QPlayController.playState = state
                            handlePlayState(state)
                        }
                    }
                }
            })
        }
    }

    private fun updateQqMusicListAndSong(
        list: List<SongBean>,
        dataSong: Data.Song?
    ) {
        // Requires a non-empty list, because the first element supplies the album name and,
        // outside "view_qq", the album id.
        LogUtil2.logAndFlush(TAG, "updateQQMusicListAndSong")
        // Inside "view_qq" the existing wrapper's album id is kept, so a play-list refresh does
        // not change which album the session belongs to; otherwise the first song's album id is
        // used.
        var albumId: String? = null
        if (MusicDataManager.songListWrapper != null && MusicDataManager.songListWrapper?.currentMusicView == "view_qq") {
            albumId = MusicDataManager.songListWrapper?.albumId
        } else {
            val id = list[0].albumId
            if (id != null) {
                albumId = id
            }
        }
        // When no album id can be found, the wrapper is set to null rather than keeping the
        // previous one.
        MusicDataManager.songListWrapper = (
            if (albumId != null) SongListWrapper(
                list,
                albumId,
                list[0].albumName, "view_qq"
            ) else null
        )
        updateSongBean(dataSong)
    }

    private fun isOtherSourcePlaying(): Boolean {
        // Example: if the player paused at time T, an event at T+1500 ms while the leisure view is
        // current counts as another source; at T+2500 ms, or outside that view, only the
        // pending-search and daily-random flags decide. A timestamp of -1 skips the time check.
        if (QPlayController.getPauseTimestamp() != -1L && System.currentTimeMillis() - QPlayController.getPauseTimestamp() <= 2000) {
            val wrapper = MusicDataManager.songListWrapper
            if (wrapper?.currentMusicView == "view_leisure") {
                return true
            }
        }
        return MusicController.isQQSearchPending || DcsMusicController.dailyRandomPending
    }

    private fun updateSongBean(dataSong: Data.Song?) {
        // Builds the current SongBean with null-safe reads, so a null song still produces a bean
        // with null fields, isAudition false and the default duration.
        val song = SongBean().apply {
            id = dataSong?.id
            mid = dataSong?.mid
            name = dataSong?.title
            albumName = dataSong?.album?.title
            albumId = dataSong?.album?.id?.toString()
            albumArtistId = dataSong?.singer?.id?.toString()
            albumArtistName = dataSong?.singer?.title
            coverUrl = dataSong?.album?.coverUri
            lastSongId = id
            isAudition = dataSong?.isAudition ?: false
            // The duration is copied only when the song exists, converted to Long from the
            // player's value.
            dataSong?.let { duration = it.duration.toLong() }
        }
        // The song is sent to the play listener, the status listener and the cover loader,
        // followed by play-mode sync, a lyric request and a recent-list refresh delayed by 3000
        // ms.
        playListener?.dispatchEvent("key_update_song", Bundle().apply {
            putSerializable("value_key_song", song)
        })
        statusListener?.updateSong(song)
        loadSongBitmap(song)
        QPlayController.syncPlayMode()
        requestLyric(dataSong)
        postNotifyDelay(this, "request_recent_song_list", null, 3000L)
    }

    private fun requestLyric(dataSong: Data.Song?) {
        // Requests lyrics by song id, sending a null id when no song is known.
        QPlayController.getLyricWithId(Bundle().apply {
            putString("songId", dataSong?.id)
        }, object : BundleCallback {
            override fun onReturn(bundle: Bundle) {
                val code = bundle.get("code")
                // On code 0 the lyric text is parsed and stored as the current song detail, which
                // stays null when the song id is null, before "lrc_refresh" is posted.
                if (code == 0) {
                    val data = bundle.get("data")
                    LogUtil2.logAndFlush(TAG, "getLyricWithId json=$data")
                    val list = LeisureRepos.parseLyric(data as String?)
                    statusListener?.updatePlayList(list)
                    val lrcResponse = dataSong?.id?.let { LrcResponse(it, list) }
                    MusicDataManager.currentSongDetail = lrcResponse
                    postNotify(this, "lrc_refresh", null)
                } else {
                    // Any other code is forwarded to onIndexChanged and must be an Int, or the
                    // cast throws.
                    statusListener?.onIndexChanged(code as Int)
                }
            }
        })
    }

    fun getPlayerListener(): QqAidlListener = playerListener

    /**
     * Synchronized with startTimer because updateProgress calls stopTimer from the executor thread
     * while events call both from other threads. cancel(true) interrupts a run in progress.
     */
    @Synchronized
    private fun stopTimer() {
        LogUtil2.logAndFlush(TAG, "stopTimer")
        if (mScheduledFuture != null) {
            mScheduledFuture?.cancel(true)
        }
        mScheduledFuture = null
    }

    /**
     * Does not restart a running timer: the task is scheduled only when no future is stored, and
     * then runs every RETRY_TIME ms after an initial delay of RETRY_TIME.
     */
    @Synchronized
    private fun startTimer() {
        LogUtil2.logAndFlush(TAG, "startTimer mScheduledExecutor:$scheduledExecutor")
        var scheduledFuture = mScheduledFuture
        if (scheduledFuture == null) {
            scheduledFuture = scheduledExecutor.scheduleAtFixedRate(
                Runnable {
                    // Catching each exception keeps the repeating task alive, because a task of
                    // scheduleAtFixedRate that throws is not run again.
                    try {
                        LogUtil2.v(TAG, "start scheduledTask--------->")
                        updateProgress()
                    } catch (e: Exception) {
                        LogUtil2.logAndFlush(TAG, "scheduledTask error=$e")
                        LogUtil2.logAndFlush(
                            TAG,
                            Log.getStackTraceString(e)
                        )
                    }
                },
                RETRY_TIME,
                RETRY_TIME,
                TimeUnit.MILLISECONDS
            )
        }
        mScheduledFuture = scheduledFuture
        // Runs on every call, whether or not a new timer was scheduled.
        if (MusicPreference.lastMusic != null) {
            MusicController.onRelease()
        }
    }

    private fun updateProgress() {
        // Publishes total and current time to MusicDataManager on every tick, truncated to Int.
        val totalTime = QPlayController.getTotalTime()
        val currTime = QPlayController.getCurrTime()
        MusicDataManager.totalTime = totalTime.toInt()
        MusicDataManager.currentIndex = currTime.toInt()
        // A total of -1 while the current song is not marked playing stops the timer, but the
        // session tracking below still runs for this tick.
        if (totalTime == -1L && MusicDataManager.currentSong?.isPlaying != true) {
            stopTimer()
        } else {
            statusListener?.updateProgress(totalTime.toInt(), currTime.toInt())
        }
        val song = MusicDataManager.currentSong
        LogUtil2.v(
            TAG,
            "startTime=",
            startTime,
            "songId=",
            songId,
            "currentSongId=",
            song?.id,
            "playTime=",
            playTime
        )
        // The first tick (startTime 0) or a change of song id starts a new session: the previous
        // span is reported and the window restarts at the current position. Within the same song
        // only a backward jump resets the window.
        if (startTime != 0L && songId == song?.id) {
            // progress jumped back by more than 3s: treat as a new listening session
            if (song?.id == songId && playTime > 3000 + currTime && playTime != -1L) {
                // Example: playTime 60000 and currTime 2000 means a jump back of 58000 ms, so the
                // span since playStartTime is reported and both markers restart at 2000.
                reportPlayDuration()
                playStartTime = currTime
                startTime = currTime
            }
        } else {
            reportPlayDuration()
            startTime = currTime
            playStartTime = startTime
        }
        // Updated after the comparison above, so the next tick compares against this tick's song.
        songId = song?.id
        currentSong = song
        // Example: a session starting at 500 ms reports its play source once currTime passes 3500;
        // startTime then becomes -1, so it is not reported again until a new session starts.
        if (currTime > 3000 + startTime && startTime != -1L) {
            reportPlaySource()
            startTime = -1L
        }
        // Saved last, so the next tick can detect a backward jump and reportPlayDuration measures
        // up to this position.
        playTime = currTime
        DailyMusicRecorder.recordDailyMusic()
    }

    private fun getStatisticId(albumId: String?): String {
        // Only the three listed album ids have a per-album statistics id; any other id returns an
        // empty string.
        return when (albumId) {
            "LAST_PLAYLIST" -> "MUSIC_NEW_QQ_0009"
            "FAVOURITE_ALBUM_ID" -> "MUSIC_NEW_QQ_0008"
            "LOCAL_MUSIC" -> "MUSIC_NEW_QQ_0007"
            else -> ""
        }
    }

    private fun reportPlaySource() {
        // The three named albums are counted at most once per user per day; every call still sends
        // the general play-source events below.
        val albumId = MusicDataManager.songListWrapper?.albumId
        if (albumId == "LOCAL_MUSIC" || albumId == "FAVOURITE_ALBUM_ID" || albumId == "LAST_PLAYLIST") {
            // A missing account token is stored as an empty string, so all users without one share
            // a single entry.
            var bduss = NaviAccountUtils.getInstance().syncGetBduss()
            if (bduss == null) {
                bduss = ""
            }
            val currentTimeMillis = System.currentTimeMillis()
            // each user is counted once per album per day
            if (DateUtils.isSameDay(
                    Date(currentTimeMillis),
                    Date(MusicPreference.getMusicTime(albumId))
                )
            ) {
                // Example: on the same day as the stored album time, a user already recorded is
                // not counted again; on a later day the user list is cleared and the current user
                // is recorded and counted.
                if (!MusicPreference.containsMusicUser(
                        albumId,
                        bduss
                    )
                ) {
                    MusicPreference
                        .addMusicUser(albumId, bduss)
                    StatisticManager.onEvent(getStatisticId(albumId))
                }
            } else {
                MusicPreference.clearMusicUsers(albumId)
                MusicPreference
                    .addMusicUser(albumId, bduss)
                StatisticManager.onEvent(getStatisticId(albumId))
            }
            // The album time is refreshed on every report, which keeps the same-day check relative
            // to the latest play.
            MusicPreference
                .setMusicTime(albumId, currentTimeMillis)
        }
        // Sent for every album, including albums outside the three named ones, with the wrapper's
        // album id and name, which may be null.
        StatisticManager.onEvent("MUSIC_NEW_QQ_0015", "", mapOf(
            "albumId" to MusicDataManager.songListWrapper?.albumId,
            "albumName" to MusicDataManager.songListWrapper?.albumName
        ))
        StatisticManager.onEvent("MUSIC_NEW_QQ_0002")
        StatisticManager.onEvent("MUSIC_NEW_0001")
        TouchMessageDispatcher.dispatchWithCode(CommonParams.MSG_MAIN_TIPS_NEW_SONG, 43985)
    }

    private fun reportPlayDuration() {
        // Reports nothing before the first tick, when the span is 3000 ms or shorter, or when no
        // song was tracked. Example: playStartTime 500 and playTime 3400 give 2900 ms, so nothing
        // is sent.
        if (playTime == -1L || playTime - playStartTime <= 3000 || currentSong == null) {
            return
        }
        // The span is converted to Int milliseconds and used for every event below.
        val duration = (playTime - playStartTime).toInt()
        StatisticManager.onEventDuration(
            mContext,
            "MUSIC_NEW_QQ_0016",
            MusicDataManager.songListWrapper?.albumName,
            duration
        )
        StatisticManager.onEventDuration(
            mContext,
            "MUSIC_NEW_QQ_0003",
            "音乐播放时长",
            duration
        )
        StatisticManager.onEventDuration(
            mContext,
            "MUSIC_NEW_0002",
            "每天播放歌曲的时长",
            duration
        )
        // This extra duration event is sent only while GalderaCoreUtil reports no connection.
        if (!GalderaCoreUtil.isConnected()) {
            StatisticManager.onEventDuration(
                mContext,
                "MUSIC_NEW_0003",
                "单机每天播放歌曲的时长",
                duration
            )
        }
        // The detailed event reports durations in whole seconds: for example 65432 ms listened
        // gives "65", and the song's duration is divided the same way.
        val listenedMs = duration.toLong()
        StatisticManager.onEventDuration(
            "PLAY_MUSIC_NEW_0001",
            "场景推荐",
            listenedMs,
            mapOf(
                Pair("author", currentSong?.albumArtistName),
                Pair("source", "1"),
                Pair("title", currentSong?.name),
                Pair("album", currentSong?.albumName),
                Pair("audio_id", currentSong?.id),
                Pair("conn", GalderaCoreUtil.isConnected().toString()),
                Pair(
                    "duration_all",
                    currentSong?.let { it.duration / 1000L }.toString()
                ),
                Pair(
                    "duration_listened",
                    (listenedMs / 1000L).toString()
                ),
                Pair("mid", currentSong?.mid)
            )
        )
    }

    /**
     * Accessors for the session state used by updateProgress and reportPlayDuration; changing them
     * from outside alters the next duration report.
     */
    fun setPlayStartTime(playStartTime: Long) {
        this.playStartTime = playStartTime
    }

    fun getPlayStartTime(): Long = playStartTime

    fun setPlayTime(playTime: Long) {
        this.playTime = playTime
    }

    fun getPlayTime(): Long = playTime

    fun getCurrentSong(): SongBean? = currentSong

    fun setCurrentSong(song: SongBean?) {
        currentSong = song
    }

    private fun loadSongBitmap(song: SongBean?) {
        LogUtil2.logAndFlush(TAG, "getSongBitmap song= $song")
        // Runs on the IO dispatcher; a null song or null cover URL does nothing, otherwise the URL
        // is passed to statusListener.onErrorMessage.
        GlobalScope.launch(Dispatchers.IO) {
            song?.let {
                it.coverUrl?.let { path ->
                    statusListener?.onErrorMessage(path)
                }
            }
        }
    }

    /**
     * Accessors for the skip counter used by showPlayLimit; maxPlayRetry is fixed at 2.
     */
    fun getPlayRetryCount(): Int = playRetryCount

    fun setPlayRetryCount(playRetryCount: Int) {
        this.playRetryCount = playRetryCount
    }

    fun getMaxPlayRetry(): Int = maxPlayRetry
}
