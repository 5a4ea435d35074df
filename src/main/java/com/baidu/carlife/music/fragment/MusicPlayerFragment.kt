/*
 * Drives the now-playing screen: song title, cover poster, lyrics list, time label and progress
 * ring, play mode, favorite and transport buttons. When the view is created, it registers with
 * MusicController as a status handler and reads the current song from MusicDataManager. It then
 * requests position, duration and favorite state through callbacks and subscribes to lyric,
 * favorite and play-mode events. Later updates arrive through handleUIStatus, which moves to the
 * UI thread and switches on an action string. The like button's tag holds the favorite flag
 * written by updateFavIcon and read on click, and the handler key registered in init is removed in
 * onDestroyView.
 */
package com.baidu.carlife.music.fragment
import com.baidu.galdera.music.fragment.BaseMusicFragment

import android.graphics.Bitmap
import android.graphics.Color
import com.baidu.galdera.music.basic.extend.DimensUtil
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.baidu.baidumaps.util.click.ClickGuard
import com.baidu.carlife.R
import com.baidu.galdera.core.AppContext
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.custom.LexusManager as LexusCustom
import com.baidu.galdera.focus2.FocusArea
import com.baidu.carlife.focus2.FocusManager
import com.baidu.galdera.core.GaldeRaSettings as FeatureConfigManager
import com.baidu.galdera.music.MusicController
import com.baidu.galdera.music.MusicDataManager
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.carlife.music.basic.extend.LocalPostHelper
import com.baidu.galdera.music.basic.extend.loadMusicSimple
import com.baidu.galdera.music.basic.extend.loadMusicSimple as loadMusicSimpleWithContext
import com.baidu.galdera.music.basic.extend.setThrottledClick
import com.baidu.galdera.music.bean.LrcItemBean
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.qqaidl.LoginDialog
import com.baidu.carlife.music.qqaidl.bean.FavBean
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.baidu.carlife.music.qqaidl.util.QPlayController
import com.baidu.galdera.music.strategy.PlaybackStrategy
import com.baidu.galdera.music.utils.AppInstallHelper
import com.baidu.galdera.music.utils.DisplayUtils2
import com.baidu.galdera.music.view.LrcListView
import com.baidu.galdera.music.view.MarqueeTextView
import com.baidu.galdera.music.view.LrcAdapter as MusicLrcAdapter
import com.baidu.carlife.music.view.circle.DonutProgress
import com.baidu.carlife.music.viewmodel.MusicPlayerViewModel
import com.baidu.platform.comapi.util.ThreadUtil
import com.baidu.galdera.util.ToastUtil2
import com.baidu.che.codriver.util.GalderaCoreUtil
import com.baidu.navi.util.StatisticManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MusicPlayerFragment : BaseMusicFragment() {
    companion object Companion {
        const val TAG = "MusicPlayerFragment"
        /**
         * Converts milliseconds to minutes:seconds and drops partial seconds; for example 125000
         * ms gives 125 s, which is 2 minutes and 5 seconds, so "02:05". Minutes are not capped, so
         * 6000000 ms gives "100:00".
         */
        fun formatTime(ms: Long): String {
            val totalSeconds = ms / 1000
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            return "${minutes.padTwoDigits()}:${seconds.padTwoDigits()}"
        }

        /**
         * Only values below 10 get a leading zero; larger values, including three-digit minutes,
         * are printed as they are.
         */
        fun Long.padTwoDigits(): String = if (this < 10) "0$this" else "$this"
    }

    override val layoutId: Int = R.layout.fragment_music_play_details
    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this).
     */
    override val viewModel: MusicPlayerViewModel by lazy {
        ViewModelProvider(this)[MusicPlayerViewModel::class.java]
    }
    /**
     * Cover URL last passed to loadMusicSimple; loadCover compares against it so an unchanged
     * cover is not loaded again.
     */
    private var mCoverUrl: String? = null
    private val lrcAdapter by lazy { MusicLrcAdapter(requireContext()) }
    /**
     * Single placeholder lyric line (time 0, empty text) shown when no lyrics match the current
     * song, so the adapter is never handed an empty list.
     */
    private val emptyPlaylist = listOf(LrcItemBean(0, "", false))
    /**
     * Separates current and total time in the label; updateProgress also uses it to find where the
     * secondary-color span starts.
     */
    private val timeSeparator = "/"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps look up child views, so they run only once the base class has created the
        // view.
        initAndObserve()
        onInitFocusAreas()
    }

    fun initAndObserve() {
        init()
        setupClickListeners()
    }

    private fun init() {
        // Registers this fragment under the key "MusicPlayerFragment" so handleUIStatus receives
        // controller updates; onDestroyView removes the same key.
        MusicController.registerStatusHandler("MusicPlayerFragment", this)
        requestFavoriteState()
        if (MusicDataManager.currentSong != null) {
            view?.findViewById<MarqueeTextView>(R.id.tv_song_name)?.text ="${MusicDataManager.currentSong!!.name} - ${MusicDataManager.currentSong!!.albumArtistName}"
            // Branches are tried in order and the first match picks the poster source. The local
            // leisure album shows its icon, then a poster from the media file; the news album
            // shows its icon; news songs keep the current image. A song with no cover but a media
            // URL gets a poster from the media file, and anything else loads the cover URL.
            when {
                MusicDataManager.songListWrapper?.albumId == "leisure_local_music" -> {
                    view?.findViewById<ImageView>(R.id.img_post)?.setImageResource(R.drawable.icon_leisure_local)
                    MusicDataManager.currentSong!!.mediaUrl?.let { mediaUrl ->
                        LocalPostHelper.load(view?.findViewById<ImageView>(R.id.img_post)!!, mediaUrl)
                    }
                }

                MusicDataManager.songListWrapper?.albumId == "leisure_news_music" -> {
                    view?.findViewById<ImageView>(R.id.img_post)?.setImageResource(R.drawable.icon_leisure_news)
                }

                // news items load no poster here
                MusicDataManager.currentSong!!.isNews -> Unit

                TextUtils.isEmpty(MusicDataManager.currentSong!!.coverUrl) &&
                        !TextUtils.isEmpty(MusicDataManager.currentSong!!.mediaUrl) -> {
                    LocalPostHelper.load(
                        view?.findViewById<ImageView>(R.id.img_post)!!,
                        MusicDataManager.currentSong!!.mediaUrl!!
                    )
                }

                else -> {
                    loadCover()
                    loadSongBitmap(MusicDataManager.currentSong!!.coverUrl)
                }
            }
            // Runs after every branch above, so the QQ logo on the title follows the current list
            // view even for news items.
            attachQQMusicIcon()
        }

        // The adapter is attached here and filled by refreshPlaylist near the end of init.
        view?.findViewById<LrcListView>(R.id.tv_lrc_status)?.setAdapter(lrcAdapter)

        observeEvent("lrc_refresh") { refreshPlaylist() }
        observeEvent {
            updatePlayModeIcon(true)
        }

        // A favorite change reported elsewhere re-queries the state rather than trusting the local
        // tag.
        observeEvent("fav_state_changed", true) {
            LogUtil2.debug(
                "MusicPlayerFragment",
                "MusicPlayerFragment requestFavorite"
            )
            requestFavoriteState()
        }
        // Passes false, so a mode change reported by this event only redraws the icon and is not
        // sent back through QPlayController.syncPlayMode.
        observeEvent("play_mode_change", true) {
            LogUtil2.debug(
                "MusicPlayerFragment",
                "MusicPlayerFragment PLAY_MODE_CHANGE"
            )
            updatePlayModeIcon(false)
        }
        updatePlayModeIcon(true)
        refreshPlaylist()
        updatePlayStatus()
        val bundle = Bundle()
        bundle.putSerializable("songBean", MusicDataManager.currentSong)
        // Position and duration are requested one after the other: the total-time request is made
        // inside the current-time callback, so crf is available when both values are applied. A
        // missing key yields -1, which updateProgress ignores; for example crf 65000 and total
        // 200000 show "01:05/03:20" and fill the ring to 65000 of 200000.
        MusicController.dispatchAction(
            "requestSongCurrentTime",bundle,
            object : PlaybackStrategy.ResultCallback {
                override fun onResult(
                    code: Int,
                    data: Bundle,
                ) {
                    val crf = data.getLong("requestSongCurrentTime", -1)
                    LogUtil2.debug(
                        "MusicPlayerFragment",
                        "currentTime:$crf"
                    )

                    val bundle = Bundle()
                    bundle.putSerializable("songBean", MusicDataManager.currentSong)
                    MusicController.dispatchAction(
                        "requestSongTotalTime",bundle,
                        object : PlaybackStrategy.ResultCallback{
                            override fun onResult(
                                code: Int,
                                data: Bundle,
                            ) {
                                val totalTime =
                                    data.getLong("requestSongTotalTime", -1)
                                LogUtil2.debug(
                                    "MusicPlayerFragment",
                                    "totalTime:$totalTime"
                                )
                                updateProgress(crf, totalTime)
                                view?.findViewById<DonutProgress>(R.id.donut_progress)?.max =
                                    totalTime.toInt()
                                view?.findViewById<DonutProgress>(R.id.donut_progress)?.progress =
                                    crf.toFloat()
                            }
                        })
                }
            })
        // Applies the driving state once at start; later changes arrive through driving and
        // stopDriving.
        val lexusCustom = LexusCustom.getInstance()
        updateDrivingViews(lexusCustom.isDriving)
    }

    /**
     * Driving hides the lyrics with INVISIBLE, which keeps their layout space, and shows the tip
     * text; otherwise the tip is GONE. The change is posted to the list view, so it does nothing
     * if that view is missing and runs after work already queued on it.
     */
    private fun updateDrivingViews(isDriving: Boolean) {
        view?.findViewById<LrcListView>(R.id.tv_lrc_status)?.let { lv->
            lv.post {
                view?.findViewById<LrcListView>(R.id.tv_lrc_status)
                    ?.visibility = if (isDriving) View.INVISIBLE else View.VISIBLE
                view?.findViewById<TextView>(R.id.word_of_song_tip)
                    ?.visibility = if (isDriving) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Sets or clears the end drawable of the song title; clearing matters because the same title
     * view stays in place across songs from different sources.
     */
    private fun attachQQMusicIcon() {
        context?.apply {
            LogUtil2.debug(
                "MusicPlayerFragment",
                "attachQQMusicIconIfNeed currentView:${MusicDataManager.songListWrapper?.currentMusicView}"
            )
            if (MusicDataManager.songListWrapper?.currentMusicView == "view_qq") {
                val drawable = resources.getDrawable(R.drawable.ic_music_qq_logo, null)
                // Bounds run from 1 dp to 16.5 dp horizontally and from 0 to 16.5 dp vertically,
                // so the logo is 15.5 dp wide and 16.5 dp tall.
                drawable.setBounds(DisplayUtils2.dip2px(1f), 0, DisplayUtils2.dip2px(16.5f), DisplayUtils2.dip2px(16.5f))
                view?.findViewById<MarqueeTextView>(R.id.tv_song_name)
                    ?.setCompoundDrawables(null, null, drawable, null)
            } else {
                view?.findViewById<MarqueeTextView>(R.id.tv_song_name)
                    ?.setCompoundDrawables(null, null, null, null)
            }
        }
    }

    /**
     * One throttled handler covers all seven buttons and tells them apart by comparing the clicked
     * view with a fresh findViewById result for each; a button missing from the layout is passed
     * as null.
     */
    private fun setupClickListeners() {
        setThrottledClick(
            view?.findViewById<ImageView>(R.id.iv_back),
            view?.findViewById<ImageView>(R.id.iv_play_mode),
            view?.findViewById<ImageView>(R.id.iv_like),
            view?.findViewById<ImageView>(R.id.iv_music_list),
            view?.findViewById<ImageView>(R.id.iv_music_next),
            view?.findViewById<ImageView>(R.id.iv_music_prev),
            view?.findViewById<ImageView>(R.id.iv_music_status)
        ) {
            when (it) {
                view?.findViewById<ImageView>(R.id.iv_back) -> {
                    this@MusicPlayerFragment.postNotify("action_back_play_list")
                }

                view?.findViewById<ImageView>(R.id.iv_play_mode) -> {
                    onPlayModeClicked()
                }

                view?.findViewById<ImageView>(R.id.iv_like) -> {
                    LogUtil2.debug(
                        "Framework",
                        "tag in fragment:${view?.findViewById<ImageView>(R.id.iv_like)!!.tag}"
                    )
                    // In the QQ view a logged-out user cannot change favorites. When
                    // GalderaCoreUtil.isConnected() is true a toast asks for login, otherwise the
                    // login dialog opens, and the click ends there without touching the icon.
                    if (!QPlayController.isLogin() && MusicDataManager.songListWrapper?.currentMusicView == "view_qq"
                    ) {
                        if (GalderaCoreUtil.isConnected()) {
                            ToastUtil2.showToast(R.string.login_to_fav)
                        } else {
                            LoginDialog.handleLogin()
                        }
                        return@setThrottledClick
                    }
                    val longFav = view?.findViewById<ImageView>(R.id.iv_like)!!
                    // The tag is the favorite flag last written by updateFavIcon. True means the
                    // song is already a favorite, so the click removes it; false or an unset tag
                    // adds it.
                    if (longFav.tag == true) {
                        removeFav(object : ResultCallback {
                            override fun onCallback(result: Any?) {
                                val bean = result as FavBean?
                                LogUtil2.debug(
                                    "MusicPlayerFragment",
                                    "fav remove result=${bean?.result}"
                                )
                                // On success the icon is flipped locally. On failure or a null
                                // bean, requestFavoriteState fetches the real state again. A toast
                                // reports the outcome either way.
                                if (bean != null && bean.result) {
                                    updateFavIcon(false)
                                } else {
                                    requestFavoriteState()
                                }
                                ToastUtil2.showToast(if (bean != null && bean.result) R.string.remove_from_fav else R.string.remove_from_fav_fail)
                            }
                        })
                    } else {
                        addFav(object : ResultCallback {
                            override fun onCallback(result: Any?) {
                                val bean = result as FavBean?
                                LogUtil2.debug(
                                    "MusicPlayerFragment",
                                    "fav add result=${bean?.result}"
                                )
                                // Mirrors the remove path: success marks the icon as favorite, and
                                // anything else re-queries the state.
                                if (bean != null && bean.result) {
                                    updateFavIcon(true)
                                } else {
                                    requestFavoriteState()
                                }
                                ToastUtil2.showToast(if (bean != null && bean.result) R.string.add_to_fav else R.string.add_to_fav_fail)
                            }
                        })
                    }
                }

                view?.findViewById<ImageView>(R.id.iv_music_list) -> {
                    this@MusicPlayerFragment.postNotify("show_simple_song_list_fragment")
                }

                // nextSong, preSong, play and pause each return a Bundle that is handed to
                // handleControlReturn.
                view?.findViewById<ImageView>(R.id.iv_music_next) -> {
                    MusicController.nextSong().apply {
                        handleControlReturn(this)
                    }
                }

                view?.findViewById<ImageView>(R.id.iv_music_prev) -> {
                    MusicController.preSong().apply {
                        handleControlReturn(this)
                    }
                }

                view?.findViewById<ImageView>(R.id.iv_music_status) -> {
                    LogUtil2.debug(
                        "MusicPlayerFragment",
                        "iv_music_status click isPlaying=${MusicController.isPlaying}"
                    )
                    // A second guard on top of the throttled click, keyed on this handler, drops
                    // rapid repeat taps on play/pause.
                    if (ClickGuard.isFastDoubleClickFor(this)) {
                        LogUtil2.debug(
                            "MusicPlayerFragment",
                            "iv_music_status isFastDoubleClick return"
                        )
                        return@setThrottledClick
                    }
                    (if (!MusicController.isPlaying && MusicController.state != 1) {
                        view?.findViewById<ImageView>(R.id.iv_music_status)
                            ?.setImageResource(R.drawable.music_ic_play)
                        MusicController.play()
                    } else {
                        view?.findViewById<ImageView>(R.id.iv_music_status)
                            ?.setImageResource(R.drawable.music_ic_pause)
                        MusicController.pause(false)
                    }).apply {
                        handleControlReturn(this)
                    }
                }
            }
        }
    }

    /**
     * Asks the controller to report its status, then sets the button icon immediately from
     * isPlaying and state, treating state 1 like playing.
     */
    private fun updatePlayStatus() {
        MusicController.notifyPlayStatus()
        if (MusicController.isPlaying || MusicController.state == 1) {
            view?.findViewById<ImageView>(R.id.iv_music_status)
                ?.setImageResource(R.drawable.music_ic_play)
        } else {
            view?.findViewById<ImageView>(R.id.iv_music_status)
                ?.setImageResource(R.drawable.music_ic_pause)
        }
    }

    private fun handleControlReturn(result: Bundle?) {
        when (result?.getInt("CONTROL_RETURN_CODE", 0)) {
            -1 -> {
            }
        }
    }

    private fun addFav(callBack: ResultCallback) {
        setFav("add",callBack)
    }

    private fun removeFav(callBack: ResultCallback) {
        setFav("remove",callBack)
    }

    /**
     * Builds the favorite request. The action string is "add" or "remove", any other input falls
     * back to "add", and the current song goes under "songBean". FavResultCallback turns the
     * controller result into a FavBean on the main thread.
     */
    private fun setFav(s: String, callBack: ResultCallback) {
        val bundle = Bundle()
        bundle.putString("", when (s) {
            "add" -> "add"
            "remove" -> "remove"
            else -> "add"
        })
        bundle.putSerializable("songBean",MusicDataManager.currentSong)
        MusicController.setFavorite(false,bundle, callback = FavResultCallback(callBack))
    }

    /**
     * Logs a statistics event, advances the mode in MusicDataManager, then redraws the icon with
     * sync so the new mode can reach QPlay.
     */
    private fun onPlayModeClicked() {
        StatisticManager.onEvent("MUSIC_SXT_0024")
        MusicDataManager.switchPlayMode()
        updatePlayModeIcon(true)
    }

    private fun refreshPlaylist() {
        val lrcList = MusicDataManager.currentSongDetail?.lrcItems
        // Lyrics are used only when the loaded song detail belongs to the current song and has at
        // least one line. A detail left over from the previous song, or a song with no lyrics,
        // shows the placeholder. The list view is reset after the adapter changes.
        if (MusicDataManager.currentSongDetail?.songId == MusicDataManager.currentSong?.id && lrcList != null && lrcList.isNotEmpty()) {
            lrcAdapter.setLrcItems(lrcList)
        } else {
            lrcAdapter.setLrcItems(emptyPlaylist)
        }
        lrcAdapter.notifyDataSetChanged()
        view?.findViewById<LrcListView>(R.id.tv_lrc_status)?.reset()
    }

    private fun updatePlayModeIcon(sync: Boolean) {
        // Mode 0 shows the list icon, 1 the single-song icon and 2 the random icon; any other
        // value leaves the icon as it was. With sync set, the mode is also sent to QPlay, but only
        // when QPlayController.isBindSynced() is true.
        when (MusicDataManager.playMode) {
            0 -> {
                view?.findViewById<ImageView>(R.id.iv_play_mode)?.let { iv->
                    iv.setImageResource(R.drawable.ic_list_mode)
                }
            }

            1 -> {
                view?.findViewById<ImageView>(R.id.iv_play_mode)
                    ?.setImageResource(R.drawable.ic_one_mode) }

            2 -> {
                view?.findViewById<ImageView>(R.id.iv_play_mode)
                    ?.setImageResource(R.drawable.ic_random_mode) }

        }
        if (sync && QPlayController.isBindSynced()) {
            QPlayController.syncPlayMode()
        }
    }

    override fun onDestroyView() {
        // Removes the handler key added in init before the view is torn down.
        MusicController.removeFromList("MusicPlayerFragment")
        super.onDestroyView()
    }

    override fun handleUIStatus(action: String, bundle: Bundle?) {
        // Updates can arrive after the fragment is detached; those are logged and dropped, as are
        // updates once the activity is destroyed.
        if (!isAdded || context == null) {
            LogUtil2.debug("MusicPlayerFragment", "handleUIStatus <!isAdded() || getContext() == null> return")
            return
        }
        activity?.apply {
            if (isDestroyed) return
            // Work moves to the UI thread because the views below may only be touched there;
            // runOnUiThread runs it at once when already on that thread.
            runOnUiThread {
                when (action) {
                    "updateSong" -> {
                        LogUtil2.debug("MusicPlayerFragment", "handleUIStatus UI_STATUS_UPDATESONG")
                        // Requires a SongBean under "songdata". The title comes from that bean,
                        // while the news checks below read MusicDataManager.currentSong.
                        val songBean = bundle?.getSerializable("songdata") as SongBean
                        view?.findViewById<MarqueeTextView>(R.id.tv_song_name)
                            ?.text = "${songBean.name} - ${songBean.albumArtistName}"
                        if (!MusicDataManager.currentSong!!.isNews) {
                            loadCover()
                        }
                        attachQQMusicIcon()
                        requestFavoriteState()
                        refreshPlaylist()
                        // The ring restarts from 0 for the new song, and the like button is hidden
                        // for news items.
                        view?.findViewById<DonutProgress>(R.id.donut_progress)?.progress =
                            0f
                        view?.findViewById<ImageView>(R.id.iv_like)
                            ?.isVisible = !MusicDataManager.currentSong!!.isNews
                    }

                    "updateProgress" -> {
                        // Progress and total arrive as ints. A missing Bundle or key gives 0, and
                        // a total of 0 makes updateProgress skip the label and lyric scroll, while
                        // the ring still gets max 0.
                        val progress =
                            bundle?.getInt("musicprogress", 0)
                                ?: 0
                        val total = bundle?.getInt("musictotal", 0)
                            ?: 0
                        updateProgress(progress.toLong(), total.toLong())
                        view?.findViewById<DonutProgress>(R.id.donut_progress)?.max =
                            total
                        view?.findViewById<DonutProgress>(R.id.donut_progress)?.progress =
                            progress.toFloat()
                    }

                    "updatePlayStatus" -> {
                        LogUtil2.debug(
                            "MusicPlayerFragment",
                            "handleUIStatus UI_STATUS_UPDATEPLAYSTATUS"
                        )
                        val status = bundle?.getInt("mucisstatus")
                        // Status 0 shows the pause icon and status 1 the play icon; both show the
                        // button and hide the progress bar. Status 2 hides the button and shows
                        // the progress bar. Any other or missing status changes nothing.
                        when (status) {
                            0 -> {
                                view?.findViewById<ImageView>(R.id.iv_music_status)
                                    ?.setImageDrawable(resources.getDrawable(R.drawable.music_ic_pause, null))
                                view?.findViewById<ProgressBar>(R.id.pb_music_tips)?.setAlpha(0f)
                                view?.findViewById<ImageView>(R.id.iv_music_status)?.setAlpha(1f)
                            }

                            1 -> {
                                view?.findViewById<ImageView>(R.id.iv_music_status)
                                    ?.setImageDrawable(resources.getDrawable(R.drawable.music_ic_play, null))
                                view?.findViewById<ProgressBar>(R.id.pb_music_tips)?.setAlpha(0f)
                                view?.findViewById<ImageView>(R.id.iv_music_status)?.setAlpha(1f)
                            }

                            2 -> {
                                view?.findViewById<ProgressBar>(R.id.pb_music_tips)?.setAlpha(1f)
                                view?.findViewById<ImageView>(R.id.iv_music_status)?.setAlpha(0f)
                            }
                        }
                    }

                    "updateSongBitmap" -> {
                        val bitmap =
                            bundle?.getParcelable<Bitmap>("bitmap")
                        // A missing bitmap keeps the current poster.
                        if (bitmap != null) {
                            view?.findViewById<ImageView>(R.id.img_post)?.setImageBitmap(bitmap)
                        }
                    }

                    "updateSongImage" -> {
                        val bitmapUrl =
                            bundle?.getString("bitmapurl")
                        // The local leisure album takes its poster from the media file, so URL
                        // images are ignored for it.
                        if (MusicDataManager.songListWrapper?.albumId != "leisure_local_music") {
                            view?.findViewById<ImageView>(R.id.img_post)?.loadMusicSimpleWithContext(bitmapUrl, R.drawable.music_cd_icon, AppContext.getInstance())
                        }
                    }
                }
            }
        }
    }

    private fun loadCover() {
        // Local leisure songs reload from the media file whenever a media URL exists. Other songs
        // load their cover URL only when it differs from mCoverUrl; for example, two updateSong
        // calls with the same cover URL load it once.
        if (MusicDataManager.songListWrapper?.albumId == "leisure_local_music") {
            if (MusicDataManager.currentSong!!.mediaUrl != null) {
                LocalPostHelper.load(view?.findViewById<ImageView>(R.id.img_post)!!, MusicDataManager.currentSong!!.mediaUrl!!)
            }
            return
        }
        if (MusicDataManager.currentSong!!.coverUrl != mCoverUrl) {
            view?.findViewById<ImageView>(R.id.img_post)?.loadMusicSimple(MusicDataManager.currentSong!!.coverUrl, R.drawable.music_cd_icon)
            mCoverUrl = MusicDataManager.currentSong!!.coverUrl
        }
    }

    private fun updateProgress(progress: Long, total: Long) {
        // Negative progress (the -1 default from init) or a total of zero or less returns early.
        if (progress < 0 || total <= 0) return
        view?.findViewById<LrcListView>(R.id.tv_lrc_status)
            ?.updateScroll(lrcAdapter.getIndex(progress))
        val progressText = "${formatTime(progress)}$timeSeparator${formatTime(total)}"
        val separatorIndex = progressText.indexOf(timeSeparator)
        // The span runs from the separator to the end, so the separator and total get the
        // secondary color; for "01:05/03:20" the separator is at index 5 and the span covers
        // "/03:20". If the view is gone, the return inside apply leaves updateProgress before the
        // label is set.
        val spannableString = SpannableStringBuilder(progressText).apply {
            setSpan(
                ForegroundColorSpan(DimensUtil.getColor(view ?: return, R.color.cl_text_a2_content)),
                separatorIndex,
                progressText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        view?.findViewById<TextView>(R.id.tv_time)?.text = spannableString
    }

    private fun requestFavoriteState() {
        LogUtil2.debug("MusicPlayerFragment", "isFavorite request in fragment")
        // The like button is shown unless the current song is a news item; with no current song it
        // stays visible.
        view?.findViewById<ImageView>(R.id.iv_like)?.isVisible = MusicDataManager.currentSong?.isNews != true
        val bundle = Bundle()
        bundle.putSerializable("songBean",MusicDataManager.currentSong)
        MusicController.isFavorite(bundle, callBack = object : PlaybackStrategy.ResultCallback{
            override fun onResult(
                code: Int,
                data: Bundle,
            ) {
                LogUtil2.debug(
                    "MusicPlayerFragment",
                    "isFavorite request code: $code, isLogin=${QPlayController.isLogin()}"
                )
                // Code 0 reads the first element of the "data" boolean array as the favorite flag;
                // a missing or empty array leaves the icon unchanged. Any other code shows the
                // song as not favorite.
                if (code == 0) {
                    val booleanArray =
                        data.getBooleanArray("data")
                    if (booleanArray != null && booleanArray.isNotEmpty()) {
                        val value = booleanArray[0]
                        LogUtil2.debug("MusicBar", "result value: $value")
                        updateFavIcon(booleanArray[0])
                    }
                } else {
                    updateFavIcon(false)
                }
            }
        })
    }

    private fun updateFavIcon(result: Boolean) {
        LogUtil2.debug("MusicPlayerFragment", "$result")
        // Icon and tag always change together, because the like click reads the tag to choose add
        // or remove. Off the main thread the update is posted to Dispatchers.Main.
        when {
            ThreadUtil.isMainThread() -> {
                view?.findViewById<ImageView>(R.id.iv_like)
                    ?.setImageResource(if (result) R.drawable.music_ic_fav_done else R.drawable.music_ic_fav)
                view?.findViewById<ImageView>(R.id.iv_like)?.tag = result
            }

            else -> {
                GlobalScope.launch(Dispatchers.Main) {
                    view?.findViewById<ImageView>(R.id.iv_like)
                        ?.setImageResource(if (result) R.drawable.music_ic_fav_done else R.drawable.music_ic_fav)
                    view?.findViewById<ImageView>(R.id.iv_like)?.tag = result
                }
            }
        }
    }

    /**
     * Loads a thumbnail for the cover URL on the IO dispatcher and, if one comes back and the
     * poster view exists, sets it on the main dispatcher. Without a context nothing is loaded. The
     * view is looked up again on the main thread because it may be gone by then.
     */
    private fun loadSongBitmap(coverUrl: String?) {
        LogUtil2.debug(
            "MusicPlayerFragment",
            "getSongBitmap coverUrl= $coverUrl"
        )
        GlobalScope.launch(Dispatchers.IO) {
            val drawable = context?.let {
                AppInstallHelper.loadThumbnail(
                    it,
                    coverUrl
                )
            }
            if (drawable != null) {
                if (view?.findViewById<ImageView>(R.id.img_post) != null) {
                    launch(Dispatchers.Main) {
                        view?.findViewById<ImageView>(R.id.img_post)
                            ?.setImageBitmap(drawable)
                    }
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtil2.debug(
            "MusicPlayerFragment",
            "musicplayer fragment 状态hidden>>>$hidden"
        )
        // Focus areas are registered again each time the fragment becomes visible.
        if (!hidden) {
            onInitFocusAreas()
        }
    }

    override fun onInitFocusAreas() {
        LogUtil2.debug(
            "MusicPlayerFragment",
            "onInitFocusAreas , isFocusUIEnable=${FeatureConfigManager.getInstance().isFocusUIEnable()}"
        )
        // Runs only when the focus UI setting is on. The seven buttons are added to one area built
        // on the title layout, which is registered with FocusManager and focused before the base
        // class runs.
        if (!FeatureConfigManager.getInstance().isFocusUIEnable()) {
            return
        }

        val focusArea =
            FocusArea(view?.findViewById<RelativeLayout>(R.id.music_play_title_layout),
                2
            )
        focusArea.addSubView(view?.findViewById<ImageView>(R.id.iv_back))
        focusArea.addSubView(view?.findViewById<ImageView>(R.id.iv_music_list))
        focusArea.addSubView(view?.findViewById<ImageView>(R.id.iv_play_mode))
        focusArea.addSubView(view?.findViewById<ImageView>(R.id.iv_music_prev))
        focusArea.addSubView(view?.findViewById<ImageView>(R.id.iv_music_status))
        focusArea.addSubView(view?.findViewById<ImageView>(R.id.iv_music_next))
        focusArea.addSubView(view?.findViewById<ImageView>(R.id.iv_like))
        FocusManager.getInstance().setFocusAreas(focusArea)
        FocusManager.getInstance().requestFocus(focusArea)
        super.onInitFocusAreas()
    }

    override fun onBackPressed(): Boolean {
        // Back goes through the on-screen back button's click handler and is always reported as
        // consumed.
        view?.findViewById<ImageView>(R.id.iv_back)?.performClick()
        return true
    }

    override fun driving() {
        super.driving()
        // driving and stopDriving re-apply the lyric and tip visibility after the base class
        // handles the change.
        updateDrivingViews(true)
    }

    override fun stopDriving() {
        super.stopDriving()
        updateDrivingViews(false)
    }
}
