/*
 * Shows either one album or the current play queue as a scrollable song list, depending on the
 * isPlayList and albumId arguments. onViewCreated runs initAndObserve. That method picks the
 * shared SongListWrapper (MusicDataManager's for the queue, the activity-scoped view model's
 * otherwise), wires the adapter, clicks and focus, and subscribes to event-bus events and the view
 * model's songListBean LiveData. Fetched pages, imported local songs and load-more results are
 * appended to mAdapter.originData, de-duplicated by song id, and mirrored into songListWrapper and
 * MusicController. Playback changes arrive through handleUIStatus once init has registered the
 * fragment with MusicController; songId marks the highlighted row.
 */
package com.baidu.galdera.music.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.galdera.R
import com.baidu.galdera.core.mix.MixModeChecker
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.custom.LexusManager
import com.baidu.galdera.focus2.FocusArea
import com.baidu.carlife.focus2.FocusManager
import com.baidu.galdera.focus2.RecyclerFocusProxy
import com.baidu.galdera.core.GaldeRaSettings
import com.baidu.galdera.music.MusicController
import com.baidu.galdera.music.MusicDataManager
import com.baidu.galdera.music.basic.allroot.HideableListItem
import com.baidu.galdera.music.basic.basem.argument.ArgBoolean
import com.baidu.galdera.music.basic.basem.argument.ArgString
import com.baidu.galdera.music.basic.eventbus.ObjectEvent
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.galdera.music.basic.extend.DimensUtil
import com.baidu.carlife.music.basic.extend.MediaHelper
import com.baidu.galdera.music.basic.extend.loadBitmap
import com.baidu.galdera.music.basic.extend.setThrottledClick
import com.baidu.galdera.music.basic.mlist.BaseFooterProvider
import com.baidu.galdera.music.basic.mlist.BaseItemViewHolder
import com.baidu.galdera.music.basic.mlist.BaseMultiAdapter
import com.baidu.galdera.music.basic.mlist.ItemProvider
import com.baidu.galdera.music.bean.AlbumBean
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.bean.SongListWrapper
import com.baidu.galdera.music.room.LocalSongHelper
import com.baidu.galdera.music.strategy.PlaybackStrategy
import com.baidu.carlife.music.utils.MusicPreference
import com.baidu.carlife.music.viewmodel.MusicSongListViewModel
import com.baidu.galdera.util.ToastUtil2
import com.baidu.navi.fragment.ContentFragment
import com.baidu.navi.util.StatisticManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import android.content.Intent
import androidx.fragment.app.Fragment
import com.baidu.carlife.music.MusicCustomScanActivity
import com.baidu.galdera.music.basic.network.base.ApiResponse
import com.baidu.galdera.music.utils.AppInstallHelper
import com.baidu.che.codriver.util.GalderaCoreUtil
import kotlinx.coroutines.CoroutineScope

/**
 * The fragment registers with MusicController under a key built from TAG and isPlayList, so a
 * queue instance and an album instance can be registered side by side. onDestroyView removes the
 * same key.
 */
class MusicSongListFragment : BaseMusicFragment() {

    // The views of fragment_music_song_list (looked up in the fragment's view, null before it exists).
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> v(id: Int): T = view?.findViewById<T>(id) as T
    /**
     * Each of these properties runs findViewById again on every read, so a value always comes from
     * the current fragment view rather than from one captured earlier.
     */
    private val song_list_title_layout: View get() = v(R.id.song_list_title_layout)
    private val album_iv_back: ImageView get() = v(R.id.album_iv_back)
    private val album_tv_title: TextView get() = v(R.id.album_tv_title)
    private val operate: TextView get() = v(R.id.operate)
    private val content_info: View get() = v(R.id.content_info)
    private val iv_album: ImageView get() = v(R.id.iv_album)
    private val content_playmusic: TextView get() = v(R.id.content_playmusic)
    private val rv_songlist: RecyclerView get() = v(R.id.rv_songlist)
    private val rv_bt_op: View get() = v(R.id.rv_bt_op)
    private val rv_bt_up: ImageView get() = v(R.id.rv_bt_up)
    private val rv_bt_down: ImageView get() = v(R.id.rv_bt_down)
    private val common_tip_layout: View get() = v(R.id.common_tip_layout)
    private val common_tip_view: TextView get() = v(R.id.common_tip_view)

    /**
     * Assigned in initAndObserve and replaced by several event handlers. refreshSongList,
     * updateAlbumIcon and loadMoreSong dereference it with !!, so it must be non-null by the time
     * they run.
     */
    var songListWrapper: SongListWrapper? = null
    private var footerDelegate: LoadingFooter? = null
    /**
     * Set to true only when updateAlbumIcon configures the operate button for the local-music
     * album.
     */
    var leisureLocalMusic = false
    /**
     * Blocks a second delete tap until the favourite-removal callback of the pending deleteSong
     * has reported back.
     */
    var isRemovingSong = false
    var isEditing = false
    /**
     * Read by the list's touch listener on every touch; while it is true the listener consumes the
     * touch. Kept current by driving and stopDriving.
     */
    private var mIsDriving = false

    override val layoutId = R.layout.fragment_music_song_list
    /**
     * Last requested page. loadMoreSong pre-increments it, so the first load-more request asks for
     * page 1.
     */
    var page = 0

    val albumId by ArgString()
    private val isPlayList by ArgBoolean()

    /**
     * Scoped to the activity, so every fragment of that activity that asks for
     * MusicSongListViewModel shares this instance and its songListWrapper.
     */
    override val viewModel: MusicSongListViewModel by lazy {
        ViewModelProvider(activity as ComponentActivity)
            .get(MusicSongListViewModel::class.java)
    }

    /**
     * The footer starts enabled only for the radio and news albums; other albums enable it later
     * from hasMore. pageSize is Int.MAX_VALUE.
     */
    val mAdapter by lazy {
        BaseMultiAdapter<SongBean>(requireContext()).apply {
            setFooterEnable(albumId in setOf("leisure_radio_music", "leisure_news_music"))
            pageSize = Int.MAX_VALUE
        }
    }
    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(context) }

    /**
     * Switches edit mode and rebinds every row, so the delete icons (shown only when isEditing and
     * isEditable() are both true) appear or vanish. The load-more footer is hidden while editing.
     * The operate button shows while editing, or for the favourite and recent albums. For albums
     * other than local music it re-installs a click listener that captures the new mode, so each
     * click flips to the opposite of the mode set here. That click is refused with a toast while
     * driving.
     */
    private fun setEditMode(crp: Boolean) {
        isEditing = crp
        mAdapter.setFooterEnable(!crp)
        mAdapter.notifyDataSetChanged()
        focusItem(mAdapter.focusPosition)
        operate.apply {
            visibility = if (crp || albumId in setOf(
                    "FAVOURITE_ALBUM_ID", "leisure_recent_music",
                    "leisure_favorite_music"
                )
            ) View.VISIBLE else View.GONE
            if (albumId != "leisure_local_music") {
                text = if (crp) "" else ""
                setOnClickListener {
                    if (LexusManager.getInstance().isDriving()) {
                        ToastUtil2.showToast(R.string.lexus_music_tip)
                        return@setOnClickListener
                    }
                    setEditMode(!crp)
                    updateAlbumIcon()
                }
            }
        }
    }


    /**
     * The list's touch listener reads mIsDriving only when a touch arrives, so assigning it last
     * still applies to every touch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAndObserve()
        onInitFocusAreas()
        mIsDriving = LexusManager.getInstance().isDriving()
    }

    /**
     * Order matters here. songListWrapper is chosen first because refreshSongList and
     * updateAlbumIcon dereference it with !!. The adapter delegates and the recycler view are set
     * up before refreshSongList fills the adapter.
     */
    private fun initAndObserve() {
        LogUtil2.debug(TAG, "initAndObserve isPlayList:$isPlayList, albumId=$albumId")
        // The queue view shows MusicDataManager's wrapper; album views use the one held by the
        // shared view model.
        songListWrapper = if (isPlayList) MusicDataManager.songListWrapper else viewModel.songListWrapper
        if (!isPlayList) {
            MediaHelper.enabled = true
        }
        init()
        initClickListeners()
        initAdapterDelegates()
        initRecyclerView()
        refreshSongList()
        updateAlbumIcon()
        // Local music opens directly in edit mode. The favourite and recent albums start outside
        // edit mode but still get their operate button set up through setEditMode.
        if (!isPlayList) {
            if (albumId == "leisure_local_music") {
                setEditMode(true)
            } else if (albumId in setOf(
                    "FAVOURITE_ALBUM_ID", "leisure_recent_music",
                    "leisure_favorite_music"
                )
            ) {
                setEditMode(false)
            }
        } else {
            album_iv_back?.rotation = 0f
        }
        // A wrapper flagged playImmediately starts playback through the same click path as the
        // play-all button. The flag is then cleared, so recreating the view does not start
        // playback again.
        songListWrapper?.let {
            if (it.playImmediately) {
                content_playmusic?.performClick()
                songListWrapper?.playImmediately = false
            }
        }
        // A mix-mode session uses a rounded background for the play-all button.
        if (MixModeChecker.getInstance().isMix4Samsung) {
            content_playmusic.setBackgroundResource(R.drawable.music_play_all_round)
        }

        // Refreshes only when the controller's current list belongs to the same album as this
        // view, and then adopts that wrapper wholesale.
        observeEvent("current_songs_update") {
            if (songListWrapper?.albumId == MusicDataManager.songListWrapper?.albumId) {
                songListWrapper = MusicDataManager.songListWrapper
                refreshSongList()
            }
        }

        // Delivery is handed to mHandler, so handleImportLocalSongs always runs on the main
        // looper.
        observeEvent("import_local_songs") {
            LogUtil2.debug(TAG, "IMPORT_LOCAL_SONGS albumId:$albumId")
            val message = Message.obtain()
            message.obj = it
            mHandler.sendMessage(message)
        }

        if (!isPlayList) {
            // Registered only for album views. LoadMoreSongsCallback in the queue view posts this
            // event with its albumId, and the check below ignores events meant for other albums.
            observeEvent("load_more_songs") {
                LogUtil2.debug(TAG, "LOAD_MORE_SONGS:$albumId, send id:${it.obj}")
                if (albumId != it.obj) {
                    return@observeEvent
                }
                songListWrapper = viewModel.songListWrapper
                if (songListWrapper!!.hasSongList()) {
                    mAdapter.replaceItems(songListWrapper!!.songList)
                    scrollToPlaySong()
                }
            }
        }
        // A new favourite is inserted at index 0, so it appears first, but only in the favourite
        // album view.
        observeEvent("add_song_to_fav", true) {
            LogUtil2.debug(TAG, "observe ADD_SONG_TO_FAV obj:${it.obj}", ", albumId: $albumId")
            if (it.obj != null && albumId == "FAVOURITE_ALBUM_ID") {
                mAdapter.addItem(it.obj as SongBean, 0)
                mAdapter.notifyDataSetChanged()
                focusItem(mAdapter.focusPosition)
            }
        }
        // Both the wrapper's list and the adapter data are pruned, keeping the two consistent.
        observeEvent("remove_song_from_fav", true) {
            LogUtil2.debug(TAG, "observe REMOVE_SONG_FROM_FAV obj:${it.obj}", ", albumId: $albumId")
            if (it.obj != null && albumId == "FAVOURITE_ALBUM_ID") {
                val songBean = it.obj as SongBean
                removeBySongId(songBean.id, songListWrapper?.songList as MutableList<SongBean>?)
                removeBySongId(songBean.id, mAdapter.data)
                mAdapter.notifyDataSetChanged()
                focusItem(mAdapter.focusPosition)
            }
        }
        // Receives song pages for this view. A null value or a non-zero errorCode records a
        // failure statistic and leaves the list untouched. Otherwise the page is appended and
        // de-duplicated by id, keeping the first occurrence: origin [a, b] plus page [b, c]
        // becomes [a, b, b, c] and then [a, b, c]. The merged list is copied into the wrapper's
        // list, and the footer's loading flag is cleared.
        viewModel.songListBean.observe(viewLifecycleOwner) {
            if (it == null || it.errorCode != 0) {
                StatisticManager.onEvent(if (isPlayList) "MUSIC_NEW_QQ_0028" else "MUSIC_NEW_QQ_0030")
                return@observe
            }
            LogUtil2.debug(TAG, "-------------songList observe ${it.album.mID} ",
                "size is ${it.songList.size}, hasMore:${it.hasMore}")
            LogUtil2.debug(TAG, "-------------page albumId:$albumId")
            LogUtil2.debug(TAG, "-------------load more albumId:${MusicDataManager.songListWrapper?.albumId}, albumName:${MusicDataManager.songListWrapper?.albumName}")
            // The footer stays available only while the response's hasMore is true.
            mAdapter.setFooterEnable(it.hasMore)
            MusicController.mergeSongList(SongListWrapper(songList = it.songList, albumId = albumId))
            val originData = mAdapter.originData
            val size = mAdapter.originData.size
            originData.addAll(it.songList)
            originData.distinctBy { it.id }.also {
                originData.clear()
                originData.addAll(it)
                LogUtil2.debug(TAG, "-------------songListBean afterSize:${mAdapter.originData.size}, before:$size, songs:$it")
            }
            mAdapter.notifyDataSetChanged()
            // toList takes a copy, so clearing the wrapper's list below cannot empty the merged
            // songs, even if both refer to the same list.
            val mergedSongs = originData.toList()
            (songListWrapper?.songList as MutableList<SongBean>?)?.clear()
            (songListWrapper?.songList as MutableList<SongBean>?)?.addAll(mergedSongs)
            focusItem(mAdapter.focusPosition)
            footerDelegate?.isLoading = false
            StatisticManager.onEvent(if (isPlayList) "MUSIC_NEW_QQ_0027" else "MUSIC_NEW_QQ_0029")
        }

        // A wrapper that already reports more pages shows the footer from the start.
        if (songListWrapper != null && songListWrapper!!.hasMore) {
            mAdapter.setFooterEnable(true)
            mAdapter.notifyDataSetChanged()
            focusItem(mAdapter.focusPosition)
        }
    }

    /**
     * Bound to the main looper. Each message carries the ObjectEvent from import_local_songs.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            LogUtil2.debug(TAG, "mHandler obj:" + msg.obj)
            handleImportLocalSongs(msg.obj as ObjectEvent)
        }
    }

    /**
     * Returns early when ContentFragment's activity is gone. Otherwise it stores the imported
     * songs through LocalSongHelper, merges them into MusicController, appends them to originData
     * and replaces the adapter items with the id-distinct result. songListWrapper is then rebuilt
     * around originData. For the local-music album the new count is saved in MusicPreference and
     * announced with local_music_count_refresh. Once the list is non-empty, the content header
     * comes back, undoing showEmptyTip.
     */
    private fun handleImportLocalSongs(event: ObjectEvent) {
        if (ContentFragment.mActivity == null || ContentFragment.mActivity.isDestroyed) {
            LogUtil2.debug(TAG, "updateLocalMusic return for activity destroyed")
            return
        }
        ToastUtil2.showToast(R.string.scan_finish)
        val originData = mAdapter.originData
        val songList = event.obj as MutableList<SongBean>
        LocalSongHelper.insertSongs(lifecycleScope, LocalSongHelper.toLocalSongs(songList))
        MusicController.mergeSongList(SongListWrapper(songList = songList, albumId = albumId))
        LogUtil2.debug(TAG, "songList:$songList")
        val size = mAdapter.originData.size
        originData.addAll(songList)
        originData.distinctBy { it.id }.apply {
            mAdapter.replaceItems(this)
            val afterSize = mAdapter.originData.size
            songListWrapper = SongListWrapper(songList = originData, albumId = albumId)
            LogUtil2.debug(TAG, "IMPORT_LOCAL_SONGS afterSize:$afterSize, beforeSize:$size, songs:$this")
            LogUtil2.debug(TAG, "albumId:$albumId")
            if (albumId == "leisure_local_music") {
                MusicPreference.localMusicCount = afterSize
                postNotify(originData, "local_music_count_refresh")
                LogUtil2.debug(TAG, "update local size:$afterSize")
            }
        }

        if (originData.size > 0) {
            showContentInfo()
        }
    }

    /**
     * Id of the song the controller reports as current. The row with this id is drawn as playing,
     * and scrollToPlaySong scrolls to it.
     */
    var songId: String? = null

    /**
     * Main-thread handler that requestItemFocus uses for its delayed focus requests.
     */
    private val handler = Handler(Looper.getMainLooper())
    private fun init() {
        MusicController.registerStatusHandler("${TAG}_$isPlayList", this)
    }

    /**
     * The title comes from the queue string resource or from the wrapper's album name. The content
     * header holding the play-all button is hidden in queue mode. An empty wrapper shows the tip
     * instead of filling the list.
     */
    private fun refreshSongList() {
        val title =
            if (isPlayList) getString(R.string.music_playlist_title)
            else songListWrapper!!.albumName.toString()
        album_tv_title?.text = title
        content_info?.isVisible = !isPlayList
        songId = MusicDataManager.currentSong?.id
        if (songListWrapper!!.hasSongList()) {
            mAdapter.replaceItems(songListWrapper!!.songList)
            scrollToPlaySong()
        } else {
            showEmptyTip()
        }
    }

    /**
     * Hides the header and shows the tip. Tapping the tip goes back through the back button and
     * asks for the leisure radio view with show_leisure_radio.
     */
    fun showEmptyTip() {
        content_info?.isVisible = false
        common_tip_layout?.isVisible = true
        common_tip_view?.setOnClickListener {
            StatisticManager.onEvent("MUSIC_SXT_0032")
            album_iv_back?.performClick()
            postNotify(this@MusicSongListFragment, "show_leisure_radio")
        }
    }

    /**
     * Reverses showEmptyTip and drops the tip's click listener.
     */
    private fun showContentInfo() {
        content_info?.isVisible = !isPlayList
        common_tip_layout?.isVisible = false
        common_tip_view?.setOnClickListener(null)
    }

    /**
     * Scrolls so the playing row sits second from the top. With the song at index 5 it scrolls to
     * 4 with offset 0; at index 0 it stays at 0. If no row matches songId, pos is 0. When the
     * playing song is the last loaded row, the wrapper has more, and the album is neither news nor
     * radio, loadMoreSong runs after 1000 ms (for example, playing index 19 of 20 songs). An empty
     * list gives pos 0, which never equals size - 1 = -1, so no load starts.
     */
    private fun scrollToPlaySong() {
        val originData = mAdapter.originData
        LogUtil2.debug(TAG, "scrollToPlaySong size:" + originData.size)
        val size = originData.size
        // Index of the playing song; the last item if an entry can't be read, else the top
        val pos = run {
            for (index in 0 until size) {
                val songBean: SongBean? = try {
                    originData[index]
                } catch (e: Exception) {
                    null
                }
                if (songBean == null) {
                    return@run if (originData.size - 1 >= 0) originData.size - 1 else 0
                }
                if (songBean.id == songId) {
                    return@run index
                }
            }
            0
        }
        LogUtil2.debug(TAG, "scrollToPlaySong pos:$pos")
        LogUtil2.debug(TAG, "hasMore:${songListWrapper?.hasMore}, albumId:$albumId")
        if (pos == originData.size - 1 && songListWrapper?.hasMore == true && albumId !in setOf("leisure_news_music", "leisure_radio_music")) {
            // The delayed load is skipped if the activity is null or destroyed by the time it
            // runs.
            rv_songlist?.postDelayed({
                ContentFragment.mActivity?.let {
                    if (it.isDestroyed) {
                        return@postDelayed
                    }
                    loadMoreSong()
                }
            }, 1000L)
        }
        linearLayoutManager.scrollToPositionWithOffset(
            if (pos in 1..originData.size) pos - 1 else pos, 0
        )
    }

    /**
     * Edit mode and delete buttons apply only to album views of the favourite, local and recent
     * lists.
     */
    fun isEditable() =
        !isPlayList &&
                albumId in setOf(
            "leisure_favorite_music", "leisure_local_music",
            "leisure_recent_music", "FAVOURITE_ALBUM_ID"
        )

    /**
     * Stable ids are enabled only when the mix-mode checker reports a connected session. Item
     * animations are switched off.
     */
    private fun initRecyclerView() {
        rv_songlist?.layoutManager = linearLayoutManager
        if (MixModeChecker.getInstance().isSamsungMixConnected()) {
            mAdapter.setHasStableIds(true)
        }
        rv_songlist?.apply {
            adapter = mAdapter
            itemAnimator = null
            // Returning mIsDriving consumes touches on the list while driving, so the list itself
            // does not react to touch then.
            setOnTouchListener { view, event -> mIsDriving }
        }
        // Pages up three rows from the first fully visible row, clamped at 0. For example, first
        // visible 2 gives -1, which becomes 0.
        rv_bt_up?.setOnClickListener {
            var offset = linearLayoutManager.findFirstCompletelyVisibleItemPosition() - 3
            if (offset < 0)
                offset = 0
            rv_songlist?.scrollToPosition(offset)
        }

        // Pages down three rows from the last fully visible row, clamped to the last adapter
        // position. For example, last visible 10 with 12 items gives 13, which becomes 11.
        rv_bt_down?.setOnClickListener {
            try {
                var offset = linearLayoutManager.findLastCompletelyVisibleItemPosition() + 3
                val total = mAdapter.itemCount
                if (offset >= total) {
                    offset = total - 1
                }
                rv_songlist?.scrollToPosition(offset)
            } catch (e: Exception) {
            }
        }
        // The up/down buttons show only when the driving manager reports itself enabled; otherwise
        // they stay INVISIBLE and keep their space.
        val lm = LexusManager.getInstance()
        setOperateVisible(lm.isEnabled)
    }

    private fun setOperateVisible(visible: Boolean) {
        rv_bt_op?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Installs a single row provider that matches every item, then decides on the footer. Radio
     * and news albums always get the footer, except the radio queue once MediaHelper.enabled is
     * false. Other albums get it only when the wrapper has more. The footer delegate is created
     * once and reused.
     */
    private fun initAdapterDelegates() {
        mAdapter.addItemViewDelegate(object : ItemProvider<SongBean>(requireContext()) {
            override fun getLayoutId() = R.layout.item_song_list

            override fun onBind(holder: BaseItemViewHolder, data: SongBean?, position: Int, size: Int) {
                val itemViewRoot = holder.itemView
                // Delete icons show only while an editable album is in edit mode.
                itemViewRoot.findViewById<ImageView>(R.id.v_delete)?.isVisible = isEditing && isEditable()
                if (data != null) {
                    // The playing row swaps its index for the animated hint and uses the highlight
                    // colour.
                    if (data.id == songId) {
                        itemViewRoot.findViewById<TextView>(R.id.tv_playing_index)?.visibility = View.INVISIBLE
                        itemViewRoot.findViewById<ImageView>(R.id.iv_playing_hint)?.visibility = View.VISIBLE
                        itemViewRoot.findViewById<TextView>(R.id.tv_music_name)
                            ?.setTextColor(DimensUtil.getColor(itemViewRoot, R.color.cl_other_c_highlight))
                        showPlayAnim(itemViewRoot.findViewById<ImageView>(R.id.iv_playing_hint))
                        LogUtil2.debug(TAG, "showPlayAnim songId=$songId , isPlaying=${MusicController.isPlaying}")
                        itemViewRoot.findViewById<TextView>(R.id.tv_music_name)?.text =
                            "${data.name} - ${data.albumArtistName}"
                    } else {
                        itemViewRoot.findViewById<TextView>(R.id.tv_playing_index)?.visibility = View.VISIBLE
                        itemViewRoot.findViewById<ImageView>(R.id.iv_playing_hint)?.visibility = View.GONE
                        itemViewRoot.findViewById<TextView>(R.id.tv_music_name)
                            ?.setTextColor(DimensUtil.getColor(itemViewRoot, R.color.white))
                        // Other rows tint the artist part. For the name Song, the text is "Song -
                        // Artist" and the span runs from index 5, the dash, to the end. A null
                        // name starts the span at 0 and tints the whole text.
                        SpannableString(
                            "${data.name} - ${data.albumArtistName}"
                        ).also {
                            it.setSpan(
                                ForegroundColorSpan(DimensUtil.getColor(itemViewRoot, R.color.cl_text_a2_content)),
                                data.name?.length?.plus(1) ?: 0, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            itemViewRoot.findViewById<TextView>(R.id.tv_music_name)?.text = it
                        }
                    }
                    // Row numbers shown to the user are 1-based.
                    itemViewRoot.findViewById<TextView>(R.id.tv_playing_index)?.text = "${position + 1}"
                }
            }

            override fun isMatch(data: SongBean, position: Int, size: Int) = true

        }, null)
        if (albumId !in setOf("leisure_radio_music", "leisure_news_music")) {
            if (songListWrapper?.hasMore != true) {
                return
            }
        }
        LogUtil2.debug(TAG, "isPlayList:$isPlayList, isShowLocalSongListFooter:${MediaHelper.enabled}")
        if (isPlayList && !MediaHelper.enabled && albumId == "leisure_radio_music") {
            return
        }
        if (footerDelegate == null) {
            footerDelegate = LoadingFooter(requireContext())
        }
        mAdapter.addFooterViewDelegate(footerDelegate!!)
    }

    /**
     * Only AnimationDrawable hints animate. They run while MusicController reports playing, stop
     * otherwise, and are re-evaluated every time a row is bound.
     */
    private fun showPlayAnim(ivAnim: ImageView?) {
        val drawable = ivAnim?.drawable
        if (drawable != null && drawable is AnimationDrawable) {
            if (MusicController.isPlaying) {
                drawable.start()
            } else {
                drawable.stop()
            }
        }
    }

    /**
     * The three folder ids each have their own view-model request. Any other album asks for its
     * album song list with a position code chosen from folderType: for example, folderType 12
     * gives 103, and an unknown or null type gives 101. Every branch advances page before sending
     * the request.
     */
    fun loadMoreSong() {
        LogUtil2.debug(TAG, "-------------loadMoreSong")
        val album = AlbumBean(albumId, songListWrapper!!.albumName.toString())
        when (album.mID) {
            "LOCAL_MUSIC" -> {
                viewModel.requestMyFolderLocalList(page = ++page)
                return
            }
            "LAST_PLAYLIST" -> {
                viewModel.requestMyFolderRecentList(page = ++page)
                return
            }
            "FAVOURITE_ALBUM_ID" -> {
                viewModel.requestMyFolderFavList(page = ++page)
                return
            }
        }
        val folderType = songListWrapper?.folderType
        val position = when (folderType) {
            11 -> 102
            12 -> 103
            13 -> 107
            else -> 101
        }
        viewModel.requestAlbumSongList(album, position, ++page)
    }

    /**
     * Delete taps are ignored while an earlier delete is still pending. A long press enters edit
     * mode, but only for editable albums.
     */
    private fun initClickListeners() {
        mAdapter.setOnItemClickListener(HandleUIClickAction(this))
        mAdapter.addClickListener(R.id.v_delete) { _, _, data, position, _, _ ->
            if (data != null && !isRemovingSong) {
                isRemovingSong = true
                deleteSong(data, position)
            }
        }
        if (isEditable()) {
            mAdapter.setLongClickListener { _, _, _, _, _, _ ->
                setEditMode(true)
            }
        }
        // Throttled clicks for back, play-all and the album image. Back clears the focus areas and
        // posts action_back_play_list or action_back, depending on the mode. Play-all and the
        // image start playback of the whole wrapper only when it has a song list; they then reload
        // songId, rebind the rows and scroll to the new current song. The statistic recorded
        // differs for the leisure view.
        setThrottledClick(album_iv_back, content_playmusic, iv_album
        ) {
            when {
                it == album_iv_back -> {
                    FocusManager.getInstance().clearFocusAreas()
                    postNotify(this, if (isPlayList) "action_back_play_list" else "action_back")
                }
                it == content_playmusic || it == iv_album -> {
                    songListWrapper?.takeIf { it.songList != null }?.also {
                        MusicController.playAll(false, songListWrapper!!, true)
                        songId = MusicDataManager.currentSong?.id
                        mAdapter.notifyDataSetChanged()
                        focusItem(mAdapter.focusPosition)
                        scrollToPlaySong()
                    }
                    if (songListWrapper?.currentMusicView == "view_leisure") {
                        StatisticManager.onEvent("MUSIC_SXT_0021")
                    } else {
                        StatisticManager.onEvent("MUSIC_NEW_QQ_0011")
                    }
                }
            }
        }
    }

    /**
     * Non-forced focus, so it is skipped in touch mode, while the list is hidden, and during a
     * mix-mode connection.
     */
    fun focusItem(pos: Int) {
        requestItemFocus(pos, false)
    }

    /**
     * The checks are bypassed when force is true, as the load-more callbacks request. The focus
     * request runs 50 ms later on handler, giving the preceding adapter refresh time to lay out
     * rows so findViewByPosition can find the view. It is dropped if pos is negative or this
     * fragment is no longer the shown content fragment.
     */
    private fun requestItemFocus(pos: Int, force: Boolean) {
        if (!force) {
            val isTouch = !GaldeRaSettings.getInstance().isFocusUIEnable()
            val isGone =
                !(rv_songlist != null && rv_songlist.isShown)
            val isSmsg = MixModeChecker.getInstance().isSamsungMixConnected()
            if (isTouch || isGone || isSmsg) {
                return
            }
        }
        handler.postDelayed({
            if (pos < 0) return@postDelayed
            if (MusicMainFragment.getShownContentFragment() != this@MusicSongListFragment) return@postDelayed
            LogUtil2.debug(TAG, "requestRvItemFocuss position=$pos")
            linearLayoutManager.scrollToPosition(pos)
            val view: View? = linearLayoutManager.findViewByPosition(pos)
            view?.requestFocus()
        }, 50)
    }

    /**
     * Removes the song from favourites through MusicController.setFavorite, using a remove bundle
     * that carries the SongBean. A non-zero result shows a toast and leaves both lists unchanged.
     * On success the song leaves both lists; removing the last row navigates back through the back
     * button, otherwise the rows refresh. isRemovingSong is cleared on every result path.
     */
    fun deleteSong(song: SongBean, position: Int) {
        val bundle = Bundle().apply {
            putString("", "remove")
            putSerializable("songBean", song)
        }
        MusicController.setFavorite(false, bundle, false,
            object : PlaybackStrategy.ResultCallback {
                override fun onResult(resultCode: Int, responseData: Bundle) {
                    if (resultCode != 0) {
                        ToastUtil2.showToastText("")
                        isRemovingSong = false
                        return
                    }
                    removeBySongId(song.id, songListWrapper?.songList as MutableList<SongBean>?)
                    removeBySongId(song.id, mAdapter.data)
                    if (mAdapter.data.size == 0) {
                        album_iv_back.performClick()
                    } else {
                        mAdapter.notifyDataSetChanged()
                        focusItem(mAdapter.focusPosition)
                    }
                    ToastUtil2.showToastText("")
                    isRemovingSong = false
                }
            }
        )

    }

    /**
     * Ignores calls once the fragment is detached or its activity is destroyed, and touches views
     * only from the UI thread. updateSong takes the new current id from the bundle (null when
     * absent) and scrolls and refreshes only when the bundle is missing or sets
     * ui_status_update_index. updatePlayStatus rebinds the rows so the playing animation starts or
     * stops.
     */
    override fun handleUIStatus(action: String, bundle: Bundle?) {
        if (!isAdded || context == null) {
            LogUtil2.debug(TAG, "handleUIStatus <!isAdded() || getContext() == null> return")
            return
        }
        if (activity == null || (activity?.isDestroyed == true)) {
            return
        }

        activity?.runOnUiThread {
            when (action) {
                "updateSong" -> {
                    LogUtil2.debug(TAG, "handleUIStatus UI_STATUS_UPDATESONG")
                    (bundle?.getSerializable("songdata") as? SongBean).also {
                        songId = it?.id
                        if (bundle == null || bundle.getBoolean("ui_status_update_index")) {
                            scrollToPlaySong()
                            mAdapter.notifyDataSetChanged()
                            focusItem(mAdapter.focusPosition)
                        }
                    }
                }
                "updatePlayStatus" -> {
                    LogUtil2.debug(TAG, "handleUIStatus status=" + bundle?.getInt("mucisstatus"))
                    mAdapter.notifyDataSetChanged()
                    focusItem(mAdapter.focusPosition)
                }
            }
        }
    }

    /**
     * Unregisters with the same key that init used.
     */
    override fun onDestroyView() {
        MusicController.removeFromList("${TAG}_$isPlayList")
        super.onDestroyView()
    }

    /**
     * Footer row that toggles between the "more" label and a loading view.
     */
    inner class LoadingFooter(context: Context) : BaseFooterProvider(context) {

        override fun getLayoutId() = R.layout.item_footer_music

        /**
         * Each assignment rebinds the adapter so the footer shows the new state, then restores
         * item focus.
         */
        var isLoading = false
            set(value) {
                field = value
                mAdapter.notifyDataSetChanged()
                focusItem(mAdapter.focusPosition)
            }

        override fun onBind(holder: BaseItemViewHolder, item: HideableListItem?, position: Int, size: Int) {
            val itemViewRoot = holder.itemView
            itemViewRoot.findViewById<TextView>(R.id.v_more).isVisible = !isLoading
            itemViewRoot.findViewById<View>(R.id.v_loading_baidu).isVisible = isLoading
        }
    }

    /**
     * Chooses the header icon from the wrapper's album id. Most branches also call
     * loadCoverFromSongs, whose cover replaces the fixed icon when the first song has a cover URL.
     * For local music outside the queue, this also shows the operate button and makes it toggle
     * edit mode.
     */
    private fun updateAlbumIcon() {
        when (songListWrapper!!.albumId) {
            "leisure_news_music" -> {
                iv_album?.setImageResource(R.drawable.icon_leisure_news)
            }
            "FAVOURITE_ALBUM_ID" -> {
                iv_album?.setImageResource(R.drawable.icon_qq_like)
                loadCoverFromSongs()
            }
            "leisure_local_music" -> {
                iv_album.setImageResource(R.drawable.icon_leisure_local)
                if (!isPlayList) {
                    operate.apply {
                        visibility = View.VISIBLE
                        text = ""
                        leisureLocalMusic = true
                        setOnClickListener {
                            setEditMode(!isEditing)
                        }
                    }
                }
            }
            "leisure_recent_music" -> {
                iv_album?.setImageResource(R.drawable.icon_leisure_recent)
                loadCoverFromSongs()
            }
            "leisure_favorite_music" -> {
                iv_album?.setImageResource(R.drawable.icon_leisure_like)
                loadCoverFromSongs()
            }
            "LOCAL_MUSIC" -> {
                iv_album?.setImageResource(R.drawable.music_ic_qq_downloadsong)
            }
            "leisure_radio_music" -> {
                iv_album?.setImageResource(R.drawable.icon_leisure_dayly)
                loadCoverFromSongs()
            }
            else -> {
                loadCoverFromSongs()
            }
        }
    }

    /**
     * Uses only the first song's cover. It is loaded into the header image directly and again
     * through loadSongBitmap.
     */
    private fun loadCoverFromSongs() {
        if (songListWrapper?.songList.isNullOrEmpty()) {
            return
        }
        val coverUrl = songListWrapper?.songList?.firstOrNull()?.coverUrl
        LogUtil2.debug(TAG, "coverUrl:$coverUrl")
        if (!coverUrl.isNullOrEmpty()) {
            iv_album?.loadBitmap(coverUrl)
            loadSongBitmap(coverUrl)
        }
    }

    /**
     * The load runs in GlobalScope on the IO dispatcher, outside the fragment's lifecycle.
     * getSongBitmap checks the view again before applying the result.
     */
    private fun loadSongBitmap(coverUrl: String?) {
        LogUtil2.debug(TAG, "getSongBitmap coverUrl= $coverUrl")
        GlobalScope.launch(Dispatchers.IO) {
            coverUrl?.let { getSongBitmap(it) }
        }
    }

    /**
     * Focus areas are rebuilt every time the fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtil2.debug(TAG, "TestFragment onHiddenChanged $hidden")
        if (!hidden) {
            onInitFocusAreas()
        }
    }

    /**
     * Does nothing unless the focus UI is enabled. The title area holds back and operate. The rest
     * depends on what is visible: the header plus the list (together with the album tab area), the
     * empty tip alone, or the list alone. The up/down buttons join the title area when the driving
     * manager is enabled. Focus then goes to the tip when it is shown, otherwise to the list
     * proxy.
     */
    override fun onInitFocusAreas() {
        LogUtil2.debug(TAG, "onInitFocusAreas , isFocusUIEnable=" + GaldeRaSettings.getInstance().isFocusUIEnable())
        if (!GaldeRaSettings.getInstance().isFocusUIEnable()) {
            return
        }

        val focusArea = FocusArea(song_list_title_layout, 2)
        focusArea.addSubView(album_iv_back)
        focusArea.addSubView(operate)

        var tipFocusArea: FocusArea? = null
        var recyclerFocusProxy: RecyclerFocusProxy? = null

        val tabFocusArea = MusicMainFragment.getAlbumFocusArea()

        if (content_info.isVisible) {
            val contentFocusArea = FocusArea(content_info, 4)
            contentFocusArea.addSubView(content_playmusic)

            recyclerFocusProxy = RecyclerFocusProxy(rv_songlist, 5)
            FocusManager.getInstance().requestFocusFromTouch()
            FocusManager.getInstance().setFocusAreas(tabFocusArea, focusArea, contentFocusArea, recyclerFocusProxy)
        } else if (common_tip_layout?.isVisible == true) {
            tipFocusArea = FocusArea(common_tip_layout, 4)
            common_tip_view.tag = "focus_handle_self"
            tipFocusArea.addSubView(common_tip_view)
            FocusManager.getInstance().setFocusAreas(focusArea, tipFocusArea)
        } else {
            recyclerFocusProxy = RecyclerFocusProxy(rv_songlist, 4)
            FocusManager.getInstance().requestFocusFromTouch()
            FocusManager.getInstance().setFocusAreas(focusArea, recyclerFocusProxy)
        }
        val lm = LexusManager.getInstance()
        if (lm.isEnabled) {
            focusArea.addSubView(rv_bt_up)
            focusArea.addSubView(rv_bt_down)
        }
        if (common_tip_layout?.isVisible == true && tipFocusArea != null) {
            FocusManager.getInstance().requestFocus(tipFocusArea)
        } else {
            FocusManager.getInstance().requestFocus(recyclerFocusProxy)
        }

        super.onInitFocusAreas()
    }

    /**
     * Both driving callbacks keep mIsDriving in step with the base class, for the list's touch
     * listener.
     */
    override fun driving() {
        super.driving()
        mIsDriving = true
    }

    override fun stopDriving() {
        super.stopDriving()
        mIsDriving = false
    }

    /**
     * Removes only the first song with that id. Returning right after removeAt means iteration
     * never continues over the shortened list. A null id or a null list does nothing.
     */
    fun removeBySongId(id: String?, list: MutableList<SongBean>?) {
        if (id == null || list == null) {
            return
        }
        list.forEachIndexed { index, songBean ->
            if (songBean.id == id) {
                list.removeAt(index)
                return
            }
        }
    }

    /**
     * Back is handled like a tap on the back button and is always consumed.
     */
    override fun onBackPressed(): Boolean {
        album_iv_back.performClick()
        return true
    }

    /**
     * TAG also forms the MusicController registration key.
     */
    companion object {
        const val MAX_SONG_SIZE = 300
        const val TAG = "MusicSongListFragmentGaldeRa"
    }


    /**
     * Both loaders delegate to the view model's leisure repository and return its ApiResponse
     * unchanged.
     */
    internal suspend fun loadAlbumSongs(): ApiResponse<List<SongBean>> {
        return viewModel.leisureRepos.getAlbumSongs(false)
    }

    internal suspend fun loadChannelSongs(): ApiResponse<List<SongBean>> {
        return viewModel.leisureRepos.getChannelSongs(false)
    }

    /**
     * Loads the thumbnail in the calling coroutine, then applies it on Main. The header view is
     * looked up again at each step because the fragment's view can be destroyed while the load
     * runs.
     */
    suspend fun CoroutineScope.getSongBitmap(coverUrl: String) {
        val bitmap = context?.let { AppInstallHelper.loadThumbnail(it, coverUrl) }
        if (bitmap != null && view?.findViewById<ImageView>(R.id.iv_album) != null) {
            launch(Dispatchers.Main) {
                view?.findViewById<ImageView>(R.id.iv_album)
                    ?.let {
                        it.post {
                            view?.findViewById<ImageView>(R.id.iv_album)
                                ?.setImageBitmap(bitmap)
                        }
                    }
            }
        }
    }

    /**
     * Opens MusicCustomScanActivity from the fragment, unless GalderaCoreUtil reports a
     * connection, in which case only a toast is shown.
     */
    private class CustomScanClickListener(
        private val textView: TextView,
        private val fragment: MusicSongListFragment
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            StatisticManager.onEvent("MUSIC_SXT_0029")
            LogUtil2.debug("MusicSongListFragmentGaldeRa", "configUI isConnected:" + GalderaCoreUtil.isConnected())
            if (GalderaCoreUtil.isConnected()) {
                ToastUtil2.showToast(R.string.disconnect_for_safe_drive)
                return
            }

            StatisticManager.onEvent("MUSIC_SXT_0020")
            val intent = Intent(textView.context, MusicCustomScanActivity::class.java)
            with(fragment) {
                startActivity(intent)
            }
        }
    }

    /**
     * Failure handler for a load-more request. It logs the status and message, forces focus back
     * to position, and records the failure statistic for queue or album mode.
     */
    internal class LoadMoreFailureCallback(private val fragment: MusicSongListFragment, private val position: Int) : (ApiResponse<List<SongBean>>) -> Unit {

        override fun invoke(response: ApiResponse<List<SongBean>>) {
            LogUtil2.debug(
                "MusicSongListFragmentGaldeRa",
                "load more music status:" + response.status + ", message:" + response.message
            )
            with(fragment) {
                requestItemFocus(position, true)
                StatisticManager.onEvent(if (isPlayList) "MUSIC_SXT_0026" else "MUSIC_SXT_0028")
            }
        }
    }

    /**
     * Clears the footer's loading flag whatever the response; the setter then refreshes the
     * adapter.
     */
    internal class ResetLoadingOnResult1(private val footer: LoadingFooter) : (ApiResponse<List<SongBean>>) -> Unit {
        override fun invoke(it: ApiResponse<List<SongBean>>) {
            footer.isLoading = false
        }
    }

    /**
     * Behaves exactly like ResetLoadingOnResult1.
     */
    internal class ResetLoadingOnResult2(private val footer: LoadingFooter) : (ApiResponse<List<SongBean>>) -> Unit {
        override fun invoke(it: ApiResponse<List<SongBean>>) {
            footer.isLoading = false
        }
    }

    /**
     * Success handler for the radio load-more. It merges the songs into MusicController under the
     * leisure_radio_music id and into originData, de-duplicated by id.
     */
    internal class LoadMoreSongsCallback(private val footer: LoadingFooter,
                                        private val fragment: MusicSongListFragment,
                                        private val position: Int) : (ApiResponse<List<SongBean>>) -> Unit {
        override fun invoke(response: ApiResponse<List<SongBean>>) {
            LogUtil2.debug("MusicSongListFragmentGaldeRa", "load more music success:" + response.data)
            response.data?.let {
                MusicController.mergeSongList(SongListWrapper(it, "leisure_radio_music"))
                with(fragment) {
                    val originData = mAdapter.originData
                    val beforeSize = mAdapter.originData.size
                    // 拿到所有歌曲之后，合并到已经读取的歌曲，再去重
                    originData.addAll(it)
                    val songs = originData.distinctBy { song -> song.id }
                    originData.clear()
                    originData.addAll(songs)
                    val afterSize = mAdapter.originData.size
                    LogUtil2.debug("MusicSongListFragmentGaldeRa", "afterSize:$afterSize, beforeSize:$beforeSize, songs:$songs")

                    // Large list and nothing new arrived: stop offering "load more"
                    if (afterSize >= 300 && beforeSize >= afterSize) {
                        // For example, 300 before and 300 after stops loading, while 280 before
                        // and 300 after keeps it going. MediaHelper.enabled is also what
                        // initAdapterDelegates checks before adding the footer to the radio queue.
                        footer.mAdapter.setFooterEnable(false)
                        footerDelegate?.let(footer.mAdapter::removeFooterViewDelegate)
                        MediaHelper.enabled=false
                    }
                    mAdapter.notifyDataSetChanged()
                    // In the queue view, a non-empty page is announced as load_more_songs with
                    // albumId, which the album view for the same id observes.
                    if (it.isEmpty()) {
                        // 没有更多的推荐歌曲了
                        ToastUtil2.showToast("暂无更多推荐音乐")
                    } else if (isPlayList) {
                        LogUtil2.debug("MusicSongListFragmentGaldeRa", "play list send load more for radio_music")
                        postNotify(footer, arrayOf("load_more_songs"), albumId)
                    }
                    requestItemFocus(position, true)
                    StatisticManager.onEvent(if (isPlayList) "MUSIC_SXT_0025" else "MUSIC_SXT_0027")
                }
            }
        }
    }

    /**
     * News counterpart of LoadMoreSongsCallback. It merges into MusicController and originData and
     * shows a toast for an empty page. Forced focus and the success statistic are restored even
     * when data is null.
     */
    internal class LoadNewsSongsCallback(private val fragment: MusicSongListFragment, private val position: Int) : (ApiResponse<List<SongBean>>) -> Unit {
        override fun invoke(apiResponse: ApiResponse<List<SongBean>>) {
            apiResponse.data?.let { songs ->
                MusicController.mergeSongList(SongListWrapper(songs, "leisure_news_music"))
                if (songs.isEmpty()) {
                    ToastUtil2.showToast("暂无更多新闻")
                }
                with(fragment.mAdapter.originData) {
                    addAll(songs)
                    val distinctSongs = distinctBy { song -> song.id }
                        .also { clear() }
                    addAll(distinctSongs)
                }
                fragment.mAdapter.notifyDataSetChanged()
            }
            fragment.requestItemFocus(position, true)
            StatisticManager.onEvent(if (fragment.isPlayList) "MUSIC_SXT_0025" else "MUSIC_SXT_0027")
        }
    }

    /**
     * News failure handler. It restores forced focus at position and records the failure statistic
     * for queue or album mode.
     */
    internal class LoadNewsFailureCallback(private val fragment: MusicSongListFragment, private val position: Int) : (ApiResponse<List<SongBean>>) -> Unit {
        override fun invoke(response: ApiResponse<List<SongBean>>) {
            fragment.requestItemFocus(position, true)
            StatisticManager.onEvent(if (fragment.isPlayList) "MUSIC_SXT_0026" else "MUSIC_SXT_0028")
        }
    }
}
