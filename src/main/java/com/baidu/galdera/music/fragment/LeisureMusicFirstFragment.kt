/*
 * Runs the leisure music home page, which has five category cards: local, radio, favorite, news
 * and recent. It keeps each card's count text and playing indicator up to date. When the view is
 * created, it moves old favorites into MusicPreference, loads the category beans and fills the
 * count labels. It then subscribes to a set of event-bus keys and routes each card click through a
 * storage-permission request. Opening a category wraps its songs in a SongListWrapper tagged with
 * an album id and posts that wrapper under "show_song_list_fragment". The start-play paths instead
 * pass the list to MusicController, whose status callbacks come back through handleUIStatus and
 * redraw the indicators by matching the current albumId against those same ids.
 */
package com.baidu.galdera.music.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.baidu.galdera.R
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.database.MusicDao
import com.baidu.carlife.focus2.FocusManager
import com.baidu.galdera.core.GaldeRaSettings as FeatureConfigManager
import com.baidu.galdera.music.MusicController
import com.baidu.galdera.music.MusicDataManager
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.galdera.music.basic.extend.requestData
import com.baidu.galdera.music.basic.extend.setOnClickListeners
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.bean.SongListWrapper
import com.baidu.carlife.music.utils.MusicPreference
import com.baidu.galdera.music.utils.StoragePermissionHelper
import com.baidu.galdera.music.view.LeisureItemView
import com.baidu.carlife.music.viewmodel.LeisureViewModel
import com.baidu.galdera.util.PermissionHelper
import com.baidu.galdera.util.ToastUtil2
import com.baidu.galdera.view.dialog.ShowDismissListener
import com.baidu.navi.fragment.ContentFragment
import com.baidu.navi.util.StatisticManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LeisureMusicFirstFragment : BaseMusicFragment() {

    override val layoutId = R.layout.fragment_leisure_first_category

    /**
     * Created lazily on first access and scoped to this fragment, so every repository call below
     * goes through the same LeisureViewModel instance.
     */
    override val viewModel by lazy {
        ViewModelProvider(this).get(LeisureViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before initAndObserve so that any migrated favorites are already in MusicPreference
        // when refreshFavoriteCount reads the favorite count.
        migrateLikedMusic()
        initAndObserve()
        LogUtil2.debug(TAG, "TestFragment onViewCreated")
        // Besides registering focus areas, this also draws the card playing indicators for the
        // first time.
        onInitFocusAreas()
    }

    // Moves the favorites kept in the old database table into MusicPreference
    private fun migrateLikedMusic() {
        val favoriteMusics = MusicDao.getInstance().querySongs("like_music_local")
        // A null or empty result means there is nothing to move, and the old table is left
        // untouched.
        if (favoriteMusics.isNullOrEmpty()) {
            return
        }
        val songs = LinkedList<SongBean>()
        for (old in favoriteMusics) {
            // Rows that fromSong turns into null are skipped, and the table is dropped below
            // anyway, so those rows are not kept anywhere.
            SongBean.fromSong(old)?.let { songs.add(it) }
        }
        MusicPreference.addFavoriteMusics(songs)
        // The drop happens only after addFavoriteMusics has stored the converted songs.
        MusicDao.getInstance().dropTable("like_music_local")
    }

    /**
     * A getter, not a stored list, so each access looks the views up again in the current view.
     * Its order (radio, favorite, news, recent) is the index order used when home category beans
     * are assigned.
     */
    private val categoryList
        get() = listOf<LeisureItemView>(
            requireView().findViewById<LeisureItemView>(R.id.v_radio_music),
            requireView().findViewById<LeisureItemView>(R.id.v_favorite_music),
            requireView().findViewById<LeisureItemView>(R.id.v_news_music),
            requireView().findViewById<LeisureItemView>(R.id.v_recent_music)
        )

    private fun initAndObserve() {
        MusicController.registerStatusHandler(TAG, this)
        // Bean i goes to categoryList[i], so the response must hold at most four entries; a fifth
        // index would fall outside the list. A null data field leaves every card's bean unchanged.
        requestData({
            viewModel.leisureRepos.getHomeCategories()
        }, onSuccess = {
            it.data?.forEachIndexed { index, bean ->
                categoryList[index].bean = bean
            }
        })
        requireView().findViewById<LeisureItemView>(R.id.v_radio_music).vBrief = ("")
        val localDateFmt = SimpleDateFormat("", Locale.ENGLISH)
        val localDateStr = localDateFmt.format(Date()).split(*charArrayOf())
        "${localDateStr.getOrNull(2)}.".also { requireView().findViewById<TextView>(R.id.v_local_day).text = it }
        localDateStr.getOrNull(1).toString().also { requireView().findViewById<TextView>(R.id.v_local_month).text = it }
        // If these permissions are not already granted, no scan starts here. The local brief then
        // shows whatever count MusicPreference already held, through refreshLocalSongs below.
        if (PermissionHelper.getInstance()
                .checkAllGranted(*PermissionHelper.EXTRA_PERMISSIONS)
        ) {
            showLocalSongList(localMusicCountOnly = true)
        }
        refreshRecentCount()
        refreshFavoriteCount()
        refreshLocalSongs()
        // Each handler that takes a flag reads it as event.obj cast to Boolean. A null or
        // non-Boolean obj becomes false.
        observeEvents(
            arrayOf(
                "recent_music_count_refresh",
                "favorite_music_count_refresh",
                "start_play_radio",
                "START_PLAY_NEWS",
                "show_leisure_local",
                "show_leisure_radio",
                "show_leisure_fav",
                "show_leisure_recent",
                "UPDATE_LOCAL_SIZE",
                "local_music_count_refresh",
                "show_leisure_news"
            )
        ) { key, event ->
            when (key) {
                "recent_music_count_refresh" -> {
                    refreshRecentCount()
                }
                "favorite_music_count_refresh" -> {
                    refreshFavoriteCount()
                }
                "start_play_radio" -> {
                    // Here the flag means "play next": true refreshes the current queue, while
                    // false starts playback from scratch.
                    startPlayRadio(event.obj as? Boolean ?: false)
                }
                "START_PLAY_NEWS" -> {
                    startPlayNews(event.obj as? Boolean ?: false)
                }
                "show_leisure_local" -> {
                    showLocalSongList(event.obj as? Boolean ?: false)
                }
                "show_leisure_radio" -> {
                    showRadioSongList(event.obj as? Boolean ?: false)
                }
                "show_leisure_fav" -> {
                    showFavoriteSongList(event.obj as? Boolean ?: false)
                }
                "show_leisure_recent" -> {
                    showRecentSongList(event.obj as? Boolean ?: false)
                }
                "UPDATE_LOCAL_SIZE" -> {
                    // Rescans local music but only updates the stored count and brief text; no
                    // song list is posted.
                    showLocalSongList(localMusicCountOnly = true)
                }
                "local_music_count_refresh" -> {
                    refreshLocalSongs()
                }
                "show_leisure_news" -> {
                    showNewsList(event.obj as? Boolean ?: false)
                }
            }
        }
        // Every card click first goes through the storage-permission request. If getNaviActivity
        // returns null, the click does nothing.
        setOnClickListeners(arrayOf<View>(requireView().findViewById(R.id.v_local_music), requireView().findViewById(R.id.v_radio_music),
            requireView().findViewById(R.id.v_recent_music), requireView().findViewById(R.id.v_favorite_music),
            requireView().findViewById(R.id.v_news_music))) { v ->
            ContentFragment.getNaviActivity()?.let { naviActivity ->
                StoragePermissionHelper.requestStoragePermission(
                    naviActivity,
                    object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            // v is compared with views looked up again at grant time. A view that
                            // matches none of them reaches the empty else, and a denial (onDenied)
                            // also does nothing.
                            when (v) {
                                requireView().findViewById<RelativeLayout>(R.id.v_local_music) -> {
                                    showLocalSongList()
                                }
                                requireView().findViewById<LeisureItemView>(R.id.v_radio_music) -> {
                                    showRadioSongList()
                                }
                                requireView().findViewById<LeisureItemView>(R.id.v_recent_music) -> {
                                    showRecentSongList()
                                }
                                requireView().findViewById<LeisureItemView>(R.id.v_favorite_music) -> {
                                    showFavoriteSongList()
                                }
                                requireView().findViewById<LeisureItemView>(R.id.v_news_music) -> {
                                    showNewsList()
                                }
                                else -> {
                                }
                            }
                        }

                        override fun onDenied() {
                        }
                    }
                )
            }
        }
    }

    private fun showRadioSongList(isAutoPlay: Boolean = false) {
        // The listener callbacks are empty. The dialog is closed only through dismissDialog in
        // onComplete below.
        showLoading(object : ShowDismissListener {
            override fun onDismiss() {
            }

            override fun onShow() {
            }
        })
        StatisticManager.onEvent("MUSIC_SXT_0014")
        // An empty song list only shows a toast. A non-empty one is wrapped and posted for the
        // song list page.
        requestData({
            viewModel.leisureRepos.getAlbumSongs()
        }, onSuccess = {
            it.data?.let { songs ->
                if (songs.isEmpty()) {
                    ToastUtil2.showToast("")
                } else {
                    // "leisure_radio_music" is the albumId that setAlbumCardPlayingAnimation
                    // matches for the radio card. "view_leisure" is the same string handleUIStatus
                    // compares with MusicDataManager.currentMusicView.
                    val songListWrapper = SongListWrapper(
                        songs,
                        "leisure_radio_music",
                        "", "view_leisure", isAutoPlay
                    )
                    songs.postNotify(arrayOf("show_song_list_fragment"), songListWrapper)
                }
            }
        }, onComplete = {
            dismissDialog()
        })
    }

    /**
     * Same flow as showRadioSongList, but it fetches channel songs and tags them
     * "leisure_news_music". The flag is passed as the wrapper's last argument.
     */
    fun showNewsList(playImmediately: Boolean = false) {
        showLoading(object : ShowDismissListener {
            override fun onDismiss() {
            }

            override fun onShow() {
            }
        })
        StatisticManager.onEvent("MUSIC_SXT_0016")
        requestData({
            viewModel.leisureRepos.getChannelSongs()
        }, onSuccess = {
            it.data?.let { songs ->
                if (songs.isEmpty()) {
                    ToastUtil2.showToast("")
                } else {
                    val songListWrapper = SongListWrapper(
                        songs,
                        "leisure_news_music",
                        "", "view_leisure", playImmediately
                    )
                    songs.postNotify(arrayOf("show_song_list_fragment"), songListWrapper)
                }
            }
        }, onComplete = {
            dismissDialog()
        })
    }

    /**
     * The repository call gets the inverse of playNext. For example, an event with obj = true
     * calls getAlbumSongs(false) and then refreshSongList plus "current_songs_update", while false
     * calls getAlbumSongs(true) and then playAll.
     */
    private fun startPlayRadio(playNext: Boolean = false) {
        requestData({
            viewModel.leisureRepos.getAlbumSongs(!playNext)
        }, onError = {
            MusicController.pause(false)
        }, onSuccess = {
            it.data?.let { songs ->
                if (songs.isEmpty()) {
                    ToastUtil2.showToast("暂无推荐歌曲")
                    // With no songs, the play status is still sent out, so status listeners can
                    // redraw with the unchanged state.
                    MusicController.notifyPlayStatus()
                } else {
                    val songListWrapper = SongListWrapper(
                        songs,
                        "leisure_radio_music",
                        ""
                    )
                    if (playNext) {
                        MusicController.refreshSongList(songListWrapper)
                        songs.postNotify(arrayOf("current_songs_update"))
                    } else {
                        // playAll receives a wrapper built with only three arguments, unlike the
                        // wrappers posted for the list page.
                        MusicController.playAll(false, songListWrapper)
                    }
                }
            }
        })
    }

    /**
     * Mirrors startPlayRadio for channel songs. It has no onError handler, and an empty result
     * only shows a toast, without notifyPlayStatus.
     */
    private fun startPlayNews(playNext: Boolean = false) {
        requestData({
            viewModel.leisureRepos.getChannelSongs(!playNext)
        }, onSuccess = {
            it.data?.let { songs ->
                if (songs.isEmpty()) {
                    ToastUtil2.showToast("")
                } else {
                    val songListWrapper = SongListWrapper(
                        songs,
                        "leisure_news_music",
                        ""
                    )
                    if (playNext) {
                        MusicController.refreshSongList(songListWrapper)
                        songs.postNotify(arrayOf("current_songs_update"))
                    } else {
                        MusicController.playAll(false, songListWrapper)
                    }
                }
            }
        })
    }


    /**
     * localMusicCountOnly = true turns this into a count refresh: the scan result updates
     * MusicPreference.localMusicCount and the brief, and nothing is posted.
     */
    fun showLocalSongList(
        playImmediately: Boolean = false,
        localMusicCountOnly: Boolean = false
    ) {
        StatisticManager.onEvent("MUSIC_SXT_0012")
        requestData({
            viewModel.leisureRepos.listLocalMusic(requireActivity())
        }, onSuccess = {
            it.data?.let { songs ->
                MusicPreference.localMusicCount = songs.size
                refreshLocalSongs()
                // Unlike the radio and news paths, an empty list is not checked here; outside
                // count-only mode it is still wrapped and posted.
                if (!localMusicCountOnly) {
                    val songListWrapper = SongListWrapper(
                        songs,
                        "leisure_local_music",
                        "", "view_leisure", playImmediately
                    )
                    songs.postNotify(arrayOf("show_song_list_fragment"), songListWrapper)
                }
            }
        })
    }

    /**
     * Reads recent songs straight from MusicPreference, with no request and no loading dialog. An
     * empty list shows a toast and posts nothing.
     */
    fun showRecentSongList(playImmediately: Boolean = false) {
        StatisticManager.onEvent("MUSIC_SXT_0013")
        val recentSongList = MusicPreference.recentMusics
        if (recentSongList.isEmpty()) {
            ToastUtil2.showToast("")
            return
        }
        val songListWrapper = SongListWrapper(
            recentSongList,
            "leisure_recent_music",
            "", "view_leisure", playImmediately
        )
        recentSongList.postNotify(arrayOf("show_song_list_fragment"), songListWrapper)
    }

    /**
     * Same as showRecentSongList but uses the favorite songs and the "leisure_favorite_music"
     * album id.
     */
    fun showFavoriteSongList(playImmediately: Boolean = false) {
        StatisticManager.onEvent("MUSIC_SXT_0015")
        val favoriteSongList = MusicPreference.favoriteMusics
        if (favoriteSongList.isEmpty()) {
            ToastUtil2.showToast("您还没有喜欢的音乐")
            return
        }
        val songListWrapper = SongListWrapper(
            favoriteSongList,
            "leisure_favorite_music",
            "", "view_leisure", playImmediately
        )
        favoriteSongList.postNotify(arrayOf("show_song_list_fragment"), songListWrapper)
    }

    private fun refreshRecentCount() {
        // A count of 0 sets the brief to its empty text. Any other count is shown as its decimal
        // digits plus a suffix; for example, 7 gives "7" followed by that suffix.
        if (MusicPreference.recentMusicCount == 0) {
            requireView().findViewById<LeisureItemView>(R.id.v_recent_music)
                .vBrief = ("")
        } else {
            requireView().findViewById<LeisureItemView>(R.id.v_recent_music)
                .vBrief = (MusicPreference.recentMusicCount.toString() + "")
        }
    }

    /**
     * Same rule as refreshRecentCount, applied to the favorite card with favoriteMusicCount.
     */
    private fun refreshFavoriteCount() {
        if (MusicPreference.favoriteMusicCount == 0) {
            requireView().findViewById<LeisureItemView>(R.id.v_favorite_music)
                .vBrief = ("")
        } else {
            requireView().findViewById<LeisureItemView>(R.id.v_favorite_music)
                .vBrief = (MusicPreference.favoriteMusicCount.toString() + "")
        }
    }

    private fun refreshLocalSongs() {
        // Returns early once the fragment is detached, so no coroutine is started.
        if (isDetached) {
            return
        }
        // Switches to the main thread because callers include requestData success callbacks.
        // view?. skips the update if the view is gone by the time the coroutine runs.
        GlobalScope.launch(Dispatchers.Main) {
            LogUtil2.debug(TAG, "本地音乐数量 ： ", MusicPreference.localMusicCount)
            if (MusicPreference.localMusicCount == 0) {
                view?.findViewById<TextView>(R.id.v_local_brief)?.text = ""
            } else {
                view?.findViewById<TextView>(R.id.v_local_brief)?.text =
                    "${MusicPreference.localMusicCount}"
            }
        }
    }

    override fun handleUIStatus(action: String, bundle: Bundle?) {
        // Status callbacks can arrive after the fragment has left its activity. Without a context,
        // nothing is drawn.
        if (this@LeisureMusicFirstFragment.isAdded == false || this@LeisureMusicFirstFragment.context == null) {
            LogUtil2.debug(
                TAG,
                "handleUIStatus <!isAdded() || getContext() == null> return"
            )
            return
        }
        // Acts only while "view_leisure" is the current music view, the same tag this fragment
        // puts into the wrappers it posts.
        if (MusicDataManager.currentMusicView != "view_leisure") {
            return
        }
        activity?.let { activity ->
            if (activity.isDestroyed) {
                return
            }
            // The callback's calling thread is not fixed, so the view work is moved onto the
            // activity's UI thread.
            activity.runOnUiThread {
                LogUtil2.debug(TAG, "收到handleUIStatus $action")
                when (action) {
                    "updatePlayStatus" -> {
                        // A missing bundle or key leaves playStatus null or 0. Statuses 0, 1 and 2
                        // redraw the indicators, and any other value is ignored.
                        var playStatus: Int? = bundle?.getInt("mucisstatus")
                        when (playStatus) {
                            0 -> {
                                setAlbumCardPlayingAnimation()
                            }
                            1, 2 -> {
                                setAlbumCardPlayingAnimation()
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Decides which card shows the playing marker from the current wrapper's albumId. For example,
     * albumId "leisure_news_music" with isPlaying true marks only the news card, and every card's
     * animation flag is still set to true.
     */
    fun setAlbumCardPlayingAnimation() {
        val albumId: String? =
            MusicDataManager.songListWrapper?.albumId
        val isPlaying = MusicController.isPlaying
        LogUtil2.debug(
            TAG,
            "setAlbumCardPlayingAnimation " + albumId + " " + isPlaying
        )
        val mIvLocalPlayingStatusView =
            requireView().findViewById<ImageView>(R.id.v_local_playing_status)
        // The local marker is visible only when the local count is non-zero and the local album is
        // current; otherwise it is GONE.
        mIvLocalPlayingStatusView.visibility =
            if (MusicPreference.localMusicCount != 0 && "leisure_local_music" == albumId) View.VISIBLE else View.GONE
        val animationDrawable = mIvLocalPlayingStatusView.drawable
        // Start and stop happen only if the image's drawable really is an AnimationDrawable; any
        // other drawable is left alone.
        if (animationDrawable is AnimationDrawable) {
            if (isPlaying) {
                animationDrawable.start()
            } else {
                animationDrawable.stop()
            }
        }
        requireView().findViewById<LeisureItemView>(R.id.v_radio_music)
            .isShowPlaying = ("leisure_radio_music" == albumId)
        requireView().findViewById<LeisureItemView>(R.id.v_radio_music)
            .isPlayingAnimation = (isPlaying)
        // The favorite and recent markers, like the local one, also require a non-zero count. The
        // radio and news markers depend only on the albumId.
        requireView().findViewById<LeisureItemView>(R.id.v_favorite_music)
            .isShowPlaying = (MusicPreference.favoriteMusicCount != 0 && "leisure_favorite_music" == albumId)
        requireView().findViewById<LeisureItemView>(R.id.v_favorite_music)
            .isPlayingAnimation = (isPlaying)
        requireView().findViewById<LeisureItemView>(R.id.v_news_music)
            .isShowPlaying = ("leisure_news_music" == albumId)
        requireView().findViewById<LeisureItemView>(R.id.v_news_music)
            .isPlayingAnimation = (isPlaying)
        requireView().findViewById<LeisureItemView>(R.id.v_recent_music)
            .isShowPlaying = (MusicPreference.recentMusicCount != 0 && "leisure_recent_music" == albumId)
        requireView().findViewById<LeisureItemView>(R.id.v_recent_music)
            .isPlayingAnimation = (isPlaying)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtil2.debug(TAG, "TestFragment onHiddenChanged $hidden")
        // Becoming visible again re-registers the focus areas and redraws the playing indicators.
        if (!hidden) { // fragment is shown
            onInitFocusAreas()
        }
    }

    override fun onBackPressed(): Boolean {
        // Always returns true, so the back press is consumed here even when mActivity is null and
        // no exit dialog opens.
        mActivity?.openExitAppDialog()
        return true
    }

    override fun onDestroyView() {
        // Removes the handler registered under TAG in initAndObserve, so status callbacks stop
        // once the view is destroyed.
        MusicController.removeFromList(TAG)
        super.onDestroyView()
    }

    override fun onInitFocusAreas() {
        LogUtil2.debug(TAG, "onInitFocusAreas , isFocusUIEnable=" + FeatureConfigManager.getInstance().isFocusUIEnable)
        // Runs before the feature check, so the indicators are redrawn even when focus UI is
        // disabled.
        setAlbumCardPlayingAnimation()

        if (!FeatureConfigManager.getInstance().isFocusUIEnable) {
            return
        }

        val k1 = MusicMainFragment.focusAreaK1
        val k2 = MusicMainFragment.focusAreaK2
        // The five cards are added to the second focus area, in the order local, radio, favorite,
        // news, recent. If focusAreaK2 is null, nothing is added, but setFocusAreas and
        // requestFocus still receive null.
        k2?.apply {
            addSubView(requireView().findViewById<RelativeLayout>(R.id.v_local_music))
            addSubView(requireView().findViewById<LeisureItemView>(R.id.v_radio_music))
            addSubView(requireView().findViewById<LeisureItemView>(R.id.v_favorite_music))
            addSubView(requireView().findViewById<LeisureItemView>(R.id.v_news_music))
            addSubView(requireView().findViewById<LeisureItemView>(R.id.v_recent_music))
        }
        // Focus areas are set before focus is requested on k2. super runs last, after both.
        FocusManager.getInstance().setFocusAreas(k1, k2)
        FocusManager.getInstance().requestFocus(k2)
        super.onInitFocusAreas()
    }

    companion object {
        /**
         * Serves both as the log tag and as the key under which MusicController registers and
         * removes this fragment.
         */
        val TAG: String = LeisureMusicFirstFragment::class.java.simpleName
    }
}
