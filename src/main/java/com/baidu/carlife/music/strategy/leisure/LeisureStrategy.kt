/*
 * Plays songs from leisure lists through one AudioPlayer and acts as the PlaybackStrategy that the
 * music service drives with string actions. Commands come in through execute, which uses
 * handleControl, and through dispatchAction. They read the current song from MusicDataManager,
 * request audio focus and hand an AudioFileSource to the player, first fetching song details when
 * the song has no proxyable URL. Player callbacks send state, progress and song updates back to
 * statusListener and playListener, and a finished track moves on according to
 * MusicPreference.playMode. playRequestId ties each asynchronous detail fetch to the playSong call
 * that started it.
 */
package com.baidu.carlife.music.strategy.leisure

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import androidx.core.os.bundleOf
import com.baidu.galdera.BaiduNaviApplication
import com.baidu.galdera.core.AppContext
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.core.TouchMessageDispatcher
import com.baidu.carlife.arch.util.AppExecutors
import com.baidu.galdera.core.CommonParams
import com.baidu.galdera.core.mix.MixModeChecker as MixConfig
import com.baidu.carlife.logic.voice.VrManager
import com.baidu.galdera.music.MusicController
import com.baidu.galdera.music.MusicDataManager
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.carlife.music.basic.network.base.BaseService
import com.baidu.galdera.music.bean.LrcResponse
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.callback.MusicEventListener
import com.baidu.galdera.music.callback.PlayerCallback
import com.baidu.galdera.music.repos.LeisureRepos
import com.baidu.galdera.music.service.MusicPlayService
import com.baidu.galdera.music.strategy.PlaybackStrategy
import com.baidu.galdera.music.utils.LeisureMediaFocusManager
import com.baidu.carlife.music.utils.MusicPreference
import com.baidu.galdera.music.utils.ProxyCacheManager
import com.baidu.galdera.music.utils.audiomessage.MusicAudioHelper
import com.baidu.galdera.music.utils.audioplayer.player.AudioPlayer
import com.baidu.galdera.music.utils.audioplayer.player.source.AudioSource
import com.baidu.galdera.music.utils.audioplayer.player.source.impl.AudioFileSource
import com.baidu.galdera.util.ToastUtil2
import com.baidu.navi.util.StatisticManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Most shared state lives in MusicDataManager (current song, song list wrapper, progress totals),
 * so this class reads and writes globals that other music code also uses.
 */
class LeisureStrategy : PlaybackStrategy() {

    companion object {
        const val TAG = "LeisureStrategy"
    }

    /**
     * The playUrl value is the same view name that onBufferingUpdate compares with
     * songListWrapper.currentMusicView before it reports a pause.
     */
    init {
        playUrl = "view_leisure"
        errorCode = 1
    }

    /**
     * Assigned only by initStrategy; onCompletion reads it for the duration statistic, so a
     * lateinit access before initStrategy throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    /**
     * Built from the application instance rather than mContext, so it exists before initStrategy
     * runs; its callbacks turn player states into listener events.
     */
    var player: AudioPlayer = AudioPlayer(
        BaiduNaviApplication.getInstance(), 3, false,
        object : AudioPlayer.PlaybackCallbacks {
            override fun onPrepared(source: AudioSource) {
                LogUtil2.logAndFlush(TAG, "onAudioChanged ${source}")
            }

            // States 1 and 3 both dispatch key_onstartplay but pass different values to
            // onStatusChanged (2 and 1), and only state 3 pushes the full song.
            override fun onBufferingUpdate(source: AudioSource, state: Int) {
                LogUtil2.logAndFlush(TAG, "onStateChanged $state ${source}")
                when (state) {
                    // The pause is reported only while the shown list belongs to this strategy's
                    // view, so these states don't overwrite another view's status.
                    0, 2, 4 -> {
                        if (MusicDataManager.songListWrapper?.currentMusicView == "view_leisure") {
                            playListener?.dispatchEvent("key_onpause", null)
                            statusListener?.onStatusChanged(0)
                        }
                    }

                    1 -> {
                        playListener?.dispatchEvent("key_onstartplay", null)
                        statusListener?.onStatusChanged(2)
                    }

                    // State 3 is what isPlaying treats as playing; only then is the song sent to
                    // both listeners, its cover loaded and, in mix mode, MusicController released.
                    3 -> {
                        playListener?.dispatchEvent("key_onstartplay", null)
                        statusListener?.onStatusChanged(1)
                        statusListener?.updateSong(MusicDataManager.currentSong!!)
                        val bundle = Bundle()
                        bundle.putSerializable(
                            "value_key_song",
                            MusicDataManager.currentSong
                        )
                        playListener?.dispatchEvent("key_update_song", bundle)
                        loadCoverBitmap(MusicDataManager.currentSong)
                        if (MixConfig.getInstance().isMixSupported()) {
                            LogUtil2.logAndFlush(TAG, "mix release_song")
                            MusicController.onRelease()
                        }
                    }
                }
            }

            // Both Long values are narrowed with toInt, which keeps the low 32 bits, so only
            // values inside Int range reach the shared totals unchanged.
            override fun onProgress(source: AudioSource, position: Long, duration: Long) {
                LogUtil2.logAndFlush(TAG, "onProgress $position $duration ${source}")
                val totalTime = duration.toInt()
                MusicDataManager.totalTime = totalTime
                val currentIndex = position.toInt()
                MusicDataManager.currentIndex = currentIndex
                statusListener?.updateProgress(
                    totalTime,
                    currentIndex
                )
            }

            override fun onCompletion(source: AudioSource, hasNext: Boolean) {
                LogUtil2.logAndFlush(TAG, "onFinish ${source} $hasNext ")
                // Statistics and the new-song tip fire only when the finished source reports a
                // position above 3000; the album id then selects at most one list-specific event.
                if (source.getCurrentPosition() > 3000) {
                    StatisticManager.onEvent("MUSIC_SXT_0002")
                    StatisticManager.onEventDuration(
                        mContext,
                        "MUSIC_SXT_0003",
                        "音乐播放时长",
                        source.getCurrentPosition().toInt()
                    )
                    if (MusicDataManager.songListWrapper?.albumId == "leisure_recent_music") {
                        StatisticManager.onEvent("MUSIC_SXT_0008")
                    } else if (MusicDataManager.songListWrapper?.albumId == "leisure_favorite_music") {
                        StatisticManager.onEvent("MUSIC_SXT_0010")
                    } else if (MusicDataManager.songListWrapper?.albumId == "leisure_news_music") {
                        StatisticManager.onEvent("MUSIC_SXT_0011")
                    }
                    TouchMessageDispatcher.dispatchWithCode(CommonParams.MSG_MAIN_TIPS_NEW_SONG, 43985)
                }

                // Auto-advance uses playMode differently from the manual command: mode 1 replays
                // the current song here, while CONTROL_NEXT_SONG treats 1 like 0 and moves on.
                if (hasNext) {
                    when (MusicPreference.playMode) {
                        0 -> nextMusic()
                        1 -> replayMusic()
                        else -> {
                            randomNextMusic()
                        }
                    }
                }
            }

            override fun onError(source: AudioSource, code: Int, message: String) {
                LogUtil2.logAndFlush(TAG, "onError $code $message ${source}")
                // Only codes 5 and 1 show a toast; any other code is just logged, and no listener
                // hears about any error.
                if (code == 5) {
                    ToastUtil2.showToast(com.baidu.carlife.R.string.music_qq_timeout_error)
                } else if (code == 1) {
                    ToastUtil2.showToast(com.baidu.carlife.R.string.music_qq_file_damaged_error)
                    StatisticManager.onEvent("MUSIC_SXT_0018")
                }
            }

        })

    /**
     * Focus pauses go through pauseMusic(null), so its voice-control branch never applies; a focus
     * stop calls handleMediaBreak rather than stopMusic; a resume goes through playMusic, which
     * restarts from the beginning if the loaded source no longer matches currentSong.
     */
    var focusManager: LeisureMediaFocusManager = LeisureMediaFocusManager(player, object :
        LeisureMediaFocusManager.FocusActionCallback {
        override fun pauseMusic() {
            LogUtil2.logAndFlush(TAG, "focusOnPause")
            this@LeisureStrategy.pauseMusic(null)
        }

        override fun stopMusic() {
            LogUtil2.logAndFlush(TAG, "focusOnStop")
            player.handleMediaBreak()
        }

        override fun resumeMusic() {
            LogUtil2.logAndFlush(TAG, "focusOnResume")
            playMusic()
        }

        override fun duckVolume() {
            LogUtil2.logAndFlush(TAG, "focusOnVolumeReduce")
            player.duck()
        }

        override fun onFocusChanged() {
            LogUtil2.logAndFlush(TAG, "focusOnVolumeResume")
            player.unduck()
        }
    })

    /**
     * The source last given to the player. Its id is compared with currentSong.id in playMusic,
     * and its position and duration answer the time queries in dispatchAction.
     */
    private var currentSource: AudioFileSource? = null

    /**
     * Incremented on every playSong call. A fetch reply is applied only if no later playSong ran
     * in the meantime; for example, if requests 4 and then 5 start, the reply for 4 is ignored.
     */
    private var playRequestId = 0

    /**
     * Kotlin runs property initialisers and init blocks in source order, so this block must stay
     * below focusManager; placed above it, the block would read a field that has not been set yet.
     */
    init {
        focusManager.init(
            AppContext.getInstance().applicationContext
        )
    }

    /**
     * getState returns the raw player state; playMusic treats 2 as paused and 3 as playing.
     */
    override fun isPlaying(): Boolean = player.getState() == 3

    override fun getState(): Int = player.getState()

    override fun initStrategy(context: Context) {
        LogUtil2.logAndFlush(TAG, "initStrategy")
        mContext = context
    }

    override fun onStart() {
        LogUtil2.logAndFlush(TAG, "selectStrategy")
    }

    /**
     * Each register or bind call replaces the previous listener, and passing null clears it; the
     * ?. calls throughout then skip those events.
     */
    override fun registerStatusListener(statusListener: PlayerCallback?) {
        LogUtil2.logAndFlush(TAG, "registerStatusListener")
        this.statusListener = statusListener
    }

    override fun registerPlayListener(playListener: MusicEventListener?) {
        LogUtil2.logAndFlush(TAG, "registerLogicListener")
        this.playListener = playListener
    }

    override fun bindService(baseCallback: MusicPlayService.StrategyListener?) {
        LogUtil2.logAndFlush(TAG, "registerStrategyCommuListener")
        serviceCallback = baseCallback
    }

    /**
     * Every branch of handleControl ends in null, so callers always get null back.
     */
    override fun execute(action: String, args: Bundle?): Bundle? = handleControl(action, args)

    /**
     * Answers go through callback with result code 0. Unknown actions, missing args and failed
     * lookups produce no callback at all.
     */
    override fun dispatchAction(action: String, args: Bundle?, callback: PlaybackStrategy.ResultCallback?) {
        when (action) {
            "SET_SONG_FAV" -> {
                args?.let {
                    // A missing value, or one that isn't a SongBean, leaves the let block early,
                    // so no callback is sent.
                    val song = it.getSerializable("songBean") as? SongBean ?: return@let
                    val setFav = it.getString("setFav")
                    // Any setFav other than "add", including null, removes the song from
                    // favourites.
                    if (setFav == "add") {
                        MusicPreference.addFavoriteMusic(song)
                        StatisticManager.onEvent("MUSIC_SXT_0022")
                    } else {
                        MusicPreference.removeFavoriteMusic(song)
                        StatisticManager.onEvent("MUSIC_SXT_0023")
                    }
                    // The reply is always a one-element array holding true. After it, the current
                    // song is re-sent to statusListener and its cover is reloaded.
                    callback?.onResult(0, bundleOf("data" to booleanArrayOf(true)))
                    if (MusicDataManager.currentSong != null) {
                        statusListener?.updateSong(MusicDataManager.currentSong!!, false)
                    }
                    loadCoverBitmap(MusicDataManager.currentSong)
                }
            }

            "IS_SONG_FAV" -> {
                args?.let {
                    // A failed cast or preference lookup is caught and logged, and the callback is
                    // then never called.
                    it.getSerializable("songBean")?.let {
                        try {
                            val song = it as SongBean
                            val isFavorite = MusicPreference.isFavoriteSongId(song)
                            callback?.onResult(0, bundleOf("data" to booleanArrayOf(isFavorite)))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            LogUtil2.logAndFlush(TAG, "IS_SONG_FAV error=$e")
                        }
                    }
                }
            }

            "requestSongCurrentTime" -> {
                callback?.let {
                    val bundle = Bundle()
                    // The result is stored under the action name itself, and the value is 0 while
                    // no source has been loaded.
                    bundle.putLong(action, currentSource?.getCurrentPosition() ?: 0)
                    it.onResult(0, bundle)
                }
            }

            "requestSongTotalTime" -> {
                callback?.let {
                    val bundle = Bundle()
                    // Reading duration may throw; in that case 0 is reported instead of the call
                    // failing.
                    try {
                        bundle.putLong(action, currentSource?.duration ?: 0)
                    } catch (e: Exception) {
                        bundle.putLong(action, 0)
                    }
                    it.onResult(0, bundle)
                }
            }
        }

    }

    override fun onStop2() {
        LogUtil2.logAndFlush(TAG, "abandonStrategy")
    }

    /**
     * The value goes to setPlaybackRate unchanged; no playback state is set here.
     */
    override fun setState(state: Int) {
        player.setPlaybackRate(state)
    }

    /**
     * For previous and next, modes 0 and 1 both move through the list in order, and mode 2 and
     * every other mode pick a random song.
     */
    private fun handleControl(action: String, args: Bundle?): Bundle? {
        when (action) {
            "VEHICLE_MUSIC_CONTROL" -> onVehicleControl(args?.getInt("VEHICLE_STATUS"))

            "CONTROL_PRE_SONG" -> {
                return when (MusicPreference.playMode) {
                    0,
                    1 -> preMusic()
                    2 -> randomNextMusic()
                    else -> {
                        randomNextMusic()
                    }
                }
            }

            "CONTROL_NEXT_SONG" -> {
                return when (MusicPreference.playMode) {
                    0,
                    1 -> nextMusic()
                    2 -> randomNextMusic()
                    else -> {
                        randomNextMusic()
                    }
                }
            }

            "CONTROL_SELECT_SONG" -> {
                // Plays whatever MusicDataManager.currentSong holds, so the caller must set it
                // before sending this action.
                playSong(MusicDataManager.currentSong)
            }

            "CONTROL_PLAY_SONG" -> {
                return playMusic()
            }

            "CONTROL_PAUSE_SONG" -> {
                return pauseMusic(args)
            }

            "CONTROL_KEY_STOP_SONG" -> {
                return stopMusic()
            }

            "pause_direct" -> {
                // Pauses the player directly, skipping the voice-control check in pauseMusic.
                LogUtil2.logAndFlush(TAG, "STRATEGY_PAUSE_DIRECT")
                player.pause()
            }
        }
        return null
    }

    /**
     * Status 0 gives up audio focus and status 1 resumes through playMusic; null and any other
     * status do nothing.
     */
    private fun onVehicleControl(status: Int?) {
        LogUtil2.logAndFlush(TAG, "onVehicleControl status=${status} , isPlaying=${isPlaying()}")
        when (status) {
            0 -> {
                focusManager.abandonFocus()
            }

            1 -> {
                playMusic()
            }
        }
    }

    /**
     * First checks that the loaded source still belongs to currentSong and plays the new song from
     * the start if it doesn't. Otherwise a paused player resumes after a focus request, no current
     * song starts radio, and any state other than playing reloads the song.
     */
    private fun playMusic(): Bundle? {
        LogUtil2.logAndFlush(TAG, "playMusic")
        val sourceId = currentSource?.getId()
        // Before any source is loaded the id is empty, so this check is skipped and the state
        // checks below decide.
        if (!TextUtils.isEmpty(sourceId) && MusicDataManager.currentSong != null) {
            val songId = MusicDataManager.currentSong?.id
            LogUtil2.logAndFlush(TAG, "sourceId=${sourceId}, songId=$songId")
            if (sourceId != songId) {
                playSong(MusicDataManager.currentSong)
                return null
            }
        }
        // 2：暂停，3：播放中
        if (player.getState() == 2) {
            requestMediaFocus()
            player.resume()
        } else if (MusicDataManager.currentSong == null) {
            startPlayRadio(false)
        } else if (player.getState() != 3) {
            playSong(MusicDataManager.currentSong)
        }

        return null
    }

    /**
     * Finds the current song by id. On the last entry, radio and news lists ask for more content
     * through startPlayRadio(true), and other lists wrap to 0. A song missing from the list gives
     * -1, so index + 1 plays the first entry; an empty or null list does nothing.
     */
    private fun nextMusic(): Bundle? {
        LogUtil2.logAndFlush(TAG, "nextMusic")
        if (MusicDataManager.currentSong == null) {
            startPlayRadio(false)
        } else {
            val songs = MusicDataManager.songListWrapper?.songList
            if (songs?.isNotEmpty() == true) {
                val index = songs.indexOfFirst {
                    it.id == MusicDataManager.currentSong?.id
                }
                // With a single-song list the current song is also the last one, so a non-radio
                // list replays index 0.
                if (index == songs.size - 1) {
                    if (MusicDataManager.songListWrapper?.albumId in setOf(
                            "leisure_radio_music",
                            "leisure_news_music"
                        )
                    ) {
                        startPlayRadio(true)
                    } else {
                        playSongAt(0)
                    }
                    return null
                }
                playSongAt(index + 1)
            }
        }
        return null
    }

    /**
     * From the first entry it wraps to lastIndex; for example, index 0 in a list of 5 plays index
     * 4. A song missing from the list gives -1, so -2 is passed on and playSongAt returns without
     * playing.
     */
    private fun preMusic(): Bundle? {
        LogUtil2.logAndFlush(TAG, "preMusic")
        if (MusicDataManager.currentSong == null) {
            startPlayRadio(false)
        } else {
            val songs = MusicDataManager.songListWrapper?.songList
            if (songs?.isNotEmpty() == true) {
                val index = songs.indexOfFirst {
                    it.id == MusicDataManager.currentSong?.id
                }
                playSongAt(if (index == 0) songs.lastIndex else index - 1)
            }
        }
        return null
    }

    /**
     * Picks a uniformly random index. If it lands on the current song, the method falls back to
     * nextMusic instead of replaying that song. With one song, r is always 0, so nextMusic takes
     * over.
     */
    private fun randomNextMusic(): Bundle? {
        LogUtil2.logAndFlush(TAG, "randomNextMusic")
        if (MusicDataManager.currentSong == null) {
            startPlayRadio(false)
        } else {
            val songs = MusicDataManager.songListWrapper?.songList
            if (songs?.isNotEmpty() == true) {
                val index = songs.indexOfFirst {
                    it.id == MusicDataManager.currentSong?.id
                }
                val r = songs.indices.random()
                if (index == r) {
                    nextMusic()
                } else {
                    playSongAt(r)
                }
            }
        }
        return null
    }

    /**
     * Restarts the current song through playSong, which fetches its details again when needed;
     * with no current song nothing happens.
     */
    private fun replayMusic(): Bundle? {
        LogUtil2.logAndFlush(TAG, "replayMusic")
        MusicDataManager.currentSong?.let {
            playSong(it)
        }
        return null
    }

    /**
     * Negative indexes are ignored, and an index past lastIndex falls back to the current song.
     */
    private fun playSongAt(index: Int) {
        LogUtil2.logAndFlush(TAG, "playMusic index=$index")
        if (index < 0) return
        val songs = MusicDataManager.songListWrapper?.songList
        if (songs?.isNotEmpty() == true) {
            val song = if (index < 0 || index > songs.lastIndex) {
                MusicDataManager.currentSong!!
            } else {
                songs[index]
            }
            playSong(song)
        }
    }

    /**
     * Adds the song to recent history unless it is news or is being played from the recent list
     * itself.
     */
    private fun recordPlayed(song: SongBean?) {
        song?.let {
            if (MusicDataManager.songListWrapper?.albumId != "leisure_recent_music" && !it.isNews) {
                MusicPreference.addRecentMusic(it)
            }
        }
    }

    /**
     * Sets currentSong and reports a starting state before any audio loads. Songs that aren't
     * third-party and have no proxyable mediaUrl fetch their details first; all others play at
     * once through the proxy URL. Both paths then load lyrics for ordinary songs and record the
     * song as played.
     */
    private fun playSong(songBean: SongBean?) {
        LogUtil2.logAndFlush(TAG, "playMusic songBean=$songBean")
        if (songBean == null) return
        requestMediaFocus()
        MusicAudioHelper.setMediaInitFlag(true)
        MusicDataManager.currentSong = songBean
        playListener?.dispatchEvent("key_onstartplay", null)
        statusListener?.onStatusChanged(2)

        GlobalScope.coroutineContext.cancel()
        // Captured before the fetch starts; the observer compares it with the field so that
        // replies for replaced requests are ignored.
        val requestId = ++playRequestId
        // Third-party songs take the direct path even when mediaUrl is empty.
        if (!songBean.isThirdPart
            && (songBean.mediaUrl.isNullOrEmpty()
            || !ProxyCacheManager.instance.isProxyable(songBean.mediaUrl))
        ) {
            LogUtil2.logAndFlush(TAG, "playMusic aa")
            val liveData = BaseService.liveData {
                if (songBean.isNews) {
                    LeisureRepos.getNewsDetail(songBean.id!!)
                } else {
                    LeisureRepos.getSongDetail(songBean.id!!)
                }
            }
            GlobalScope.launch(Dispatchers.Main) {
                // observeForever has to be called on the main thread, which is why this coroutine
                // uses the Main dispatcher.
                liveData.observeForever {
                    if (requestId != playRequestId) return@observeForever
                    if (it.suc()) {
                        LogUtil2.logAndFlush(TAG, "playMusic liveData.observeForever it.suc()")
                        // The fetched URLs are written back into the SongBean, so replaying the
                        // same object with a proxyable URL takes the direct path.
                        songBean.mediaUrl = it.data!!.mediaUrl
                        songBean.coverUrl = it.data!!.coverUrl
                        currentSource = AudioFileSource(
                            ProxyCacheManager.instance.getProxyUrl(it.data!!.mediaUrl),
                            100L,
                            it.data!!.id
                        )
                        player.play(currentSource!!)
                        if (songBean.isNews) {
                            statusListener?.onIndexChanged(300)
                        }
                    } else {
                        // On failure the returned message is shown and the status is reset, but
                        // the lyrics and recent-history steps below still run.
                        LogUtil2.logAndFlush(TAG, "playMusic liveData.observeForever else")
                        ToastUtil2.showToast(it.message)
                        playListener?.dispatchEvent("key_resetstatus", null)
                        statusListener?.onStatusChanged(0)
                    }

                    //如果当前歌曲是新闻或第三方歌曲则不获取歌词信息
                    if (!songBean.isNews && !songBean.isThirdPart) {
                        loadLyrics(songBean.id!!)
                    }
                    recordPlayed(songBean)
                }
            }
        } else {
            LogUtil2.logAndFlush(TAG, "playMusic bb")
            // On the direct path the song's own id becomes the source id that playMusic later
            // compares with currentSong.id.
            currentSource = AudioFileSource(
                ProxyCacheManager.instance.getProxyUrl(songBean.mediaUrl),
                100L,
                songBean.id
            )
            player.play(currentSource!!)

            //如果当前歌曲是新闻或第三方歌曲则不获取歌词信息
            if (!songBean.isNews && !songBean.isThirdPart && songBean.id != null) {
                loadLyrics(songBean.id!!)
            }
            if (songBean.isNews) {
                // The fetch path already runs on Main; here the onIndexChanged call is posted to
                // the main thread explicitly.
                AppExecutors.getInstance().executeOnMainThread {
                    statusListener?.onIndexChanged(300)
                }
            }
            recordPlayed(songBean)
        }
    }

    /**
     * 获取歌曲对应歌词信息
     */
    private fun loadLyrics(songId: String) {
        // 获取歌词信息
        val liveData = BaseService.liveData {
            LeisureRepos.getLyric(songId)
        }
        // A successful reply is stored in MusicDataManager under songId, sent to statusListener
        // and broadcast as lrc_refresh. A failed reply sends onIndexChanged(300), the same call
        // used for news songs.
        GlobalScope.launch(Dispatchers.Main) {
            liveData.observeForever {
                if (it.suc()) {
                    MusicDataManager.currentSongDetail = LrcResponse(songId, it.data)
                    statusListener?.updatePlayList(it.data)
                    statusListener?.updateSong(MusicDataManager.currentSong!!, false)
                    it.postNotify(arrayOf("lrc_refresh"))
                } else {
                    statusListener?.onIndexChanged(300)
                }
            }
        }
    }

    /**
     * Plays nothing itself: it reports a starting state and posts a notification carrying isNext
     * so that other code can load radio or news content. The key depends on whether the news list
     * is current.
     */
    private fun startPlayRadio(isNext: Boolean) {
        playListener?.dispatchEvent("key_onstartplay", null)
        statusListener?.onStatusChanged(2)
        var playKey = "start_play_radio"
        if (MusicDataManager.songListWrapper?.albumId == "leisure_news_music") {
            playKey = "START_PLAY_NEWS"
        }
        postNotify(arrayOf(playKey), isNext)
    }

    private fun stopMusic(): Bundle? {
        player.stop()
        return null
    }

    /**
     * A voice pause while the VR view is showing leaves the player running and only clears
     * mediaNeedResume; every other pause, including focus loss, calls player.pause.
     */
    private fun pauseMusic(bundle: Bundle?): Bundle? {
        LogUtil2.logAndFlush(TAG, "pauseMusic bundle=$bundle")
        val isVoiceControl: Boolean = bundle?.getBoolean("ISVOICE", false) ?: false
        LogUtil2.logAndFlush(TAG, "pauseMusic isVoiceControl=$isVoiceControl")
        LogUtil2.logAndFlush(
            TAG,
            "pauseMusic isVRShowing=" + VrManager.getInstance().isVRShowing
        )
        if (isVoiceControl) {
            if (VrManager.getInstance().isVRShowing) {
                focusManager.mediaNeedResume = false
                return null
            }
        }
        player.pause()
        return null
    }

    /**
     * Asks for focus only while the shared focusStatus is 0, and notifies MusicAudioHelper only
     * when the request is granted; callers go on to play whatever the outcome.
     */
    private fun requestMediaFocus() {
        LogUtil2.logAndFlush(
            TAG,
            "onMediaRequestFocus = " + LeisureMediaFocusManager.focusStatus
        )
        if (LeisureMediaFocusManager.focusStatus == 0 &&
            focusManager.requestFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        ) {
            MusicAudioHelper.notifyMusicGetFocus()
        }
    }

    // 在 IO 线程把封面地址交给状态监听
    private fun loadCoverBitmap(song: SongBean?) {
        // The cover URL is delivered through onErrorMessage, with an empty string when the song or
        // its cover is null.
        LogUtil2.logAndFlush(TAG, "getSongBitmap song= $song")
        GlobalScope.launch(Dispatchers.IO) {
            statusListener?.onErrorMessage(song?.coverUrl ?: "")
        }
    }

}
