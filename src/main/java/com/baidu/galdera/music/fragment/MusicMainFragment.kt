/*
 * Runs the music main screen: a source bar sits above a container that switches between a leisure
 * fragment and a QQ fragment, and song-list, album, play-list and player pages are stacked over
 * it. onViewCreated stores this instance in the companion's weak reference. The companion's static
 * helpers reach the screen only through that reference, so they return null or do nothing while it
 * is unset or cleared. initAndObserve registers with MusicController, wires the source dialog and
 * the source-bar click, subscribes to named bus events, and then picks the starting source.
 * Stacked pages go to two managers: list and album pages go into this fragment's child manager,
 * and player and play-list pages go into the parent fragment's child manager. Each back event
 * removes pages from one of those two managers.
 */
package com.baidu.galdera.music.fragment
import com.baidu.carlife.music.fragment.QQMusicFragment
import com.baidu.carlife.music.fragment.MusicPlayerFragment
import com.baidu.carlife.music.fragment.LeisureMusicAlbumFragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.baidu.galdera.R
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.mix.MixModeChecker
import com.baidu.galdera.custom.LexusManager
import com.baidu.galdera.focus2.FocusArea
import com.baidu.carlife.focus2.FocusManager
import com.baidu.carlife.logic.music.SongInfoSender
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.galdera.music.bean.SongListWrapper
import com.baidu.galdera.music.callback.UIStatusHandler
import com.baidu.galdera.music.MusicController
import com.baidu.galdera.music.MusicDataManager
import com.baidu.galdera.music.basic.extend.setThrottledClick
import com.baidu.carlife.music.qqaidl.util.QPlayController
import com.baidu.galdera.music.strategy.PlaybackStrategy
import com.baidu.galdera.music.utils.AppInstallHelper
import com.baidu.carlife.music.utils.MusicPreference
import com.baidu.galdera.music.utils.MusicTipsDialogHelper
import com.baidu.galdera.music.utils.StoragePermissionHelper
import com.baidu.carlife.music.view.MusicBar
import com.baidu.galdera.music.view.SourceSelectDialog
import com.baidu.carlife.music.viewmodel.LeisureViewModel
import com.baidu.carlife.music.viewmodel.MusicSongListViewModel
import com.baidu.galdera.util.PermissionHelper
import com.baidu.galdera.util.ToastUtil2
import com.baidu.galdera.view.dialog.ShowDismissListener
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager.MusicTool.OnTtsRetListener
import com.baidu.che.codriver.util.GalderaCoreUtil
import com.baidu.navi.fragment.ContentFragment
import com.baidu.navi.util.StatisticManager
import com.baidu.platform.comapi.util.UiThreadUtil
import java.lang.ref.WeakReference

class MusicMainFragment : BaseGalderaFragment(), UIStatusHandler {

    // 通过布局文件，设置要显示的视图
    override val layoutId: Int = R.layout.fragment_music_main

    /**
     * Built in initSourceSelectDialog. It must exist before showLeisureView, showQQView, driving
     * or stopDriving touch it, because a lateinit read before assignment throws.
     */
    private lateinit var selectSourceDialog: SourceSelectDialog
    private var musicPlayerFragment: MusicPlayerFragment? = null
    /**
     * Reassigned to a new instance each time showSongList gets past its guards.
     */
    private lateinit var mMusicSongListFragment: MusicSongListFragment
    /**
     * The play-list page most recently opened in the parent fragment's child manager.
     * dismissSimpleSongList and showCurrentSongList compare the top of that stack with this
     * reference to tell whether the play list is showing.
     */
    private var playListFragment: MusicSongListFragment? = null
    private lateinit var mLeisureMusicAlbumFragment: LeisureMusicAlbumFragment
    /**
     * Created on the first build call and kept for this instance. The builders clear it and refill
     * it on every call.
     */
    private var sourceLayoutHighlight: FocusArea? = null
    private var musicBarHighlight: FocusArea? = null


    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as the fragment
     * does.
     */
    override val viewModel: LeisureViewModel by lazy {
        ViewModelProvider(this).get(LeisureViewModel::class.java)
    }

    // 按需创建Fragment
    private val mQQMusicFragment by lazy { QQMusicFragment() }
    /**
     * Created on first use and kept across view recreation of the same instance, so show/hide
     * transactions find it still added.
     */
    private val mLeisureMusicFragment by lazy { LeisureMusicFirstFragment() }
    /**
     * The two source screens. showFragmentInContainer hides whichever one is not requested, and
     * action_back uses this list to decide whether the source bar belongs on screen.
     */
    private val musicFragmentList by lazy {
        listOf(mQQMusicFragment, mLeisureMusicFragment)
    }

    /**
     * Re-entry guard for showSongList. It is set before the transaction and cleared in finally, so
     * no return path leaves it stuck at true.
     */
    @Volatile
    private var isSongListLoading = false

    /**
     * Set to true by onMusicEntered on the referenced instance.
     */
    var isMusicTabShow = false

    companion object {
        val TAG: String = MusicMainFragment::class.java.simpleName
        /**
         * Set to true once initAndObserve has finished.
         */
        var isInit = false // 是否加载过layout
        /**
         * 聚焦处理
         */
        var fragmentRef: WeakReference<MusicMainFragment>? = null
        /***** 分区焦点处理逻辑： start *********************************************/
        /** The top focus area (the source switch; the QQ screen adds its album tabs): buildSourceLayoutHelper. */
        fun getAlbumFocusArea(): FocusArea? = buildSourceLayoutHelper()

        /** The bottom focus area (the music bar): buildMusicBarHelper. */
        fun getBottomFocusArea(): FocusArea? = buildMusicBarHelper()

        /** The leisure screen's two focus areas: the top one, and the music bar, to which it adds its tiles. */
        val focusAreaK1: FocusArea? get() = buildSourceLayoutHelper()
        /**
         * Both getters call the builders on every read, so each read clears and refills the cached
         * area.
         */
        val focusAreaK2: FocusArea? get() = buildMusicBarHelper()

        /** Brings the shown music screen up to date: its focus areas (as refreshMainView). */
        fun updateMusicState() = refreshMainView()

        /** Reloads the main screen's source view (leisure or QQ), as the stored source says. */
        fun refreshMusicData() {
            // Acts only when the referenced instance is still alive and added, because
            // resetMainFragmentStatus calls requireView.
            fragmentRef?.get()?.takeIf { it.isAdded }?.resetMainFragmentStatus()
        }

        /**
         * 自动刷新当前内容Fragment的焦点区域
         */
        fun refreshMainView() {
            // All focus areas are cleared at once. They are rebuilt only when FocusRunnable runs
            // on the UI thread and the topmost shown ContentFragment registers its areas again.
            FocusManager.getInstance().clearFocusAreas()
            UiThreadUtil.runOnUiThread(FocusRunnable)
        }

        /**
         * 内容区域HelperView -> 源Layout
         */
        fun buildSourceLayoutHelper(): FocusArea? {
            // Returns null when no view has ever been created or the instance has been
            // garbage-collected.
            val mean = fragmentRef ?: return null
            val inst = mean.get() ?: return null
            if (inst.sourceLayoutHighlight == null) {
                // The area wraps whatever findViewById returns. If the fragment has no view at
                // that moment, it wraps null.
                inst.sourceLayoutHighlight = FocusArea(inst.view?.findViewById<RelativeLayout>(R.id.music_source_layout), 2)
            }
            // Clearing before adding keeps repeated calls from stacking the same source layout
            // into the area twice.
            inst.sourceLayoutHighlight?.clearView()
            inst.sourceLayoutHighlight?.addSubView(inst.view?.findViewById<RelativeLayout>(R.id.music_source_layout))

            return inst.sourceLayoutHighlight
        }

        /**
         * 内容区域HelperView -> 底部栏
         */
        fun buildMusicBarHelper(): FocusArea? {
            val mean = fragmentRef ?: return null
            val inst = mean.get() ?: return null
            // Looked up on every call, so the sub-views come from the current view even after the
            // view is recreated.
            val musicBar = inst.view?.findViewById<MusicBar>(R.id.view_music_bar)
            if (inst.musicBarHighlight == null) {
                inst.musicBarHighlight = FocusArea(musicBar, 6)
            }
            inst.musicBarHighlight?.clearView()
            // The non-null assertion relies on the assignment just above. The six bar controls are
            // added in this order: previous, middle box, next, title, favourite, list.
            inst.musicBarHighlight!!.addSubView(musicBar?.findViewById<ImageView>(R.id.iv_music_prev))//上一首
                    .addSubView(musicBar?.findViewById<ConstraintLayout>(R.id.view_mid_box))
                    .addSubView(musicBar?.findViewById<ImageView>(R.id.iv_music_next))//下一首
                    .addSubView(musicBar?.findViewById<RelativeLayout>(R.id.tv_music_title))
                    .addSubView(musicBar?.findViewById<ImageView>(R.id.iv_fav))
                    .addSubView(musicBar?.findViewById<ImageView>(R.id.iv_music_list))//列表
            return inst.musicBarHighlight
        }

        /**
         * 自动设置各ContentFragment的驾驶模式
         */
        fun autoSetDrivingChanged(isDriving: Boolean) {
            // The whole body runs inside a try that catches Throwable, so a failing driving() or
            // stopDriving() in one fragment is logged and the fragments after it are skipped.
            LogUtil2.debug(TAG, "autoSetLexusDrivingChanged: $isDriving")
            try {
                val mean = fragmentRef ?: return
                val inst = mean.get() ?: return

                // 1、主Fragment下的聚焦的ContentFragment调整模式
                inst.fragmentManager?.fragments?.forEach { item ->
                    if (item != null && item is ContentFragment) {
                        when (isDriving) {
                            true -> item.driving()
                            false -> item.stopDriving()
                        }
                    }
                }
                // childFragmentManager throws when the fragment is not attached, so the second
                // pass over child pages runs only while the fragment is added.
                if(inst.isAdded){
                    inst.childFragmentManager.fragments.forEach { item ->
                        if (item != null && item is ContentFragment) {
                            when (isDriving) {
                                true -> item.driving()
                                false -> item.stopDriving()
                            }
                        }
                    }
                }else{
                    LogUtil2.debug(TAG,"mainFragment not add return")
                    return
                }
            } catch (e: Throwable) {
                LogUtil2.error(TAG, "autoSetLexusDrivingChanged error", e)
            }
        }

        /**
         * A singleton, so the same runnable object is posted on every refreshMainView call.
         */
        private object FocusRunnable : Runnable {
            override fun run() {
                try {
                    val fragment = getShownContentFragment()
                    // Only a ContentFragment can register focus areas. A null result or any other
                    // fragment type leaves the areas empty.
                    if (fragment is ContentFragment) {
                        fragment.onInitFocusAreas()
                    }
                } catch (e: Exception) {
                    LogUtil2.error(TAG, "autoSetShownFragmentFocus error", e)
                }
            }
        }

        /**
         * 获取当前显示在最上层的内容Fragment
         */
        fun getShownContentFragment(): Fragment? {
            val mean = fragmentRef ?: return null
            val inst = mean.get() ?: return null
            // Being added means the fragment's own manager is set, which the non-null assertion on
            // the list below relies on.
            if (!inst.isAdded || inst.isDetached) {
                return null
            }
            // 优先MainFragment
            val mainFragmentList = inst.fragmentManager?.fragments
            val childFragmentList = inst.childFragmentManager.fragments
            // The outer manager wins. Its list is scanned from the last fragment down to index 1,
            // and index 0 is never checked. For example, [main, player(hidden), playlist] returns
            // playlist if playlist is a ContentFragment.
            if (mainFragmentList!!.size > 1) {
                for (index in mainFragmentList.size - 1 downTo 1) {
                    val item = mainFragmentList[index]
                    if (item.isHidden) {
                        continue
                    }
                    if (item is ContentFragment) {
                        return item
                    }
                }
            }

            // 第二选择 childFragment 取最上面的显示Fragment
            if (childFragmentList != null) {
                // The child list is scanned from the top down to index 0, skipping hidden
                // fragments. If neither list yields a visible ContentFragment, the result is null.
                for (index in childFragmentList.size - 1 downTo 0) {
                    val item = childFragmentList[index]
                    if (item.isHidden) {
                        continue
                    }
                    if (item is ContentFragment) {
                        return item
                    }
                }
            }
            return null
        }

        /***** 分区焦点处理逻辑： end *********************************************/
        /**
         * 手动显示播放器界面
         */
        fun showPlayer() {
            try {
                // Goes through the event bus instead of the weak reference. The
                // "show_player_fragment" observer of the live instance then runs the member
                // showPlayer.
                postNotify(this, "show_player_fragment")
            } catch (e: Throwable) {
                LogUtil2.error(TAG, "companion showPlayer error", e);
            }
        }

        /** Music was opened from the home bar: the shown main screen marks its tab shown and reloads (as the container does when shown). */
        fun onMusicEntered() {
            // The steps run in this order: mark the tab shown, rebuild focus areas, then reload
            // the source view.
            fragmentRef?.get()?.isMusicTabShow = true
            updateMusicState()
            refreshMusicData()
        }

        fun onQQAutoSync() {
            LogUtil2.debug(TAG, "onQQAutoSync curView=${MusicDataManager.currentMusicView}")
            // The sync result is only logged. Nothing on screen depends on the code.
            MusicController.qqSyncNow(object :PlaybackStrategy.ResultCallback{
                override fun onResult(code: Int, bundle: Bundle) {
                    LogUtil2.debug(TAG, "onQQAutoSync code=${code}")
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set on every view creation, so the most recently created view's instance is the one the
        // companion helpers reach.
        fragmentRef = WeakReference(this)
        initAndObserve()
    }

    private fun initAndObserve() {

        /**
         * 初始化音乐播放界面
         */

        MusicController.registerStatusHandler(TAG, this)
        // The dialog has to exist before resetMainFragmentStatus, because showLeisureView and
        // showQQView write its selectedPos.
        initSourceSelectDialog()
        // Needs the view, which is why it runs from onViewCreated and not earlier.
        handleUIClick()
        observeEvents(arrayOf("action_back",
            "action_back_play_list",
            "action_back_to_main",
            "action_back_to_main_and_sync",
            "show_song_list_fragment",
            "show_simple_song_list_fragment",
            "dismiss_simple_song_list_fragment",
            "show_player_fragment",
            "dismiss_player_fragment",
            "show_album_list_fragment",
            "music_request_permission",
            "music_request_qq_4g",
            "update_musicbar")
        ) { key, event ->
            when (key) {
                "show_player_fragment" -> {
                    // Inside the instance, this resolves to the member showPlayer, not the
                    // companion one, so it does not post the event again.
                    showPlayer()
                    StatisticManager.onEvent("MUSIC_NEW_0007")
                }

                "dismiss_player_fragment" -> {}
                "show_song_list_fragment" -> showSongList(false,
                    event.obj as? SongListWrapper)

                "show_simple_song_list_fragment" -> showCurrentSongList(
                    event.obj as? OnTtsRetListener,
                    true,
                    MusicDataManager.songListWrapper
                )

                "dismiss_simple_song_list_fragment" -> dismissSimpleSongList(event.obj as? OnTtsRetListener)
                "show_album_list_fragment" -> showAlbumList(event.obj as String)
                "action_back_to_main" -> {
                    // The event object must be a String naming the source. Anything else throws
                    // ClassCastException.
                    backToMainView(event.obj as String)
                    refreshMainView()
                    requireView().findViewById<MusicBar>(R.id.view_music_bar).updatePlayStatus()
                }

                "action_back_to_main_and_sync" -> {
                    backToMainView(event.obj as String)
                    refreshMainView()
                    requireView().findViewById<MusicBar>(R.id.view_music_bar).updatePlayStatus()
                    onQQAutoSync()
                }

                "action_back_play_list" -> {
                    // Removes whatever sits on top of the parent's child stack, for example the
                    // play list. last() throws if that stack is empty.
                    parentFragment!!.childFragmentManager.beginTransaction()
                        .remove(parentFragment!!.childFragmentManager.fragments.last())
                        .commitAllowingStateLoss()
                    refreshMainView()
                    requireView().findViewById<MusicBar>(R.id.view_music_bar).updatePlayStatus()
                }
                "action_back" -> {

                    // The commit is asynchronous, so the fragments list read just below still ends
                    // with the page being removed. fromClassName is compared against that page's
                    // class.
                    childFragmentManager.beginTransaction()
                        .remove(childFragmentManager.fragments.last())
                        .commitAllowingStateLoss()
                    // 更新source layout显示状态
                    val lastFragment = childFragmentManager.fragments.lastOrNull()

                    // If the page on top was one of the two source screens, the source bar is
                    // shown again.
                    if (musicFragmentList.contains(lastFragment)) {
                        // 如果栈顶显示的Fragment是展示在source layout之下的
                        setSourceLayoutVisible(true)
                    } else {
                        if(event.fromClassName == lastFragment?.javaClass?.name){
                            // Skips index 0 and takes the first visible child. A leisure screen
                            // shows the bar. A QQ screen shows it only when
                            // QQMusicFragment.isShowBackButton is false. Any other page leaves the
                            // bar as it is.
                            when (val mainFragment = childFragmentManager.fragments.drop(1).firstOrNull { !it.isHidden }) {
                                is LeisureMusicFirstFragment -> setSourceLayoutVisible(true)
                                is QQMusicFragment -> {
                                    setSourceLayoutVisible(!mainFragment.isShowBackButton)
                                }
                                else -> {
                                }
                            }
                        }
                    }
                    refreshMainView()
                    requireView().findViewById<MusicBar>(R.id.view_music_bar).updatePlayStatus()

                }
                "music_request_permission" -> {
                    // Nothing is requested when no navigation activity is available. On grant, the
                    // code posts "UPDATE_LOCAL_SIZE".
                    LogUtil2.debug(TAG, "MUSIC_REQUEST_PERMISSION")
                    (ContentFragment.getNaviActivity())?.let { activity ->
                        StoragePermissionHelper.requestStoragePermission(
                            activity,
                            object : PermissionHelper.PermissionCallback {
                                override fun onGranted() {
                                    postNotify(
                                        this,
                                        "UPDATE_LOCAL_SIZE"
                                    )
                                    LogUtil2.debug(TAG, "MUSIC_REQUEST_PERMISSION onGranted")
                                }

                                override fun onDenied() {
                                    LogUtil2.debug(TAG, "MUSIC_REQUEST_PERMISSION onDenied")
                                }

                            })
                    }

                }

                "music_request_qq_4g" -> {
                    LogUtil2.debug(TAG, "MUSIC_REQUEST_QQ_4G_PERMISSION")
                    // If connected with mix mode supported, the traffic dialog opens. Otherwise
                    // the QQ 4G dialog opens, and confirming it launches QQ Music through
                    // QPlayController.
                    activity?.let { act ->
                        if (GalderaCoreUtil.isConnected() && MixModeChecker.getInstance()
                                .isMixSupported
                        ) {
                            MusicTipsDialogHelper.showTrafficDialog(null)
                        } else {
                            MusicTipsDialogHelper.showQq4gDialog(act,
                                object : MusicTipsDialogHelper.DialogActionListener {
                                    override fun onConfirm() {
                                        QPlayController.openQQMusic(act)
                                    }

                                    override fun onCancel() {

                                    }

                                })
                        }
                    }
                }

                "update_musicbar" -> {
                    LogUtil2.debug(TAG, "SEARCH_MUSIC_INFO_UPDATE_MUSICBAR")
                    // Does nothing while no song is current.
                    MusicDataManager.currentSong?.let {
                        requireView().findViewById<MusicBar>(R.id.view_music_bar)
                            .updateMusicBarInfo(it)
                    }
                }
            }
        }
        // Set again on each view creation, because the lazily created QQ fragment outlives this
        // view. The source bar is hidden while the folder shows.
        mQQMusicFragment.setCallback(object : QQMusicFragment.FolderStateCallback {
            override fun onFolderStateChanged(isShow: Boolean) {
                requireView().findViewById<RelativeLayout>(R.id.music_source_layout).visibility =
                    if (isShow) View.GONE else View.VISIBLE
            }
        })
        // Runs after the bus subscription and the dialog setup, so the first source screen is
        // shown with both in place.
        resetMainFragmentStatus()
        isInit = true
    }

    private fun resetMainFragmentStatus() {
        val isQQMusicInstalled = AppInstallHelper.isAppInstalled("")
        // The first logged message and the second one are passed as separate arguments to
        // LogUtil2.debug.
        LogUtil2.debug(TAG, "resetMainFragmentStatus curView=${MusicPreference.currentMusicView}", ", isQQMusicInstalled:${isQQMusicInstalled}")
        // The leisure screen is forced when the stored view is "view_leisure" or when
        // isAppInstalled returns false. Otherwise the QQ screen is forced. Forcing bypasses the
        // current-view check in both show methods.
        if (MusicPreference.currentMusicView == "view_leisure" || !isQQMusicInstalled) {
            showLeisureView(true)
        } else {
            showQQView(true)
        }
    }

    /**
     *  初始化顶部导航栏的点击事件
     */
    private fun initSourceSelectDialog() {
        selectSourceDialog = SourceSelectDialog(context)
        // Position 0 switches to leisure. Position 1 switches to QQ and syncs, unless the car is
        // driving and isAppInstalled returns false, in which case only a toast shows. Any other
        // position just dismisses the dialog.
        selectSourceDialog.setItemClickListener { _, _, position, _ ->
            when (position) {
                0 -> {
                    showLeisureView()
                    StatisticManager.onEvent("MUSIC_SXT_0001")
                }
                1 -> {
                    if (LexusManager.getInstance().isDriving() && !AppInstallHelper.isAppInstalled(
                            "")
                    ) {
                        ToastUtil2.showToastRes(R.string.lexus_music_tip)
                    } else {
                        showQQView()
                        onQQAutoSync()
                    }
                    // Recorded whether or not the switch to QQ happened.
                    StatisticManager.onEvent("MUSIC_NEW_QQ_0001")
                }
                else -> {
                }
            }
            selectSourceDialog.dismiss()
        }
        selectSourceDialog.setDialogShowHideListener(object : ShowDismissListener {
            override fun onDismiss() {
                // Focus areas are rebuilt when the dialog closes, because it held focus while
                // open.
                refreshMainView()
            }

            override fun onShow() {
            }
        })
    }

    private fun handleUIClick() {
        (requireView().findViewById<MusicBar>(R.id.view_music_bar)).mainFragment = this
        setThrottledClick(*arrayOf<View>(requireView().findViewById<RelativeLayout>(R.id.music_source_layout))
        ) {
            when (it) {
                // The only registered view, so any click through the throttled handler lands here.
                requireView().findViewById<RelativeLayout>(R.id.music_source_layout) -> {
                    LogUtil2.debug(TAG, "will show SourceSelectDialog")
                    showDialogFullParent(selectSourceDialog)
                    selectSourceDialog.setFocus()
                }
            }
        }
    }

    /**
     * 展示本地和在线列表
     */
    private fun showLeisureView(isFromForce: Boolean = false, useNow: Boolean = false) {
        // Skipped when MusicDataManager.currentMusicView is already "view_leisure", unless
        // isFromForce is set. Init and back-to-main always force it.
        if (MusicDataManager.currentMusicView != "view_leisure" || isFromForce) {
            showFragmentInContainer(R.id.music_fragment_container, mLeisureMusicFragment, useNow)
            MusicController.getPlayState("view_leisure")
            val albumTitle = requireView().findViewById<TextView>(R.id.album_title)
            albumTitle.text = ""
            // Keeps the dialog's highlighted row matching position 0 in its click listener.
            selectSourceDialog.selectedPos = 0
        }
    }

    /**
     * 展示QQ音乐联合
     */
    private fun showQQView(isFromForce: Boolean = false, useNow: Boolean = false) {
        // The same rule as showLeisureView, keyed on "view_qq".
        if (MusicDataManager.currentMusicView != "view_qq" || isFromForce) {
            showFragmentInContainer(R.id.music_fragment_container, mQQMusicFragment, useNow)
            MusicController.getPlayState("view_qq")
            val albumTitle = requireView().findViewById<TextView>(R.id.album_title)
            albumTitle.text = ""
            // Matches position 1 in the dialog's click listener.
            selectSourceDialog.selectedPos = 1
        }

    }

    fun showPlayer() {
        // Shows a toast and stops when there is no current song.
        if (MusicDataManager.currentSong == null) {
            ToastUtil2.showToast("暂无播放的歌曲")
            return
        }
        try {

            val fragmentManager = fragmentManager
            var isContain = false
            val fragmentList = fragmentManager?.fragments
            val fragmentTransaction = fragmentManager?.beginTransaction()
            // Keeps MusicMainFragment and any existing MusicPlayerFragment and removes every other
            // fragment in this manager. For example, [main, playList] becomes [main, new player].
            // return@forEach skips only the current item.
            fragmentList!!.iterator().forEach { item ->
                if (item is MusicMainFragment) {
                    return@forEach
                }
                if (item is MusicPlayerFragment) {
                    isContain = true
                } else {
                    fragmentTransaction!!.remove(item)
                }
            }
            // A player is added into music_container only when none exists, so repeated calls
            // never stack two players.
            if (!isContain) {
                fragmentTransaction?.add(R.id.music_container, MusicPlayerFragment())
            }
            fragmentTransaction?.commitAllowingStateLoss()
        } catch (e: Throwable) {
            LogUtil2.error(TAG, "showPlayer error", e)
        }
    }

    /**
     * 显示歌曲列表子页面
     */
    @Synchronized
    fun showSongList(isFromMusicBar: Boolean, songListWrapper: SongListWrapper?) {
        // The guards run in order: an empty song list blocks calls from the music bar, a load
        // already in progress returns, an empty wrapper returns, and a list page already on top
        // returns.
        if (isFromMusicBar && !MusicDataManager.hasSongList()) {
            ToastUtil2.showToast("暂无歌曲列表")
            return
        }
        if (isSongListLoading) {
            return
        }
        isSongListLoading = true
        try {
            //判空是否进入离线音乐目录
            val isRealEmpty = songListWrapper != null && !songListWrapper.hasSongList()
                    && songListWrapper.albumId != "leisure_local_music"
            LogUtil2.debug(TAG, "isRealEmpty:$isRealEmpty, albumId:${songListWrapper?.albumId}")
            if (isRealEmpty) {
                return
            }
            // 如果当前最上层页面已为歌曲列表 则不再打开列表
            val fragmentList = childFragmentManager.fragments
            if (fragmentList.lastOrNull() is MusicSongListFragment) {
                return
            }
            mMusicSongListFragment = MusicSongListFragment().apply {
                arguments = Bundle().apply {
                    putString("albumId", songListWrapper?.albumId)
                    putBoolean("isPlayList", isFromMusicBar)
                }
            }
            // Activity scope lets the new list page read this wrapper. Assigning a fresh
            // MutableLiveData drops whatever the previous list posted. The cast throws if the
            // activity is missing or is not a ComponentActivity.
            val viewModel = ViewModelProvider(activity as ComponentActivity).get(
                MusicSongListViewModel::class.java)
            viewModel.songListWrapper = songListWrapper
            viewModel.songListBean = MutableLiveData()
            val fragmentTransaction =  childFragmentManager.beginTransaction()
            if (mMusicSongListFragment.isAdded) {
                fragmentTransaction.show(mMusicSongListFragment)
            } else {
                fragmentTransaction.add(R.id.music_fragment_container, mMusicSongListFragment)
            }
            // Committed immediately, so the next call's top-of-stack check already sees this page.
            fragmentTransaction.commitNowAllowingStateLoss()
        } finally {
            isSongListLoading = false
        }
        // Reached only when the try block finishes without returning, so every early return leaves
        // the source bar untouched.
        setSourceLayoutVisible(false)
    }

    private fun dismissSimpleSongList(listener: OnTtsRetListener?) {
        val fragmentList = parentFragment!!.childFragmentManager.fragments
        // Compared by reference with the last play list opened. Any other page on top reports the
        // exception TTS instead.
        if (fragmentList.lastOrNull() == playListFragment) {
            listener?.onSuccessBackTTS("")
            // The actual removal goes through the bus to the action_back_play_list handler, which
            // pops the top of the parent's stack.
            postNotify(this, "action_back_play_list") // 消除顶层简易播放列表
        } else {
            listener?.onExceptionBackTTS("您没有在播放列表页面哦")
        }
    }

    fun showCurrentSongList(
        listener: OnTtsRetListener?,
        isFromMusicBar: Boolean,
        songListWrapper: SongListWrapper?
    ) {
        if (isFromMusicBar && !MusicDataManager.hasSongList()) {
            ToastUtil2.showToast("暂无歌曲列表")
            return
        }
        // Sent before the checks below, so the two early returns that follow still report success.
        listener?.onSuccessBackTTS("播放列表已打开")
        if (songListWrapper != null && !songListWrapper.hasSongList()) {
            return
        }
        // 如果当前最上层页面已为播放列表 则不再打开列表
        val fragmentList = parentFragment!!.childFragmentManager.fragments
        // Avoids stacking a second play list when the last one opened is already on top.
        if (fragmentList.lastOrNull() == playListFragment) {
            return
        }
        playListFragment = MusicSongListFragment().apply {
            arguments = Bundle().apply {
                putString("albumId", songListWrapper?.albumId)
                putBoolean("isPlayList", isFromMusicBar)
            }
        }
        val fragmentTransaction = parentFragment!!.childFragmentManager.beginTransaction()
        if (playListFragment!!.isAdded) {
            fragmentTransaction.show(playListFragment!!)
        } else {
            // The play list goes into the parent's music_container, not this fragment's child
            // container, which is why back handling for it uses the parent manager.
            fragmentTransaction.add(R.id.music_container, playListFragment!!)
        }
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * 本地音乐专辑子页面
     */
    fun showAlbumList(key: String) {
        val fragmentList = childFragmentManager.fragments
        // A second album page is not stacked on top of an existing one.
        if (fragmentList.lastOrNull() is LeisureMusicAlbumFragment) {
            return
        }
        // The key from the event object is passed to the album page as its "key" argument.
        mLeisureMusicAlbumFragment = LeisureMusicAlbumFragment().apply {
            arguments = Bundle().apply {
                putString("key", key)
            }
        }
        val fragmentTransaction = childFragmentManager.beginTransaction()
        if (mLeisureMusicAlbumFragment.isAdded) {
            fragmentTransaction.show(mLeisureMusicAlbumFragment)
        } else {
            fragmentTransaction.add(R.id.music_fragment_container, mLeisureMusicAlbumFragment)
        }
        fragmentTransaction.commitAllowingStateLoss()
        setSourceLayoutVisible(false)
    }

    /**
     * useNow is true only from backToMainView. That path needs the show to land before it returns,
     * because the screen has just been rebuilt.
     */
    private fun showFragmentInContainer(containerId: Int, fragment: Fragment, useNow: Boolean = false) {
        val transaction = childFragmentManager.beginTransaction()
        // 隐藏其他音乐Fragment
        musicFragmentList.forEach { item ->
            if (item.isAdded && item != fragment) {
                transaction.hide(item)
            }
        }
        // 如果容器中已经添加了Fragment，则显示它；否则添加新的
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(containerId, fragment)
        }
        if (useNow) {
            transaction.commitNowAllowingStateLoss()
        } else {
            transaction.commitAllowingStateLoss()
        }
        // 更新source layout显示状态
        if (!mQQMusicFragment.isShowFolder) {
            setSourceLayoutVisible(true)
        }
    }

    private fun setSourceLayoutVisible(isVisible: Boolean) {
        requireView().findViewById<RelativeLayout>(R.id.music_source_layout).visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    private fun backToMainView(source: String = "view_leisure") {
        // First, every page except MusicMainFragment is removed from the parent's child manager,
        // with an immediate commit.
        val parentTransaction = parentFragment!!.childFragmentManager.beginTransaction()
        parentFragment!!.childFragmentManager.fragments.iterator().forEach {
            if (it !is MusicMainFragment) {
                parentTransaction.remove(it)
            }
        }
        parentTransaction.commitNowAllowingStateLoss()
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // Any value other than "view_leisure" takes the QQ branch. Inside this manager, the other
        // source is hidden, the target source is kept, and every stacked page is removed.
        if (source == "view_leisure") {
            childFragmentManager.fragments.forEach { item ->
                if (item is QQMusicFragment) {
                    fragmentTransaction.hide(item)
                } else if (item !is LeisureMusicFirstFragment) {
                    fragmentTransaction.remove(item)
                }
            }
            // Committed now so that the forced show below works on the settled fragment list. For
            // example, [Leisure, QQ, songList] with the QQ source ends with Leisure hidden,
            // songList gone and QQ shown.
            fragmentTransaction.commitNowAllowingStateLoss()
            showLeisureView(true, true)
        } else {
            childFragmentManager.fragments.forEach { item ->
                if (item is LeisureMusicFirstFragment) {
                    fragmentTransaction.hide(item)
                } else if (item !is QQMusicFragment) {
                    fragmentTransaction.remove(item)
                }
            }
            fragmentTransaction.commitNowAllowingStateLoss()
            showQQView(true, true)
        }

    }

    /**
     * 切换至驾驶模式后
     */
    override fun driving() {
        super.driving()
        // Redraws the dialog's rows after the driving state changes. The position-1 check in its
        // listener depends on that state.
        selectSourceDialog.notifyDataSetChanged()
    }

    override fun stopDriving() {
        super.stopDriving()
        selectSourceDialog.notifyDataSetChanged()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtil2.debug(TAG, "TestFragment onHiddenChanged " + hidden)
    }

    override fun handleUIStatus(action: String, data: Bundle?) {
        // Skipped once the fragment is detached. The UI work is posted to the activity's UI thread
        // only while the activity exists and is not destroyed.
        if (!isAdded() || getContext() == null) {
            LogUtil2.debug(TAG, "handleUIStatus <!isAdded() || getContext() == null> return")
            return
        }
        val activity = getActivity()
        if (activity != null && !activity.isDestroyed()) {
            activity.runOnUiThread(Runnable {
                // Only "updateProgress" is handled. Missing keys or a null bundle give 0. For
                // example, musicprogress=30000 with musictotal=180000 sets the bar to 30000 of
                // 180000 and sends 30000 as the timestamp.
                if (action == "updateProgress") {
                    val progressBar = view?.findViewById<ProgressBar>(R.id.progress_bar)
                    if (progressBar == null) return@Runnable
                    val progress = data?.getInt("musicprogress", 0) ?: 0
                    val max = data?.getInt("musictotal", 0) ?: 0
                    // The bar stays hidden until the first progress update arrives.
                    if (progressBar.visibility == View.GONE) {
                        progressBar.visibility = View.VISIBLE
                    }
                    progressBar.progress = progress
                    progressBar.max = max
                    LogUtil2.debug(TAG, "progress:$progress, max:$max")
                    SongInfoSender.getInstance().sendTimeStamp(MusicDataManager.currentSong, progress)
                }
            })
        }
    }

    override fun onDestroyView() {
        // Unregisters under the same TAG used at registration. This runs before
        // super.onDestroyView, so requireView still returns the view for the bar's destroy.
        MusicController.removeFromList(TAG)
        requireView().findViewById<MusicBar>(R.id.view_music_bar).destroy()
        super.onDestroyView()
    }

}
