/*
 * A horizontal music bar view that shows the current song's title and cover,
 * play/pause/previous/next buttons and a favorite toggle, and forwards taps to MusicController and
 * the hosting MusicMainFragment. Construction inflates the layout, restores the last saved song
 * list when the controller has none, paints the current song, wires the click handlers and
 * registers the bar as a status handler under TAG; destroy() undoes that registration. Player
 * callbacks arrive through handleUIStatus and are posted to the UI thread before any widget is
 * touched. Favorite state lives in the iv_fav view's tag: updateFavStatus and the favorite
 * requests write it through setFavIcon, and the tap handler reads it to choose add or remove.
 * Controls are greyed out by disableControls when there is no song and restored by enableControls
 * when a song arrives, with everDisabled recording which of the two ran last.
 */
package com.baidu.carlife.music.view
import com.baidu.galdera.music.view.MarqueeTextView

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.baidumaps.util.click.ClickGuard
import com.baidu.carlife.R
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.MusicController
import com.baidu.galdera.music.MusicDataManager
import com.baidu.carlife.music.basic.extend.LocalPostHelper
import com.baidu.galdera.music.basic.extend.loadMusicSimple
import com.baidu.galdera.music.basic.extend.setThrottledClick
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.bean.SongListWrapper
import com.baidu.galdera.music.callback.UIStatusHandler
import com.baidu.galdera.music.fragment.MusicMainFragment
import com.baidu.carlife.music.qqaidl.bean.FavBean
import com.baidu.galdera.music.qqaidl.LoginDialog
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.baidu.carlife.music.qqaidl.util.ApiResultAnalyzer
import com.baidu.carlife.music.qqaidl.util.QPlayController
import com.baidu.galdera.music.strategy.PlaybackStrategy
import com.baidu.galdera.music.utils.AppInstallHelper
import com.baidu.carlife.music.utils.MusicPreference
import com.baidu.galdera.music.utils.StoragePermissionHelper
import com.baidu.galdera.util.PermissionHelper
import com.baidu.platform.comapi.util.ThreadUtil
import com.baidu.galdera.util.ToastUtil2
import com.baidu.che.codriver.util.GalderaCoreUtil
import com.baidu.navi.fragment.BaseFragment
import com.baidu.navi.util.StatisticManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Implements UIStatusHandler so MusicController can push play status, song changes and cover
 * bitmaps into the bar; attrs defaults to null so the view can be built from code with only a
 * context.
 */
class MusicBar constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs),
    UIStatusHandler {
    companion object {
        const val TAG = "MusicBar"
        /**
         * Action strings handed to setFav by addFavorite and removeFavorite; setFav turns any
         * action other than "remove" into "add".
         */
        const val ACTION_ADD = "add"
        const val ACTION_REMOVE = "remove"
    }

    /**
     * Set by the host. While it is null, title, cover and list taps do nothing, and
     * updateMusicBarInfo returns early because isDestroyed treats a null fragment as destroyed.
     */
    var mainFragment: MusicMainFragment? = null

    init {
        // Must run first: refreshSongInfo and setupClickListeners look up children by id, and
        // those lookups only find views once the layout is inflated into this bar.
        inflate(getContext(), R.layout.view_musicbar, this)

        // Runs before the status handler is registered, so the first paint comes from
        // MusicDataManager's current state rather than from a callback.
        refreshSongInfo()
        setupClickListeners()

        // 注册状态回调
        MusicController.registerStatusHandler(TAG, this)
    }

    /**
     * One throttled handler serves all seven tappable views. A tap passes ClickGuard first; when
     * the current list's currentMusicView is "view_qq" it goes straight to onViewClicked,
     * otherwise it goes there only after storage permission is granted.
     */
    private fun setupClickListeners() {
        // 设置点击事件
        setThrottledClick(findViewById(R.id.iv_music_prev), findViewById(R.id.view_mid_box), findViewById(R.id.iv_music_next),
            findViewById(R.id.tv_music_title), findViewById(R.id.iv_post), findViewById(R.id.iv_music_list), findViewById(R.id.iv_fav)) {
            // Second guard on top of setThrottledClick: a fast repeat on the same view is logged
            // and dropped before any permission request.
            if (ClickGuard.isFastDoubleClickFor(it)) {
                LogUtil2.d(TAG, "initUI isFastDoubleClick return")
                return@setThrottledClick
            }
            // 检查权限
            val songListWrapper = MusicDataManager.songListWrapper
            // A null song list wrapper makes this comparison false, so the tap takes the
            // permission path below.
            if (songListWrapper?.currentMusicView == "view_qq") {
                onViewClicked(it)
                return@setThrottledClick
            }
            // If no navi activity is available, the permission cannot be requested and the tap is
            // dropped without feedback.
            val activity = BaseFragment.getNaviActivity()
            activity?.let { act ->
                StoragePermissionHelper.requestStoragePermission(
                    act,
                    object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            onViewClicked(it)
                        }

                        // A denied permission leaves the bar unchanged and shows nothing.
                        override fun onDenied() {
                        }
                    })
            }
        }
    }

    /**
     * Matches the tapped view by identity against each child looked up by id; a view that matches
     * none falls into the empty else branch.
     */
    private fun onViewClicked(view: View) {
        when (view) {
            findViewById<ImageView>(R.id.iv_music_prev) -> {
                val ret = MusicController.preSong()
                handleControlResult(ret)
            }

            // Plays only when the controller is not playing and its state is not 1; every other
            // combination pauses. For example, state 1 while not playing takes the pause branch.
            findViewById<ConstraintLayout>(R.id.view_mid_box) -> {
                val ret: Bundle?
                if (!MusicController.isPlaying && MusicController.state != 1) {
                    LogUtil2.d(TAG, "play music")
                    ret = MusicController.play()
                } else {
                    LogUtil2.d(TAG, "pause music")
                    ret = MusicController.pause(false)
                }
                handleControlResult(ret)
            }

            findViewById<ImageView>(R.id.iv_music_next) -> {
                val ret = MusicController.nextSong()
                handleControlResult(ret)
            }

            // The title area and the cover below both open the full player and log the same
            // statistics event id.
            findViewById<RelativeLayout>(R.id.tv_music_title) -> {
                mainFragment?.showPlayer()
                StatisticManager.onEvent("MUSIC_NEW_0007")
            }

            findViewById<ImageView>(R.id.iv_post) -> {
                mainFragment?.showPlayer()
                StatisticManager.onEvent("MUSIC_NEW_0007")
            }

            // Logs the id and name of every song in the current list, then opens the list view
            // with the same wrapper; a null wrapper is passed on as null.
            findViewById<ImageView>(R.id.iv_music_list) -> {
                val listTemp = MusicDataManager.songListWrapper
                listTemp?.songList?.forEach {
                    LogUtil2.d(
                        TAG,
                        "iv_music_list id=" + it.id + " , name=" + it.name
                    )
                }

                mainFragment?.showCurrentSongList(null, true, MusicDataManager.songListWrapper)
            }

            findViewById<ImageView>(R.id.iv_fav) -> {
                // For a "view_qq" list without login, the favorite request is never sent: a
                // connected session shows the login_to_fav toast, otherwise the login dialog
                // opens, and both return.
                if (!QPlayController.isLogin() && (MusicDataManager.songListWrapper?.currentMusicView == "view_qq")) {
                    if (GalderaCoreUtil.isConnected()) {
                        ToastUtil2.showToast(R.string.login_to_fav)
                    } else {
                        LoginDialog.handleLogin()
                    }
                    return
                }

                // With no current song there is nothing to favorite, so only a toast is shown and
                // no request is made.
                if (MusicDataManager.currentSong == null) {
                    ToastUtil2.showToast("暂无歌曲播放，无法收藏")
                } else {
                    LogUtil2.d(
                        TAG,
                        "tag:" + findViewById<ImageView>(R.id.iv_fav).tag
                    )
                    // The tag holds the Boolean last written by setFavIcon; any other value,
                    // including null before the first favorite query answers, counts as not
                    // favorite and leads to an add.
                    if (findViewById<ImageView>(R.id.iv_fav).tag == true) {
                        removeFavorite(object : ResultCallback {
                            override fun onCallback(result: Any?) {
                                val favBean = result as FavBean?
                                LogUtil2.d(TAG, "fav remove result=" + favBean?.result)
                                // On success the icon is flipped directly; on failure or a null
                                // result the real state is queried again through updateFavStatus.
                                // The toast text below uses the same success test.
                                if (favBean != null && favBean.result) {
                                    setFavIcon(false)
                                } else {
                                    updateFavStatus()
                                }
                                val msgRes = if (favBean != null && favBean.result) {
                                    R.string.remove_from_fav
                                } else {
                                    R.string.remove_from_fav_fail
                                }
                                ToastUtil2.showToast(msgRes)
                            }
                        })
                    } else {
                        addFavorite(object : ResultCallback {
                            override fun onCallback(result: Any?) {
                                val favBean = result as FavBean?
                                LogUtil2.d(TAG, "fav add result=" + favBean?.result)
                                if (favBean != null && favBean.result) {
                                    setFavIcon(true)
                                } else {
                                    updateFavStatus()
                                }
                                val msgRes = if (favBean != null && favBean.result) {
                                    R.string.add_to_fav
                                } else {
                                    R.string.add_to_fav_fail
                                }
                                ToastUtil2.showToast(msgRes)
                            }
                        })
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Restores the saved list only when a last song exists and the controller has no list yet,
     * wrapping lastMusics under album id "leisure_last_music" with lastMusic as the song to
     * configure.
     */
    private fun refreshSongInfo() {
        // 恢复上次播放的歌单
        if (MusicPreference.lastMusic != null && !MusicController.isSongListConfigured) {
            val songlist = SongListWrapper(
                MusicPreference.lastMusics,
                "leisure_last_music", ""
            )
            MusicController.configSongs(songlist, MusicPreference.lastMusic!!)
        }

        val currentSong = MusicDataManager.currentSong
        if (currentSong != null) {
            // Title is the song name and album artist joined by a hyphen, e.g. name "Song" and
            // artist "Band" give "Song-Band".
            val musicString = currentSong.name + "-" + currentSong.albumArtistName
            val tv = findViewById<MarqueeTextView>(R.id.tv_music_title_text)
            tv.text = musicString

            val songListWrapper = MusicDataManager.songListWrapper
            // Cover choice order: local album shows the local icon, then LocalPostHelper loads
            // from mediaUrl when present; news album shows the news icon; a song with no coverUrl
            // but a mediaUrl goes to LocalPostHelper; everything else loads coverUrl with the
            // default drawable.
            if (songListWrapper?.albumId == "leisure_local_music") {
                findViewById<ImageView>(R.id.iv_post).setImageResource(R.drawable.icon_leisure_local)
                val mediaUrl = currentSong.mediaUrl
                if (mediaUrl != null) {
                    LocalPostHelper.load(findViewById(R.id.iv_post), mediaUrl)
                }
            } else if (MusicDataManager.songListWrapper?.albumId == "leisure_news_music") {
                findViewById<ImageView>(R.id.iv_post).setImageResource(R.drawable.icon_leisure_news)
            } else if (TextUtils.isEmpty(currentSong.coverUrl) && !TextUtils.isEmpty(currentSong.mediaUrl)) {
                LocalPostHelper.load(findViewById(R.id.iv_post), currentSong.mediaUrl!!)
            } else {
                findViewById<ImageView>(R.id.iv_post).loadMusicSimple(currentSong.coverUrl, R.drawable.ic_music_bar_default)
            }
            // Called after every branch above, including the local and news albums; when a
            // thumbnail loads it replaces whatever image was just set.
            getSongBitmap(currentSong.coverUrl)
            // News songs hide the favorite button; every other song shows it.
            findViewById<ImageView>(R.id.iv_fav).visibility =
                if (!currentSong.isNews) View.VISIBLE else View.GONE
        } else {
            // Without a current song the title is blanked and the controls are disabled until
            // updateMusicBarInfo re-enables them.
            findViewById<MarqueeTextView>(R.id.tv_music_title_text).text = ""
            disableControls()
        }
        findViewById<MarqueeTextView>(R.id.tv_music_title_text).setMarqueeSelected(true)

        // Both refreshes run on either branch; updateFavStatus does nothing when there is no
        // current song.
        updatePlayStatus()
        updateFavStatus()
    }

    /**
     * Maps MusicController.state onto the play button: 0, 2 and 4 show it with the pause drawable,
     * 1 hides it and shows the progress bar, 3 shows it with the play drawable, and other values
     * leave it untouched. This numbering differs from the "mucisstatus" codes read in
     * handleUIStatus, so the two mappings cannot be swapped. The progress bar is hidden with alpha
     * 0 rather than visibility, so it keeps its layout space.
     */
    fun updatePlayStatus() {
        when (MusicController.state) {
            0, 2, 4 -> {
                findViewById<ImageView>(R.id.iv_music_play).visibility =
                    View.VISIBLE
                findViewById<ProgressBar>(R.id.pb_music_tips).alpha = 0f
                findViewById<ImageView>(R.id.iv_music_play)
                    .setImageResource(R.drawable.music_ic_pause)
            }

            1 -> {
                findViewById<ImageView>(R.id.iv_music_play).visibility =
                    View.GONE
                findViewById<ProgressBar>(R.id.pb_music_tips).alpha = 1f
            }

            3 -> {
                findViewById<ImageView>(R.id.iv_music_play).visibility =
                    View.VISIBLE
                findViewById<ProgressBar>(R.id.pb_music_tips).alpha = 0f
                findViewById<ImageView>(R.id.iv_music_play)
                    .setImageResource(R.drawable.music_ic_play)
            }

            else -> {
            }
        }
    }

    /**
     * Writes the drawable and the tag together so the tag read by the tap handler always matches
     * the icon. Off the main thread the same two steps are run in a coroutine on the main
     * dispatcher.
     */
    private fun setFavIcon(isFav: Boolean) {
        LogUtil2.d(TAG, "" + isFav)
        if (ThreadUtil.isMainThread()) {
            val resId = if (isFav) R.drawable.music_ic_fav_done else R.drawable.music_ic_fav
            findViewById<ImageView>(R.id.iv_fav).setImageResource(resId)
            findViewById<ImageView>(R.id.iv_fav).tag = isFav
        } else {
            GlobalScope.launch(Dispatchers.Main)
            {
                val resId = if (isFav) R.drawable.music_ic_fav_done else R.drawable.music_ic_fav
                findViewById<ImageView>(R.id.iv_fav).setImageResource(resId)
                findViewById<ImageView>(R.id.iv_fav).tag = isFav
            }
        }
    }

    private fun addFavorite(callBack: ResultCallback) {
        setFav(ACTION_ADD, callBack)
    }

    private fun removeFavorite(callBack: ResultCallback) {
        setFav(ACTION_REMOVE, callBack)
    }

    /**
     * Adapts a PlaybackStrategy callback to ResultCallback by wrapping the code in FavBean, with
     * success meaning code 0. A nonzero code is first handed to ApiResultAnalyzer with the label
     * "AlbumListModel". Results are always delivered on the main dispatcher, so the handlers in
     * onViewClicked can touch views. Being a nested class, it holds no reference to the bar.
     */
    private class FavResultCallback(private val callBack: ResultCallback) : PlaybackStrategy.ResultCallback {
        override fun onResult(code: Int, bundle: Bundle) {
            if (code == 0) {
                GlobalScope.launch(Dispatchers.Main) {
                    callBack.onCallback(FavBean(true, code))
                }
            } else {
                ApiResultAnalyzer.analyseResult("AlbumListModel", bundle)

                GlobalScope.launch(Dispatchers.Main) {
                    callBack.onCallback(FavBean(false, code))
                }
            }
        }
    }

    /**
     * Builds the request bundle from the normalized action and the song current at request time,
     * then asks MusicController to change the favorite; the outcome arrives through
     * FavResultCallback.
     */
    private fun setFav(action: String, callBack: ResultCallback) {
        val bundle = Bundle()

        // Normalizes the action: "remove" stays "remove", and any other string, e.g. "add" or "x",
        // becomes "add".
        val successAction = if ("remove" == action) {
            "remove"
        } else {
            "add"
        }
        bundle.putString("", successAction)
        bundle.putSerializable("songBean", MusicDataManager.currentSong)

        MusicController.setFavorite(
            false,
            bundle,
            callback = FavResultCallback(callBack)
        )
    }

    private fun handleControlResult(bundle: Bundle?) {
        val errCode = bundle?.getInt("CONTROL_RETURN_CODE", 0)
        when (errCode) {
            -1 -> {
            }
            else -> {
            }
        }
    }

    /**
     * 接收播放器状态回调函数
     */
    override fun handleUIStatus(action: String, bundle: Bundle?) {

        if (action != "updateProgress") {
            LogUtil2.d(TAG, "onUIUpdate action=$action")
        }

        // Status callbacks can come from any thread, so every update is posted through
        // iv_music_prev to run on the UI thread; if that view cannot be found, the whole update is
        // skipped. The bundle is read later, when the posted block runs. Actions not listed, such
        // as "updateProgress", do nothing.
        findViewById<ImageView>(R.id.iv_music_prev)?.post {

            when (action) {

                "updatePlayStatus" -> {
                    // Reads the status code from the bundle; a null bundle or an unknown code
                    // matches no branch and leaves the button as it is.
                    val curStatus = bundle?.getInt("mucisstatus")
                    when (curStatus) {
                        0 -> {
                            findViewById<ImageView>(R.id.iv_music_play).visibility = View.VISIBLE
                            findViewById<ProgressBar>(R.id.pb_music_tips).alpha = 0f
                            findViewById<ImageView>(R.id.iv_music_play)
                                .setImageResource(R.drawable.music_ic_pause)
                        }

                        1 -> {
                            findViewById<ImageView>(R.id.iv_music_play).visibility = View.VISIBLE
                            findViewById<ProgressBar>(R.id.pb_music_tips).alpha = 0f
                            findViewById<ImageView>(R.id.iv_music_play)
                                .setImageResource(R.drawable.music_ic_play)
                        }

                        2 -> {
                            findViewById<ImageView>(R.id.iv_music_play).visibility = View.GONE
                            findViewById<ProgressBar>(R.id.pb_music_tips).alpha = 1f
                        }
                    }
                }
                "updateSong" -> {
                    val songBean = bundle?.getSerializable("songdata") as SongBean
                    LogUtil2.d(
                        TAG,
                        "UI_STATUS_UPDATESONG songname=" + songBean.name
                    )
                    // The song carried by the callback is painted, not the one in
                    // MusicDataManager.
                    this.updateMusicBarInfo(songBean)
                }

                "updateSongBitmap" -> {
                    // Only a non-null bitmap replaces the cover; a missing one leaves the current
                    // image.
                    val curBitmap = bundle?.getParcelable<Bitmap>("bitmap")
                    curBitmap?.let {
                        findViewById<ImageView>(R.id.iv_post)?.setImageBitmap(it)
                    }
                }
            }
        }
    }

    /**
     * True when there is no fragment, when the fragment has no activity, or when that activity
     * reports itself destroyed.
     */
    private fun isDestroyed(): Boolean {
        return this.mainFragment == null || this.mainFragment?.activity == null
                || (this.mainFragment?.activity?.isDestroyed ?: false)
    }

    /**
     * Paints the given song: title, favorite visibility and cover follow the same rules as
     * refreshSongInfo, but no thumbnail load is started. updateFavStatus, however, queries
     * MusicDataManager.currentSong. Controls are re-enabled, and for a "view_qq" list a chain of
     * time requests updates the fragment's progress bar.
     */
    fun updateMusicBarInfo(song: SongBean) {
        // 检查Fragment有效性
        if (isDestroyed()) {
            LogUtil2.d(TAG, "updateMusicBarInfo isDestroyed return")
            return
        }

        findViewById<MarqueeTextView>(R.id.tv_music_title_text).text = song.name + "-" + song.albumArtistName

        findViewById<ImageView>(R.id.iv_fav).visibility = if (!song.isNews) View.VISIBLE else View.GONE

        updateFavStatus()

        val songListWrapper = MusicDataManager.songListWrapper
        when (songListWrapper?.albumId) {
            "leisure_local_music" -> {
                findViewById<ImageView>(R.id.iv_post).setImageResource(R.drawable.icon_leisure_local)
                val mediaUrl = song.mediaUrl
                if (mediaUrl != null) {
                    LocalPostHelper.load(findViewById(R.id.iv_post), mediaUrl)
                }
            }
            "leisure_news_music" -> {
                findViewById<ImageView>(R.id.iv_post).setImageResource(R.drawable.icon_leisure_news)
            }
            else -> {
                if (TextUtils.isEmpty(song.coverUrl) && !TextUtils.isEmpty(song.mediaUrl)) {
                    LocalPostHelper.load(findViewById(R.id.iv_post), song.mediaUrl!!)
                } else {
                    findViewById<ImageView>(R.id.iv_post).loadMusicSimple(song.coverUrl, R.drawable.ic_music_bar_default)
                }
            }
        }
        enableControls()

        LogUtil2.d(
            TAG,
            "updateMusicBarInfo currentMusicView:" + MusicDataManager.songListWrapper?.currentMusicView
        )

        // Starts a two-step chain: requestSongCurrentTime answers in CurrentTimeCallback, which
        // sends requestSongTotalTime and answers in TotalTimeCallback.
        if (MusicDataManager.songListWrapper?.currentMusicView == "view_qq") {
            val currentTimeBundle = Bundle()
            currentTimeBundle.putSerializable("songBean", MusicDataManager.currentSong)
            MusicDataManager.sendAction("requestSongCurrentTime", currentTimeBundle, CurrentTimeCallback())
        }
    }

    /**
     * 当前歌曲播放位置回调类
     */
    class CurrentTimeCallback : PlaybackStrategy.ResultCallback {

        /**
         * Ignores the result code and reads the position, or -1 when the key is absent. The
         * position is carried into TotalTimeCallback so both values can be applied together once
         * the total time arrives.
         */
        override fun onResult(code: Int, bundle: Bundle) {
            val currentTime = bundle.getLong("requestSongCurrentTime", -1)
            LogUtil2.d(
                TAG, "updateMusicBarInfo currentTime:$currentTime"
            )
            val totalTimeUnit = Bundle()
            totalTimeUnit.putSerializable("songBean", MusicDataManager.currentSong)
            MusicDataManager.sendAction(
                "requestSongTotalTime", totalTimeUnit,
                TotalTimeCallback(currentTime)
            )
        }


        /**
         * 歌曲总时长类
         */
        class TotalTimeCallback(private val currentTime: Long) : PlaybackStrategy.ResultCallback {
            /**
             * Sets progress and max on the fragment's progress_bar, reached through the weak
             * fragment reference; nothing happens when the reference, the fragment or its view is
             * gone. Both values are truncated with toInt, and a missing value arrives as -1.
             */
            override fun onResult(errCode: Int, bundle: Bundle) {
                val totalTime = bundle.getLong("requestSongTotalTime", -1)
                LogUtil2.d(
                    TAG, "updateMusicBarInfo totalTime:$totalTime"
                )
                MusicMainFragment.fragmentRef?.let {
                    val progressBar = it.get()?.view?.findViewById<ProgressBar>(R.id.progress_bar)
                    if (progressBar != null) progressBar.progress = currentTime.toInt()
                }
                MusicMainFragment.fragmentRef?.let {
                    val progressBar = it.get()?.view?.findViewById<ProgressBar>(R.id.progress_bar)
                    if (progressBar != null) progressBar.max = totalTime.toInt()
                }
            }

        }
    }

    /**
     * Puts the bar back to its empty look: blank title, disabled controls, a not-favorite icon and
     * tag, the default cover and the pause drawable. The music controller state is not touched.
     */
    fun resetState() {
        findViewById<MarqueeTextView>(R.id.tv_music_title_text).text = ""
        disableControls()
        setFavIcon(false)
        findViewById<ImageView>(R.id.iv_post).setImageResource(R.drawable.ic_music_bar_default)
        findViewById<ImageView>(R.id.iv_music_play)
            .setImageResource(R.drawable.music_ic_pause)
    }

    /**
     * No-op without a current song. With code 0 the first element of the "data" array sets the
     * icon, and a null or empty array leaves it unchanged; any nonzero code shows not-favorite.
     * setFavIcon handles the thread the answer arrives on.
     */
    fun updateFavStatus() {
        val currentSong = MusicDataManager.currentSong
        if (currentSong != null) {
            LogUtil2.d(TAG, "isFavorite request:$currentSong")
            val bundle = Bundle()
            bundle.putSerializable("songBean", currentSong)

            MusicController.isFavorite(
                bundle,
                callBack = object : PlaybackStrategy.ResultCallback {
                    override fun onResult(code: Int, result: Bundle) {
                        LogUtil2.d(
                            TAG,
                            "isFavorite request code: "
                                    + code
                                    + ", isLogin:"
                                    + QPlayController.isLogin()
                        )
                        if (code == 0) {
                            val booleans = result.getBooleanArray("data")
                            if (booleans != null && booleans.isNotEmpty()) {
                                LogUtil2.d(TAG, "result value: " + booleans[0])
                                setFavIcon(booleans[0])
                            }
                        } else {
                            setFavIcon(false)
                        }
                    }
                })
        }
    }

    /**
     * 没有播放列表时禁用控制按钮
     */
    private fun disableControls() {
        // The title container and the cover are disabled without any alpha change; only the play,
        // previous, next, favorite and list icons are dimmed to half opacity.
        findViewById<ImageView>(R.id.iv_music_play).isEnabled = false
        findViewById<ConstraintLayout>(R.id.view_mid_box).isEnabled = false
        findViewById<ImageView>(R.id.iv_music_prev).isEnabled = false
        findViewById<ImageView>(R.id.iv_music_next).isEnabled = false
        findViewById<ImageView>(R.id.iv_fav).isEnabled = false
        findViewById<ImageView>(R.id.iv_music_list).isEnabled = false
        findViewById<RelativeLayout>(R.id.tv_music_title).isEnabled = false
        findViewById<ImageView>(R.id.iv_music_play).alpha = 0.5f
        findViewById<ImageView>(R.id.iv_music_prev).alpha = 0.5f
        findViewById<ImageView>(R.id.iv_music_next).alpha = 0.5f
        findViewById<ImageView>(R.id.iv_fav).alpha = 0.5f
        findViewById<ImageView>(R.id.iv_music_list).alpha = 0.5f
        findViewById<ImageView>(R.id.iv_post).isEnabled = false
        // Records that the controls are disabled so the next enableControls call actually restores
        // them.
        everDisabled = true
    }

    /**
     * True from disableControls until enableControls runs. enableControls returns early while it
     * is false, so ordinary song changes skip rewriting every control.
     */
    var everDisabled = false

    /**
     * 当重新获取到播放列表时启用控制按钮
     */
    private fun enableControls() {
        // Controls were never disabled, or were already re-enabled, so there is nothing to
        // restore.
        if (!everDisabled) {
            return/* not disabled */
        }
        findViewById<ConstraintLayout>(R.id.view_mid_box).isEnabled = true
        findViewById<ImageView>(R.id.iv_music_play).isEnabled = true
        findViewById<ImageView>(R.id.iv_music_prev).isEnabled = true
        findViewById<ImageView>(R.id.iv_music_next).isEnabled = true
        findViewById<ImageView>(R.id.iv_fav).isEnabled = true
        findViewById<ImageView>(R.id.iv_music_list).isEnabled = true
        findViewById<RelativeLayout>(R.id.tv_music_title).isEnabled = true
        findViewById<ImageView>(R.id.iv_music_play).alpha = 1f
        findViewById<ImageView>(R.id.iv_music_prev).alpha = 1f
        findViewById<ImageView>(R.id.iv_music_next).alpha = 1f
        findViewById<ImageView>(R.id.iv_fav).alpha = 1f
        findViewById<ImageView>(R.id.iv_music_list).alpha = 1f
        findViewById<ImageView>(R.id.iv_post).isEnabled = true
        everDisabled = false
    }

    /**
     * Removes the handler registered under TAG in init; until this runs, the registration stays
     * with MusicController.
     */
    fun destroy() {
        MusicController.removeFromList(TAG)
    }

    /**
     * Loads a thumbnail for coverUrl, which may be null, on the IO dispatcher and applies a
     * non-null result to the cover on the main dispatcher. The inner launch is a child of the IO
     * coroutine. A null context skips loading entirely.
     */
    private fun getSongBitmap(coverUrl: String?) {
        LogUtil2.d(TAG, "getSongBitmap coverUrl= $coverUrl")
        GlobalScope.launch(Dispatchers.IO) {
            val bitmapTemp = if (this@MusicBar.context != null) {
                AppInstallHelper.loadThumbnail(this@MusicBar.context, coverUrl)
            } else {
                null
            }
            if (bitmapTemp != null) {
                launch(Dispatchers.Main) {
                    findViewById<ImageView>(R.id.iv_post).setImageBitmap(bitmapTemp)
                }
            }
        }
    }

}
