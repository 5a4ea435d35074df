/*
 * Drives the music-source page for an external music app: it shows either a tip screen with a
 * single action button (install, sync, retry or update) or, once the app is installed and bound, a
 * tabbed grid of album cards. Taps and bus events call QQAlbumViewModel request methods, and the
 * results return through the LiveData observers set up in initAndObserve. Those observers close
 * the loading overlay, update card counts, switch between the tip and data views, or post a
 * SongListWrapper to open a song list. State shared across methods includes mLastTag (the selected
 * tab), the my-folder flags, mIsDownload (whether the app is installed), and the loading flag with
 * its timeout future. The package receiver and lifecycle callbacks registered in initAndObserve
 * are removed in onDestroyView.
 */
package com.baidu.carlife.music.fragment
import com.baidu.galdera.music.fragment.MusicMainFragment
import com.baidu.galdera.music.fragment.BaseMusicFragment

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.baidu.galdera.BaiduNaviApplication
import com.baidu.carlife.R
import com.baidu.galdera.core.AppContext
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.mix.MixActionDispatcher
import com.baidu.galdera.core.mix.MixModeChecker as MixConfig
import com.baidu.galdera.core.screen.ClickCallback
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager
import com.baidu.carlife.core.thread.ThreadManager
import com.baidu.galdera.custom.LexusManager as LexusCustom
import com.baidu.galdera.focus2.FocusArea
import com.baidu.carlife.focus2.FocusManager
import com.baidu.galdera.focus2.FocusMusicAlbumGroup
import com.baidu.galdera.core.GaldeRaSettings as FeatureConfigManager
import com.baidu.galdera.music.MusicController
import com.baidu.galdera.music.MusicDataManager
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.galdera.music.bean.AlbumBean
import com.baidu.galdera.music.bean.SongListWrapper
import com.baidu.galdera.music.qqaidl.OpenQqMusicDialog
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.baidu.carlife.music.qqaidl.bean.LoginBean
import com.baidu.galdera.music.qqaidl.bean.SongListBean
import com.baidu.carlife.music.qqaidl.util.QPlayController
import com.baidu.galdera.music.utils.AppInstallHelper
import com.baidu.galdera.music.utils.StoragePermissionHelper
import com.baidu.carlife.music.view.MusicBar
import com.baidu.galdera.music.view.PageWidget
import com.baidu.galdera.music.view.album.AlbumItemClickListener
import com.baidu.galdera.music.view.album.AlbumViewWrapper
import com.baidu.carlife.music.viewmodel.QQAlbumViewModel
import com.baidu.carlife.util.ForegroundUtil
import com.baidu.platform.comapi.util.NetworkUtil
import com.baidu.galdera.util.PermissionHelper
import com.baidu.galdera.util.ToastUtil2
import com.baidu.galdera.view.dialog.CommonDialog
import com.baidu.galdera.view.dialog.ShowDismissListener
import com.baidu.che.codriver.util.GalderaCoreUtil
import com.baidu.navi.fragment.ContentFragment
import com.baidu.navi.util.StatisticManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.qqmusic.third.api.contract.CommonCmd
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Listens to the tab RadioGroup through onCheckedChanged and to album card taps through
 * onAlbumItemClick, and passes itself to AlbumViewWrapper as the click listener.
 */
class QQMusicFragment : BaseMusicFragment(), RadioGroup.OnCheckedChangeListener, AlbumItemClickListener {
    override val layoutId: Int = R.layout.fragment_music_qq

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access; every
     * request method and LiveData used below comes from this instance.
     */
    override val viewModel: QQAlbumViewModel by lazy { ViewModelProvider(this).get(QQAlbumViewModel::class.java) }

    /**
     * Holds -1 until the user taps sync after granting storage permission, and the tap time in
     * milliseconds after that. If a privacy error comes back within SYNC_TIME_INTERVAL of the tap,
     * the app is opened. With a tap at 5000 and an error at 5600, the gap is 600 < 1000 and the
     * app opens; with an error at 6200 it does not.
     */
    private var clickSyncTime = -1L

    /**
     * Registered in initAndObserve for package removed, added and replaced broadcasts, and
     * unregistered in onDestroyView.
     */
    private val unInstallReceiver = UnInstallReceiver()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first so the base class finishes its setup before initAndObserve calls
        // requireView().
        super.onViewCreated(view, savedInstanceState)
        initAndObserve()
    }

    /**
     * True only when mix mode is unsupported and the device runs Android 12 (API 31) or later.
     * Only this case starts or stops PCM mode when the connection state changes.
     */
    private fun isAudioFocusStrictSystem(): Boolean {
        return !MixConfig.getInstance().isMixSupported() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    /**
     * Builds both dialogs first, because the click handler and the bus observers refer to the
     * lateinit dialog fields. It then wires the tip button, the LiveData observers, the bus
     * events, the lifecycle callbacks, the package receiver and an idle task. If binding is
     * already synced, it shows the content straight away.
     */
    private fun initAndObserve() {
        setupLoginDialog()
        setupStopCarDialog()
        // The single tip button acts in one of four ways. While driving it only shows a toast. If
        // the app is missing or unsupported, it starts an install. If the tip layout carries tag 8
        // (an error view), it retries the current tab. Otherwise it asks for storage permission
        // and then syncs.
        requireView().findViewById<Button>(R.id.common_tip_view).setOnClickListener {
            LogUtil2.d(TAG, "common_tip_view click " +
                    "isDriving=" + LexusCustom.getInstance().isDriving() +
                    ", mIsDownload=" + mIsDownload)
            // While driving, only a toast is shown and no install, retry or sync runs.
            if (LexusCustom.getInstance().isDriving()) {
                if (mIsDownload) {
                    ToastUtil2.showToast(R.string.lexus_music_tip)
                } else {
                    ToastUtil2.showToast(R.string.lexus_music_tip)
                }
                return@setOnClickListener
            }
            // isQqMusicSupported being false means checkNewVersion has turned the tip into an
            // update prompt, so an installed but unsupported app also takes this download path.
            if (!mIsDownload || !AppInstallHelper.isQqMusicSupported) {
                LogUtil2.d(TAG, "common_tip_view if isNetworkConnected=" + NetworkUtil.isNetworkConnected(requireContext()))
                LogUtil2.d(TAG, "common_tip_view if isConnected=" + GalderaCoreUtil.isConnected())
                // When offline, a network toast is shown. When GalderaCoreUtil.isConnected()
                // holds, the stop-car dialog is shown instead of a download.
                if (!NetworkUtil.isNetworkConnected(requireContext())) {
                    ToastUtil2.showToast(R.string.music_network_error)
                } else if (GalderaCoreUtil.isConnected()) {
                    DialogManager.getInstance().showDialog(mStopCarDialog)
                } else {
                    // Under isMix4Samsung the install request goes through MixActionDispatcher
                    // with the package name. Otherwise AppInstallHelper opens the download page.
                    if(MixConfig.getInstance().isMix4Samsung()){
                        MixActionDispatcher.getInstance().dispatchActionWithKeyValue("samsung_app_quick_installation_popup",
                            "download_package_name", "com.tencent.qqmusic")
                    } else{
                        AppInstallHelper.openUrl("http://y.qq.com/m/download.html?autodown=1&pc=download&channelId=2005000854")
                    }
                }
                StatisticManager.onEvent("MUSIC_NEW_QQ_0004")
            } else {
                LogUtil2.d(TAG, "common_tip_view else tag=" + requireView().findViewById<LinearLayout>(R.id.common_tip_layout).tag)
                // Tag 8 is written only by showNoDataView and showNetworkErrorView, and
                // showDataView writes 0. Tag 8 therefore marks an error screen, where the button
                // reloads the current tab.
                if(requireView().findViewById<LinearLayout>(R.id.common_tip_layout).tag == 8){
                    retryRequestTab()
                } else{
                    // If no navi activity exists, no permission request or sync happens, but the
                    // statistic event below is still sent.
                    val naviActivity = ContentFragment.getNaviActivity()
                    if (naviActivity != null) {
                        StoragePermissionHelper.requestStoragePermission(naviActivity, object: PermissionHelper.PermissionCallback {
                            override fun onGranted() {
                                // The time is recorded only after permission is granted and just
                                // before sync, so the privacy branch of the syncBean observer can
                                // tell that this sync was started by the user.
                                clickSyncTime = System.currentTimeMillis()
                                LogUtil2.d(TAG, "sync click time:$clickSyncTime")
                                viewModel.sync()
                            }

                            // A denied permission leaves the page as it is and starts no sync.
                            override fun onDenied() {
                            }
                        })
                    }
                    StatisticManager.onEvent("MUSIC_NEW_QQ_0005")
                }
            }
        }
        // Code 1 is the success path: login state is fetched asynchronously before the content is
        // built. Any other code goes to the message handling below. A null bean also goes there
        // and logs null values.
        viewModel.syncBean.observe(viewLifecycleOwner, Observer {
            if (it?.code == 1) {
                viewModel.requestLoginStateAsync(object : ResultCallback {
                    override fun onCallback(result: Any?) {
                        // The callback may arrive on another thread, so the work hops to the UI
                        // thread and is skipped once the activity is destroyed.
                        activity?.takeIf { !it.isDestroyed }?.runOnUiThread {
                            // A null result or a failed cast to LoginBean counts as logged out.
                            QPlayController.setLogin((result as LoginBean?)?.isLogin ?: false)
                            initScreen()
                        }
                    }
                })
            } else {
                LogUtil2.d(TAG, "message:${it?.message}, code=${it?.code}")
                // The branch is chosen by matching this exact service message text. When connected
                // with mix mode supported, the user is told to authorize on the phone and nothing
                // else happens.
                if("请先去 QQ 音乐同意隐私" == it?.message){
                    if(GalderaCoreUtil.isConnected() && MixConfig.getInstance().isMixSupported()){
                        ToastUtil2.showToastOnPhone(R.string.pls_auth_in_phone)
                        return@Observer
                    }
                    LogUtil2.d(TAG, "current=${System.currentTimeMillis()}, clickSyncTime=$clickSyncTime")
                    // The app is opened only for a sync the user started within the last
                    // SYNC_TIME_INTERVAL milliseconds, so background syncs that hit this error do
                    // not launch it.
                    if(clickSyncTime !=-1L && System.currentTimeMillis() - clickSyncTime < SYNC_TIME_INTERVAL){
                        QPlayController.openQQMusic(ContentFragment.mActivity)
                    }
                } else{
                    // Every other failure message is shown as a toast, even when it is null.
                    ToastUtil2.showToast(it?.message)
                }
            }
        })
        // Receives the songs of one album, or a count-only reply when isOnlyRequestSize is set.
        viewModel.songListBean.observe(viewLifecycleOwner, Observer {
            it?.let {
                LogUtil2.d(TAG, "songList observe errorCode:${it.errorCode}, id:${it.album.mID}",
                        ", mAlbumName: ${it.album.mAlbumName} size is ${it.songList.size} onlyRequest:${it.isOnlyRequestSize}")
                // Runs before any branch, so every reply, including an error, ends the loading
                // overlay and its timeout.
                cancelLoading()
                // The three my-folder cards show a song count. The count is updated from
                // songList.size before the error check, so an error reply also overwrites it.
                if (it.album.mID == "FAVOURITE_ALBUM_ID"
                    || it.album.mID == "LAST_PLAYLIST"
                    || it.album.mID == "LOCAL_MUSIC") {
                    albumViewWrapper?.findAlbumCard(it.album.mID!!)?.updateSize(it.songList.size)
                }
                if (it.errorCode != 0) {
                    // Error 200 on the recent or favourite list means the app itself must be
                    // opened. When connected, a toast asks the user to disconnect; otherwise a
                    // dialog offers to open the app. For a count-only recent reply nothing is
                    // shown, while a count-only favourite reply shows a toast. Any other error
                    // code shows the network toast in both modes.
                    if(it.album.mID == "LAST_PLAYLIST" && it.errorCode == 200){
                        if(!it.isOnlyRequestSize) {
                            if (GalderaCoreUtil.isConnected()) {
                                ToastUtil2.showToast(R.string.disconnect_for_open_recent)
                            } else {
                                OpenQqMusicDialog.show(R.string.pls_open_qq_music_recent, ContentFragment.mActivity)
                            }
                        }
                    } else if(it.album.mID == "FAVOURITE_ALBUM_ID" && it.errorCode == 200){
                        if(!it.isOnlyRequestSize) {
                            if (GalderaCoreUtil.isConnected()) {
                                ToastUtil2.showToast(R.string.disconnect_for_open_fav)
                            } else {
                                OpenQqMusicDialog.show(R.string.pls_open_qq_music_fav, ContentFragment.mActivity)
                            }
                        } else{
                            ToastUtil2.showToast(R.string.pls_open_qq_music_fav)
                        }
                    } else{
                        ToastUtil2.showToast(R.string.music_network_error)
                    }
                    return@Observer
                }
                // Count-only replies come from refreshMyFolders and updateFavSize, and they stop
                // here so refreshing counts never opens a list.
                if(it.isOnlyRequestSize) return@Observer
                openSongList(it)
            }
        })
        viewModel.albumListBean.observe(viewLifecycleOwner, Observer {
            LogUtil2.d(TAG, "albumListBean.observe it=$it")
            // Receives album lists for tabs, the main page and the MY_FOLDER sub-page.
            it?.let { albumListBean ->
                LogUtil2.d(TAG, "albumList observe id:${albumListBean.albumId}, size is ${albumListBean.albumList.size}",
                        ", onlyRequest:${albumListBean.isOnlyRequestSize}, errorCode is ${albumListBean.errorCode}")
                cancelLoading()
                // The MY_FOLDER card shows 100 when more folders exist, and otherwise the real
                // count. With 30 folders and hasMore the card shows 100; with 30 and no more it
                // shows 30. A count-only reply stops after this.
                if (albumListBean.albumId == "MY_FOLDER") {
                    val albumCardItem = albumViewWrapper?.findAlbumCard(albumListBean.albumId)
                    if(albumListBean.hasMore){
                        albumCardItem?.updateSize(100)
                    } else {
                        albumCardItem?.updateSize(albumListBean.albumList.size)
                    }
                    if (albumListBean.isOnlyRequestSize) return@Observer
                }
                // An empty full MY_FOLDER reply does not switch pages. It shows one toast when
                // online and the network toast when offline.
                if (albumListBean.albumId == "MY_FOLDER" && albumListBean.albumList.isEmpty()) {
                    if (NetworkUtil.isNetworkConnected(requireContext())) {
                        ToastUtil2.showToast("暂无自建歌单哦")
                    } else {
                        ToastUtil2.showToast(R.string.music_network_error)
                    }
                    return@Observer
                }
                // An error switches to the network error view, whose button retries. showDataView
                // changes nothing while the app is not installed.
                if (albumListBean.errorCode != 0) {
                    showNetworkErrorView()
                    return@Observer
                } else {
                    showDataView()
                }
                if (albumListBean.albumId == "ONLINE_FOLDER"
                    || albumListBean.albumId == "RANK"
                    || albumListBean.albumId == "ONLINE_RADIO"
                    || albumListBean.albumId == "MAIN_PAGE") {

                    // Maps the list id to the same numbers used as tab tags: RANK is 11,
                    // ONLINE_FOLDER is 12, ONLINE_RADIO is 13 and MAIN_PAGE is 10. Other ids, such
                    // as MY_FOLDER, leave currentTag unchanged.
                    currentTag = when(albumListBean.albumId){
                        "RANK" -> 11
                        "ONLINE_FOLDER" -> 12
                        "ONLINE_RADIO" -> 13
                        else -> 10
                    }
                }
                // Loads from index 0. MAIN_PAGE passes true then false for the two flags, and
                // every other list passes false then true.
                albumViewWrapper?.loadAlbumData(albumListBean.albumList,
                    0, albumListBean.albumId == "MAIN_PAGE",
                    albumListBean.albumId != "MAIN_PAGE")
                // After the main page loads, the folder card counts are requested again. After
                // MY_FOLDER loads, the page switches to the folder sub-page with its back button.
                if(albumListBean.albumId == "MAIN_PAGE"){
                    refreshMyFolders()
                } else if(albumListBean.albumId == "MY_FOLDER"){
                    showMyFolderPage()
                }
            }
        })

        // Handles SERVICE_DEAD only while view_qq is the current music view. It brings the app
        // forward, posts a return to the main view, resets playback UI state and shows the no-data
        // view. It adds a reconnect toast if the app is still installed, then starts a new sync.
        observeEvent(isSticky = true) {
            LogUtil2.d(TAG, "observeEvent ${it.obj}")
            if (it.obj == SERVICE_DEAD) {
                LogUtil2.d(TAG, "SERVICE_DEAD curView=${MusicDataManager.currentMusicView}")
                if("view_qq" == MusicDataManager.currentMusicView){
                    LogUtil2.d(TAG, "SERVICE_DEAD isConnected():${GalderaCoreUtil.isConnected()}",
                            ", isAppForeground: ${ForegroundUtil.isAppForeground()}")
                    bringGaldeRaToForeground()
                    postNotify(this@QQMusicFragment, arrayOf("action_back_to_main"), "view_qq")
                    MusicController.onUiUpdate("onMusicInitedReset", Bundle())
                    // handleUnInstallCase runs here even when the app is installed, so the tip
                    // layout and reset controller state are in place until the new sync succeeds.
                    handleUnInstallCase()
                    showNoDataView()
                    if(AppInstallHelper.isAppInstalled("com.tencent.qqmusic")){
                        ToastUtil2.showToast(R.string.qq_dead_reconnect)
                    }
                    viewModel.sync()
                }
            }
        }

        observeEvent("show_qq_login_dialog", true) {
            showLoginDialog()
        }

        observeEvent("cancel_loading_dialog", true) {
            cancelLoading()
        }

        observeEvent("request_recent_song_list", true) {
            LogUtil2.d(TAG, "EventKey.REQUEST_RECENT_SONG_LIST")
            viewModel.requestMyFolderRecentList(true)
        }

        // The event obj must be a Boolean, because the cast throws otherwise. The flag is stored
        // only when the current song list belongs to view_qq, and the music bar then redraws its
        // favourite icon.
        observeEvent("fav_state_changed", true) {
            LogUtil2.d(TAG, "fav_state_changed ${it.obj}")
            val wrapper = MusicDataManager.songListWrapper
            if (wrapper != null && wrapper.currentMusicView == "view_qq") {
                wrapper.isFav = it.obj as Boolean
                MusicMainFragment.fragmentRef?.get()?.view?.findViewById<MusicBar>(R.id.view_music_bar)?.updateFavStatus()
            }
        }
        observeEvent("login_state_change", true){
            LogUtil2.d(TAG, "QQMusicFragment LOGIN_STATE_CHANGE")
            refreshLoginState()
        }
        // Replays a tab request that requestTabAlbumList deferred by setting requestTab while
        // another music view was current.
        observeEvent("select_music_source_view") {
            LogUtil2.d(TAG, "SELECT_MUSIC_SOURCE_VIEW isRequestTab:${requestTab}")
            if (requestTab) {
                requestTabAlbumList(mLastTag)
            }
        }
        // obj is a Boolean connection flag. Both branches switch the album layout mode and reload
        // the current tab. PCM mode changes only on strict audio-focus systems after binding has
        // synced. If the folder sub-page was open, it is requested again.
        observeEvent("connect_ui_update", true) {
            LogUtil2.d(TAG, "CONNECT_UI_UPDATE isSyncDone:${QPlayController.isBindSynced()}",
                    ", isMixAndAudioFocusStrictSystem:${isAudioFocusStrictSystem()}, obj=${it.obj}")
            if (it.obj as Boolean) {
                albumViewWrapper?.vehicleAdapter(true)
                requestTabAlbumList(mLastTag)
                if(isAudioFocusStrictSystem() && QPlayController.isBindSynced()){
                    QPlayController.startPcmMode(true)
                }
            } else {
                albumViewWrapper?.vehicleAdapter(false)
                requestTabAlbumList(mLastTag)
                if(isAudioFocusStrictSystem() && QPlayController.isBindSynced()){
                    QPlayController.stopPcmMode(null)
                }
            }
            if (isShowBackButton) {
                openMyFolder()
            }
        }
        // A true obj follows the same login-then-initScreen path as a successful syncBean. A false
        // obj is only logged.
        observeEvent("qq_sync_noti", true){
            LogUtil2.d(TAG, "QQ_SYNC_NOTI obj=${it.obj}")
            if(it.obj as Boolean){
                viewModel.requestLoginStateAsync(object : ResultCallback {
                    override fun onCallback(result: Any?) {
                        activity?.takeIf { !it.isDestroyed }?.runOnUiThread {
                            QPlayController.setLogin((result as LoginBean?)?.isLogin ?: false)
                            initScreen()
                        }
                    }
                })
            } else {
                LogUtil2.d(TAG, "QQ_SYNC_NOTI error")
            }
        }

        // Each of these four events calls a full request rather than a count-only one. Their
        // replies reach the songListBean or albumListBean observer and open the list.
        observeEvent("show_qq_local", true) {
            viewModel.requestMyFolderLocalList()
        }
        observeEvent("show_qq_fav", true) {
            viewModel.requestMyFolderFavList()
        }
        observeEvent("show_qq_recent", true) {
            viewModel.requestMyFolderRecentList()
        }
        observeEvent("show_qq_rank", true) {
            viewModel.requestMyFolderAlbumList()
        }
        observeEvent("update_fav_size", true) {
            LogUtil2.d(TAG, "request fav size only")
            updateFavSize()
        }

        // Stores the new credentials and marks the user as logged in. refreshMyFolders then
        // compares the new expireTime with the clock and either requests the favourite and folder
        // counts or calls auth again.
        viewModel.authBean.observe(viewLifecycleOwner, Observer {
            if(it != null){
                QPlayController.setOpenId(it.openId)
                QPlayController.setOpenToken(it.openToken)
                QPlayController.setExpireTime(it.expireTime)
                QPlayController.setLogin(true)
                refreshMyFolders()
            }
        })

        // Registered on the application, so onActivityResumed fires for every activity of the app.
        BaiduNaviApplication.getInstance().registerActivityLifecycleCallbacks(activityLifecycleCallbacks)

        val intentFilter = IntentFilter(Intent.ACTION_PACKAGE_REMOVED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        // The package data scheme is needed for package broadcasts to match. The receiver then
        // filters by the data string.
        intentFilter.addDataScheme("package")
        activity?.registerReceiver(unInstallReceiver, intentFilter)

        // Runs once the main looper goes idle, after the first layout pass. Returning false
        // removes the handler, so the button update and version check run a single time here.
        Looper.getMainLooper().queue.addIdleHandler {
            LogUtil2.d(TAG, "do after view ready")
            updateCenterButton()
            checkNewVersion()
            return@addIdleHandler false
        }
        LogUtil2.d(TAG, "isSyncDone:${QPlayController.isBindSynced()}")
        // If binding is not yet synced, the content waits for the syncBean or qq_sync_noti path to
        // call initScreen.
        if (QPlayController.isBindSynced()) {
            initScreen()
        }
    }

    /**
     * Acts only when GalderaCoreUtil.isConnected() holds and the app is not already in the
     * foreground.
     */
    internal fun bringGaldeRaToForeground() {
        LogUtil2.d(TAG, "bringGaldeRaToForeground")
        if (GalderaCoreUtil.isConnected() && !ForegroundUtil.isAppForeground()) {
            LogUtil2.d(TAG, "bringGaldeRaToForeground send broadcast")
            ForegroundUtil.bringToForeground()
        }
    }

    /**
     * Hides the overlay only if this fragment showed it, but always cancels the timeout. It is
     * called by result observers, the cancel_loading_dialog event and TimeoutTask.
     */
    internal fun cancelLoading() {
        LogUtil2.d(TAG, "cancelLoading isShowLoading:$isShowLoading")
        if (isShowLoading) {
            hideLoading()
            isShowLoading = false
        }
        stopTimer()
    }

    /**
     * The only place that sets mIsDownload, from the current install state. When installed, the
     * tip reads as not linked and the button as sync; when not, they read as not installed and
     * download.
     */
    private fun updateCenterButton(){
        mIsDownload = AppInstallHelper.isAppInstalled("com.tencent.qqmusic")
        LogUtil2.d(TAG, "updateCenterButton mIsDownload:$mIsDownload")
        requireView().findViewById<TextView>(R.id.common_tip_view_text).setText(if (mIsDownload) R.string.module_musicqq_not_link else R.string.module_musicqq_not_install)
        requireView().findViewById<Button>(R.id.common_tip_view).setText(if (mIsDownload) R.string.module_music_thirdparty_sync else R.string.module_music_thirdparty_download)
    }

    /**
     * Always returns true, so back presses are consumed here even when mActivity is null and no
     * exit dialog opens.
     */
    override fun onBackPressed(): Boolean {
        ContentFragment.mActivity?.apply {
            openExitAppDialog()
        }
        return true
    }

    /**
     * Only onActivityResumed does work. The callbacks call requireView(), which depends on them
     * being unregistered in onDestroyView.
     */
    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        // On every resume this refreshes the button when the tab row is hidden and rechecks the
        // version. It stops if the app is not installed. If binding has not synced, it switches to
        // the uninstall UI unless the tip is already visible. Otherwise it refreshes the login
        // state asynchronously.
        override fun onActivityResumed(activity: Activity) {
            LogUtil2.d(TAG, "initAndObserve onActivityResumed ${MusicMainFragment.fragmentRef?.get()?.view?.findViewById<MusicBar>(R.id.view_music_bar)}")
            LogUtil2.d(TAG, "album_table visibility=${requireView().findViewById<RadioGroup>(R.id.album_table).visibility}")
            if(requireView().findViewById<RadioGroup>(R.id.album_table).visibility == View.GONE){
                updateCenterButton()
            }
            checkNewVersion()
            if (!AppInstallHelper.isAppInstalled("com.tencent.qqmusic")) return
            if (!QPlayController.isBindSynced()) {
                LogUtil2.d(TAG, "not sync done not continue visibility=${requireView().findViewById<LinearLayout>(R.id.common_tip_layout).visibility}")
                if (requireView().findViewById<LinearLayout>(R.id.common_tip_layout).visibility != View.VISIBLE) {
                    handleUnInstallCase()
                }
                return
            }
            viewModel.requestLoginStateAsync(object : ResultCallback {
                override fun onCallback(result: Any?) {
                    activity?.takeIf { !it.isDestroyed }?.runOnUiThread {
                        QPlayController.setLogin((result as LoginBean?)?.isLogin ?: false)
                        LogUtil2.d(TAG, "onActivityResumed isLogin ${QPlayController.isLogin()}")
                        refreshLoginState()
                    }
                }
            })
        }
    }

    /**
     * When the user is logged out while the folder sub-page is open, it leaves the sub-page and
     * reloads the current tab. The card counts and the music bar favourite icon are refreshed in
     * every case.
     */
    private fun refreshLoginState() {
        if (!QPlayController.isLogin() && isShowBackButton) {
            LogUtil2.d(TAG, "back_for prev album")
            resetFolderState()
            requestTabAlbumList(mLastTag)
        }
        refreshMyFolders()
        MusicMainFragment.fragmentRef?.get()?.view?.findViewById<MusicBar>(R.id.view_music_bar)?.updateFavStatus()
    }

    /**
     * Runs on the UI thread and does nothing once the activity is destroyed. It shows the tip,
     * hides the tab row and album content, and resets the music bar and progress only when the
     * current song list belongs to view_qq. It then resets the controller and posts
     * qq_music_error_connection with a null value.
     */
    private fun handleUnInstallCase() {
        activity?.takeIf { !it.isDestroyed }?.runOnUiThread{
            LogUtil2.d(TAG, "handleUnInstallCase")
            updateCenterButton()
            requireView().findViewById<LinearLayout>(R.id.common_tip_layout).visibility = View.VISIBLE
            if(MusicDataManager.currentMusicView == "view_qq"){
                resetFolderState()
            }
            requireView().findViewById<RadioGroup>(R.id.album_table).visibility = View.GONE
            albumViewWrapper?.hideContent()
            val wrapper = MusicDataManager.songListWrapper
            if(wrapper != null && wrapper.currentMusicView == "view_qq"){
                LogUtil2.d(TAG, "resetState for qq view")
                MusicMainFragment.fragmentRef?.get()?.view?.findViewById<MusicBar>(R.id.view_music_bar)?.resetState()
                MusicMainFragment.fragmentRef?.get()?.view?.findViewById<ProgressBar>(R.id.progress_bar)?.progress = 0
            }
            QPlayController.resetState()
            LiveEventBus.get<Any>("qq_music_error_connection").post(null)
        }
    }

    /**
     * The data string has the form package:<name> and is checked with contains. On an app update,
     * Android sends REMOVED before ADDED or REPLACED, so the uninstall UI is shown first and then
     * the button and version state are refreshed.
     */
    inner class UnInstallReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtil2.d(TAG, "pkgName:${intent?.dataString}")
            if (intent?.dataString?.contains("com.tencent.qqmusic") == true) {
                when (intent.action) {
                    Intent.ACTION_PACKAGE_REMOVED -> {
                        handleUnInstallCase()
                    }
                    Intent.ACTION_PACKAGE_ADDED,
                    Intent.ACTION_PACKAGE_REPLACED -> {
                        updateCenterButton()
                        checkNewVersion()
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * True when the app package is installed, as last set by updateCenterButton. It gates
     * showDataView, checkNewVersion, requestTabAlbumList and the tip button path.
     */
    private var mIsDownload = false

    /**
     * Both dialogs are built with the application context at the start of initAndObserve, and
     * reading them earlier throws.
     */
    private lateinit var mLoginDialog: CommonDialog
    private lateinit var mStopCarDialog: CommonDialog


    /**
     * The cancel button only closes the dialog. The confirm button starts login through CommonCmd
     * with URI_LOGIN, and only when GalderaCoreUtil.isConnected() is false.
     */
    private fun setupLoginDialog() {
        mLoginDialog = CommonDialog(AppContext.getInstance().applicationContext).apply {
            setTitleText(R.string.qqmusic_jump_title)
            setContentMessage(R.string.qqmusic_jump_msg)
            setFirstBtnEnabled(true)
            setFirstBtnText(R.string.alert_cancel)
            setSecondBtnEnabled(true)
            setSecondBtnText(R.string.alert_confirm)
            setSecondBtnTextColorHighLight()
            setOnSecondBtnClickListener(object : ClickCallback {
                override fun onClick() {
                    if (!GalderaCoreUtil.isConnected()) {
                        CommonCmd.loginQQMusic(this@QQMusicFragment.requireContext(), URI_LOGIN)
                    }
                }
            })
        }
    }

    /**
     * A title and a single highlighted close button, shown when the user tries to install while
     * connected.
     */
    private fun setupStopCarDialog() {
        mStopCarDialog = CommonDialog(AppContext.getInstance().applicationContext).apply {
            setTitleText(R.string.qqmusic_jump_msg)
            setFirstBtnEnabled(true)
            setFirstBtnText(R.string.alert_close)
            setFirstBtnTextColorHighLight()
            setShowSecondBtn(false)
        }
    }

    /**
     * Shows the content, requests the card counts and leaves any folder sub-page, then checks the
     * first tab. Checking the tab calls onCheckedChanged, which requests that tab unless its tag
     * equals mLastTag or loading is in progress. Finally it asks for the current song to be
     * synced.
     */
    private fun initScreen() {
        LogUtil2.d(TAG, "initScreen:$mLastTag" +
                ", isMix:${MixConfig.getInstance().isMixSupported()}",
                ", isPlay:${QPlayController.isPlaying()}" +
                ", isSyncDone:${QPlayController.isBindSynced()}")
        showContent()
        refreshMyFolders()
        resetFolderState()
        requireView().findViewById<RadioGroup>(R.id.album_table).getChildAt(0).let { view -> (view as RadioButton).isChecked = true }
        MusicDataManager.sendActionForResult("syncCurrentSong", null)
    }

    /**
     * An empty list shows a toast chosen by album id and opens nothing. Otherwise the songs are
     * wrapped with view_qq, the hasMore flag and the current tab, and posted to open the song list
     * page. A null album id becomes an empty string.
     */
    private fun openSongList(it: SongListBean) {
        if (it.songList.isEmpty()) {
            when (it.album.mID) {
                "LOCAL_MUSIC" -> ToastUtil2.showToast("暂无本地音乐噢")
                "LAST_PLAYLIST" -> ToastUtil2.showToast("暂无最近播放歌曲哦")
                "FAVOURITE_ALBUM_ID" -> ToastUtil2.showToast("暂无喜欢歌曲哦")
                else -> ToastUtil2.showToast("当前歌单无歌曲，无法播放")
            }
            return
        }
        val songListWrapper = SongListWrapper(
            it.songList,
            it.album.mID ?: "",
            it.album.mAlbumName,
            "view_qq",
            false,
            it.hasMore,
            mLastTag
        )
        postNotify(this@QQMusicFragment, arrayOf("show_song_list_fragment"), songListWrapper)
    }

    /**
     * Local and recent counts are always requested. When logged in with an expired token
     * (expireTime below currentTimeMillis), auth runs first and the authBean observer calls this
     * again. With a valid token, the favourite and folder counts are requested. When logged out,
     * both cards are set to zero.
     */
    private fun refreshMyFolders() {
        viewModel.requestMyFolderLocalList(true)
        viewModel.requestMyFolderRecentList(true)
        if (QPlayController.isLogin()) {
            if(QPlayController.getExpireTime() < System.currentTimeMillis()){
                viewModel.auth()
            } else{
                viewModel.requestMyFolderFavList(true)
                viewModel.requestMyFolderAlbumList(true)
            }
        } else {
            albumViewWrapper?.apply {
                findAlbumCard("FAVOURITE_ALBUM_ID")?.updateSize(0)
                findAlbumCard("MY_FOLDER")?.updateSize(0)
            }
        }
    }

    /**
     * Same expiry rule as refreshMyFolders, but only for the favourite count. When logged out it
     * does nothing, so the card keeps its value.
     */
    private fun updateFavSize() {
        LogUtil2.d(TAG, "updateFavSize: ${QPlayController.isLogin()}",
                ", expireTime: ${QPlayController.getExpireTime()}" +
                ", current: ${System.currentTimeMillis()}")
        if (QPlayController.isLogin()) {
            if(QPlayController.getExpireTime() < System.currentTimeMillis()){
                viewModel.auth()
            } else{
                viewModel.requestMyFolderFavList(true)
            }
        }
    }

    /**
     * The wrapper, tab listener and tab table are set up only on the first call, because later
     * calls find albumViewWrapper already set. Every call hides the tip, shows the tabs and
     * content, and requests the main page list.
     */
    private fun showContent() {
        LogUtil2.d(TAG, "showContent")
        requireView().findViewById<LinearLayout>(R.id.common_tip_layout).visibility = View.GONE
        if (albumViewWrapper == null) {
            albumViewWrapper = AlbumViewWrapper(view, this)
            requireView().findViewById<RadioGroup>(R.id.album_table).setOnCheckedChangeListener(this)
            albumViewWrapper?.addMusicTable(requireView().findViewById<RadioGroup>(R.id.album_table))
            highlightSelectedTab(requireView().findViewById<RadioGroup>(R.id.album_table))
        }
        requireView().findViewById<RadioGroup>(R.id.album_table).visibility = View.VISIBLE
        albumViewWrapper?.showContent()
        viewModel.requestMainPageAlbumList()
        MusicMainFragment.refreshMainView()
    }

    /**
     * Receives true when the folder sub-page opens and false when it is reset.
     */
    interface FolderStateCallback {
        fun onFolderStateChanged(isFolder: Boolean)
    }

    var mCallback: FolderStateCallback? = null

    fun setCallback(callback: FolderStateCallback) {
        mCallback = callback
    }

    /**
     * Both flags are always set together by showMyFolderPage and resetFolderState. isShowFolder
     * picks the focus layout, and isShowBackButton decides whether login and connection changes
     * reopen or leave the sub-page.
     */
    var isShowBackButton = false
    var isShowFolder = false
    /**
     * Set when a tab request was skipped because another music view was current. It is cleared
     * when a request goes out.
     */
    private var requestTab = false

    /**
     * Besides resetting the flags and views, it removes the back click listener and notifies
     * mCallback with false.
     */
    private fun resetFolderState() {
        isShowFolder = false
        isShowBackButton = false
        requireView().findViewById<ImageView>(R.id.img_back).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_my_folder).visibility = View.GONE
        requireView().findViewById<RadioGroup>(R.id.album_table).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.img_back).setOnClickListener(null)
        mCallback?.onFolderStateChanged(false)
        MusicMainFragment.refreshMainView()
    }

    /**
     * Hides the tab row and shows the back image and folder title, both of which return to the
     * main page. mCallback gets true.
     */
    private fun showMyFolderPage(){
        isShowBackButton = true
        isShowFolder = true
        requireView().findViewById<ImageView>(R.id.img_back).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_my_folder).visibility = View.VISIBLE
        requireView().findViewById<RadioGroup>(R.id.album_table).visibility = View.GONE
        mCallback?.onFolderStateChanged(true)
        requireView().findViewById<ImageView>(R.id.img_back).setOnClickListener {
            LogUtil2.d(TAG, "click img_back back to my page")
            backToMainPage()
        }
        requireView().findViewById<TextView>(R.id.tv_my_folder).setOnClickListener {
            LogUtil2.d(TAG, "click tv_my_folder back to my page")
            backToMainPage()
        }
        MusicMainFragment.refreshMainView()
    }

    /**
     * Only the main page list is requested. The tab check state and mLastTag are left as they
     * were.
     */
    private fun backToMainPage() {
        resetFolderState()
        viewModel.requestMainPageAlbumList()
    }

    // Applies a UI action on the main thread and refreshes the favourite state of the music bar.
    private class PendingAction(private val action: String) : Runnable {
        /**
         * The action text is used only in the log. Every action refreshes the favourite icon in
         * the same way.
         */
        override fun run() {
            LogUtil2.d(TAG, "handleUIStatus action=$action")
            MusicMainFragment.fragmentRef?.get()?.view?.findViewById<MusicBar>(R.id.view_music_bar)?.updateFavStatus()
        }
    }

    /**
     * Ignored while the fragment is detached or has no context. The bundle is not read.
     */
    override fun handleUIStatus(action: String, bundle: Bundle?) {
        if(!isAdded || context == null){
            LogUtil2.d(TAG, "handleUIStatus <!isAdded() || getContext() == null> return")
            return
        }
        activity?.takeIf { !it.isDestroyed }?.runOnUiThread(PendingAction(action))
    }

    private fun showLoginDialog(){
        // When connected, a toast is shown instead of the login dialog.
        if (GalderaCoreUtil.isConnected()) {
            ToastUtil2.showToast(R.string.lexus_music_tip)
            return
        }
        DialogManager.getInstance().showDialog(mLoginDialog)
    }

    /**
     * Fixed ids open my-folder lists, and favourites and MY_FOLDER require login first. Any other
     * card requests its songs with a category taken from the current tab: 11 gives 102, 12 gives
     * 103, 13 gives 107 and anything else gives 101. On tab 12, for example, a card tap sends
     * category 103.
     */
    override fun onAlbumItemClick(albumView: View?, albumModel: AlbumBean?) {
        when(albumModel?.mID){
            "LOCAL_MUSIC" -> {
                showLoading()
                viewModel.requestMyFolderLocalList()
            }
            "LAST_PLAYLIST" -> {
                showLoading()
                viewModel.requestMyFolderRecentList()
            }
            "FAVOURITE_ALBUM_ID" -> {
                if (!QPlayController.isLogin()) {
                    showLoginDialog()
                } else{
                    showLoading()
                    viewModel.requestMyFolderFavList()
                }
            }
            "MY_FOLDER" -> {
                openMyFolder()
            }
            else -> {
                val category = when (mLastTag) {
                    11 -> 102
                    12 -> 103
                    13 -> 107
                    else -> 101
                }
                // A null album model does nothing, so no loading overlay appears.
                albumModel?.apply {
                    showLoading()
                    viewModel.requestAlbumSongList(albumModel, category)
                }
            }
        }
    }

    /**
     * Also reused by connect_ui_update to reopen the sub-page after a connection change.
     */
    private fun openMyFolder(){
        if (!QPlayController.isLogin()) {
            showLoginDialog()
        } else{
            showLoading()
            viewModel.requestMyFolderAlbumList()
        }
    }

    /**
     * Tabs must carry Int tags, because the cast to Int throws otherwise. Selecting the same tag,
     * or selecting any tab while loading, returns before any request or highlight change.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val btn = group?.findViewById<RadioButton>(checkedId)
        LogUtil2.d(TAG, "onCheckedChanged" +
                " lastTag:$mLastTag, btn tag:${btn?.tag}")
        if((btn?.tag is Int && mLastTag == btn?.tag)|| isLoading()) {
            LogUtil2.d(TAG, "onCheckedChanged directly return")
            return
        }
        if(btn?.tag == 11){
            StatisticManager.onEvent("MUSIC_NEW_QQ_0017")
        } else if(btn?.tag == 12){
            StatisticManager.onEvent("MUSIC_NEW_QQ_0018")
        } else if(btn?.tag == 13){
            StatisticManager.onEvent("MUSIC_NEW_QQ_0019")
        }
        mLastTag = btn?.tag as Int
        // When offline, tabs 11 to 13 show the network error view without a request. Tab 10 is
        // still requested when offline.
        if (!NetworkUtil.isNetworkConnected(BaiduNaviApplication.getContext())
            && (mLastTag == 11
                    || mLastTag == 12
                    || mLastTag == 13)
        ) {
            showNetworkErrorView()
        } else{
            requestTabAlbumList(mLastTag)
            if(mLastTag == 10){
                StatisticManager.onEvent("MUSIC_NEW_QQ_0014")
            }
        }
        highlightSelectedTab(group)
    }

    /**
     * Requests go out only when view_qq is current, the app is installed and binding has synced. A
     * skipped request is remembered in requestTab only when another music view is current. A tag
     * outside 10 to 13 shows the overlay with no request, so the overlay stays until the timeout
     * closes it.
     */
    private fun requestTabAlbumList(tag: Int?) {
        if (MusicDataManager.currentMusicView == "view_qq" && mIsDownload && QPlayController.isBindSynced()) {
            requestTab = false
            LogUtil2.d(TAG, "requestTabAlbumList tag=$tag, start showLoading isRequestTab:$requestTab")
            showLoading()
            when (tag) {
                10 -> viewModel.requestMainPageAlbumList()
                12 -> viewModel.requestOnlineAlbumList()
                11 -> viewModel.requestRankAlbumList()
                13 -> viewModel.requestRadioAlbumList()
            }
        } else {
            if (MusicDataManager.currentMusicView != "view_qq") {
                requestTab = true
            }
            LogUtil2.d(
                TAG, "not qq view not action or strategy will error ,", "currentMusicView: ${MusicDataManager.currentMusicView}",
                ",mIsDownload:$mIsDownload"
                , ", isSyncDone:${QPlayController.isBindSynced()}"
            )
        }
    }

    /**
     * Shows the overlay at most once. startTimer does not reschedule, so repeated calls keep the
     * first timeout.
     */
    private fun showLoading(){
        LogUtil2.d(TAG, "showLoading isShowLoading:$isShowLoading")
        if (!isShowLoading) {
            isShowLoading = true
            showLoading(object : ShowDismissListener { override fun onShow() {}; override fun onDismiss() {} })
        }
        startTimer()
    }

    /**
     * Below Android 6 (API 23) no style changes. Otherwise every tab gets the normal style and the
     * checked tab gets bold.
     */
    private fun highlightSelectedTab(group: RadioGroup?){
        if(group==null) return
        val count = group.childCount
        val radioButtonID = group.checkedRadioButtonId
        val rb: View = group.findViewById(radioButtonID)
        val radioButtonId = group.indexOfChild(rb)
        for (i in 0 until count) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val radioButton = group.getChildAt(i) as RadioButton
                radioButton.setTextAppearance(R.style.txt_normal)
                if (i == radioButtonId) {
                    val childAt = group.getChildAt(i) as RadioButton
                    childAt.setTextAppearance(R.style.txt_bold)
                }
            }
        }
    }

    /**
     * Checks and bolds every tab whose tag equals desTag. Checking a tab also fires
     * onCheckedChanged.
     */
    private fun checkTabByTag(group: RadioGroup?, desTag: Int){
        if(group == null) return
        val count = group.childCount
        for (i in 0 until count) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val radioButton = group.getChildAt(i) as RadioButton
                radioButton.setTextAppearance(R.style.txt_normal)
                if((group.getChildAt(i) as RadioButton).tag == desTag){
                    (group.getChildAt(i) as RadioButton).isChecked = true
                    (group.getChildAt(i) as RadioButton).setTextAppearance(R.style.txt_bold)
                }
            }
        }
    }

    //only for focus ui
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Focus areas are rebuilt every time the page becomes visible.
        if(!hidden) onInitFocusAreas()
    }

    /**
     * Returns without calling super when focus UI is off, or when the content view has no wrapper.
     * With the tip visible, the tip button is the center area and is tagged focus_handle_self.
     * Otherwise the center area is the album cards, plus the page buttons when LexusCustom is
     * enabled. The left area is the back image on the folder sub-page and the tab row elsewhere.
     */
    override fun onInitFocusAreas() {
        LogUtil2.d(TAG, "onInitFocusAreas , isFocusUIEnable=${FeatureConfigManager.getInstance().isFocusUIEnable()}")
        if(!FeatureConfigManager.getInstance().isFocusUIEnable()){
            return
        }
        if(requireView().findViewById<LinearLayout>(R.id.common_tip_layout).visibility == View.VISIBLE){
            val albumIndexArea = MusicMainFragment.getAlbumFocusArea()
            if(requireView().findViewById<RadioGroup>(R.id.album_table).visibility == View.VISIBLE){
                for (index in 0 until requireView().findViewById<RadioGroup>(R.id.album_table).childCount) {
                    albumIndexArea?.addSubView(requireView().findViewById<RadioGroup>(R.id.album_table).getChildAt(index))
                }
            }
            val centerReminderArea = FocusArea(requireView().findViewById<LinearLayout>(R.id.common_tip_layout), 4)
            requireView().findViewById<Button>(R.id.common_tip_view).tag = "focus_handle_self"
            centerReminderArea.addSubView(requireView().findViewById<Button>(R.id.common_tip_view))
            val bottomControllArea = MusicMainFragment.getBottomFocusArea()
            FocusManager.getInstance().setFocusAreas(albumIndexArea, centerReminderArea, bottomControllArea)
            FocusManager.getInstance().requestFocus(centerReminderArea)
        } else{
            LogUtil2.d(TAG, "onInitFocusAreas , albumViewWrapper=$albumViewWrapper")
            if(albumViewWrapper == null) return
            val albumIndexArea = if(isShowFolder) {
                FocusArea(requireView().findViewById<ImageView>(R.id.img_back), 2)
                    .apply {
                        addSubView(requireView().findViewById<ImageView>(R.id.img_back))
                    }
            } else {
                MusicMainFragment.getAlbumFocusArea()?.apply {
                    for (index in 0 until requireView().findViewById<RadioGroup>(R.id.album_table).childCount) {
                        addSubView(requireView().findViewById<RadioGroup>(R.id.album_table).getChildAt(index))
                    }
                }
            }
            val bottomControllArea = MusicMainFragment.getBottomFocusArea()
            val centerArea = FocusMusicAlbumGroup(albumViewWrapper!!, 4).apply {
                addCardViews()
                if(LexusCustom.getInstance().isEnabled()){
                    val prevBtn = albumViewWrapper?.getPagePrevButton()
                    val nextBtn = albumViewWrapper?.getPageNextButton()

                    // The contains checks keep a page button from being added twice if
                    // addCardViews already added it.
                    if(!subViews.contains(prevBtn)){
                        addSubView(prevBtn)
                    }
                    if(!subViews.contains(nextBtn)){
                        addSubView(nextBtn)
                    }
                }
            }
            // Called before the areas are replaced and the center area is focused.
            FocusManager.getInstance().requestFocusFromTouch()
            FocusManager.getInstance().setFocusAreas(albumIndexArea, centerArea, bottomControllArea)
            FocusManager.getInstance().requestFocus(centerArea)
        }
        super.onInitFocusAreas()
    }

    override fun driving() {
        super.driving()
        // Posted to Dispatchers.Main so the page buttons change on the main thread whatever thread
        // calls driving().
        GlobalScope.launch(Dispatchers.Main) {
            albumViewWrapper?.setPageNextAndPrevButton()
        }
    }

    override fun stopDriving() {
        super.stopDriving()
        // Same main-thread hop as driving(), because either state change can alter the page
        // buttons.
        GlobalScope.launch(Dispatchers.Main) {
            albumViewWrapper?.setPageNextAndPrevButton()
        }
    }

    private fun showNoDataView() {
        LogUtil2.d(TAG, "showNoData")
        // Posted to the tip layout so it runs after pending layout work. The view is checked again
        // when the task runs, because it may be gone by then.
        view?.findViewById<LinearLayout>(R.id.common_tip_layout)?.post reflect@{
            if(view?.findViewById<LinearLayout>(R.id.common_tip_layout) == null) {
                LogUtil2.d(TAG, "showNoData return for common_tip_layout is null")
                return@reflect;
            }
            // Tag 8 makes the tip button retry the current tab. updateCenterButton then resets the
            // texts to the install-based ones.
            requireView().findViewById<LinearLayout>(R.id.common_tip_layout).tag = 8
            requireView().findViewById<LinearLayout>(R.id.common_tip_layout).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.page_root).visibility = View.GONE
            requireView().findViewById<PageWidget>(R.id.page_widget).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.album_index).visibility = View.GONE
            updateCenterButton()
            MusicMainFragment.refreshMainView()
        }
    }

    private fun showNetworkErrorView() {
        LogUtil2.d(TAG, "showNoData")
        // Same steps as showNoDataView, but the texts are set to the no-network message and a
        // reconnect label instead of the install-based texts.
        view?.findViewById<LinearLayout>(R.id.common_tip_layout)?.post reflect@{
            if(view?.findViewById<LinearLayout>(R.id.common_tip_layout) == null) {
                LogUtil2.d(TAG, "showNoData return for common_tip_layout is null")
                return@reflect;
            }
            requireView().findViewById<LinearLayout>(R.id.common_tip_layout).tag = 8
            requireView().findViewById<LinearLayout>(R.id.common_tip_layout).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.page_root).visibility = View.GONE
            requireView().findViewById<PageWidget>(R.id.page_widget).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.album_index).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.common_tip_view_text).text = resources.getString(R.string.no_network_txt)
            requireView().findViewById<Button>(R.id.common_tip_view).text = resources.getString(R.string.module_music_content_reconnect)
            MusicMainFragment.refreshMainView()
        }
    }

    private fun showDataView(){
        LogUtil2.d(TAG, "showData mIsDownload=$mIsDownload")
        // Does nothing while the app is not installed, so the tip stays visible.
        if(!mIsDownload) return
        view?.findViewById<LinearLayout>(R.id.common_tip_layout)?.post reflect@{
            if(view?.findViewById<LinearLayout>(R.id.common_tip_layout) == null) {
                LogUtil2.d(TAG, "showData return for common_tip_layout is null")
                return@reflect;
            }
            // Tag 0 clears the error marker, so the tip button no longer retries.
            requireView().findViewById<LinearLayout>(R.id.common_tip_layout).tag = 0
            requireView().findViewById<LinearLayout>(R.id.common_tip_layout).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.page_root).visibility = View.VISIBLE
            requireView().findViewById<PageWidget>(R.id.page_widget).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.album_index).visibility = View.VISIBLE
            MusicMainFragment.refreshMainView()
        }
    }

    private fun checkNewVersion(){
        LogUtil2.d(TAG, "checkNewVersion")
        // Runs on the UI thread and acts only when the app is installed but unsupported. It hides
        // the tabs and content and shows an update prompt. The tip tag is left unchanged, and the
        // button follows the install path because isQqMusicSupported is false.
        activity?.takeIf { !it.isDestroyed }?.runOnUiThread(Runnable {
            LogUtil2.d(TAG, "checkNewVersion run mIsDownload=$mIsDownload" +
                    " , isQQPackageMatch=${AppInstallHelper.isQqMusicSupported}")
            if(!mIsDownload) return@Runnable
            if (AppInstallHelper.isQqMusicSupported) return@Runnable

            requireView().findViewById<LinearLayout>(R.id.common_tip_layout).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.page_root).visibility = View.GONE
            requireView().findViewById<PageWidget>(R.id.page_widget).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.album_index).visibility = View.GONE
            requireView().findViewById<RadioGroup>(R.id.album_table).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.common_tip_view_text).text =
                resources.getString(R.string.module_musicqq_updata)
            requireView().findViewById<Button>(R.id.common_tip_view).text =
                resources.getString(R.string.alert_update_apk_now)
        })
    }

    /**
     * Called by the tip button on error screens. It sends the same statistic event as selecting
     * tab 10 does.
     */
    private fun retryRequestTab(){
        LogUtil2.d(TAG, "checkNewVersion")
        requestTabAlbumList(mLastTag)
        if(mLastTag == 10){
            StatisticManager.onEvent("MUSIC_NEW_QQ_0014")
        }
    }

    /**
     * Non-null while a loading timeout is pending. stopTimer sets it back to null.
     */
    private var mScheduledFuture: ScheduledFuture<*>? = null
    private val mScheduledExecutor = ThreadManager.getInstance().getScheduledExecutor()

    /**
     * cancel(true) may interrupt a task that is already running.
     */
    private fun stopTimer() {
        LogUtil2.d(TAG, "stopTimer")
        if (mScheduledFuture != null) {
            mScheduledFuture!!.cancel(true)
            mScheduledFuture = null
        }
    }

    /**
     * Schedules at most one TimeoutTask, MAX_LOADING_TIME (6500 ms) after the first showLoading.
     * With calls at 0 and 4000, the overlay still closes at 6500.
     */
    private fun startTimer() {
        LogUtil2.d(TAG, "startTimer mScheduledExecutor:$mScheduledExecutor")
        if (mScheduledFuture == null) {
            mScheduledFuture = mScheduledExecutor.schedule(
                TimeoutTask(this),
                MAX_LOADING_TIME, TimeUnit.MILLISECONDS
            )
        }
    }

    // Ends a loading state that has lasted longer than MAX_LOADING_TIME.
    private class TimeoutTask(private val fragment: QQMusicFragment) : Runnable {
        /**
         * Runs on an executor thread and hops to the UI thread. If the fragment has no activity,
         * nothing runs.
         */
        override fun run() {
            fragment.activity?.runOnUiThread { fragment.cancelLoading() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the two registrations made in initAndObserve. A new view registers them again.
        BaiduNaviApplication.getInstance().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
        activity?.unregisterReceiver(unInstallReceiver)
    }

    companion object {
        const val KEY_ACTION = "action"
        const val ACTION_ADD_TO_FAV = "add_to_fav"
        const val BASE_SCHEME = "qqmusicapidemo://"
        const val URI_LOGIN = "${BASE_SCHEME}login"
        const val TAG = "QQMusicFragmentGaldera"
        const val SERVICE_DEAD = "serviceDead"
        /**
         * In milliseconds, compared against the time since clickSyncTime.
         */
        const val SYNC_TIME_INTERVAL = 1000
        /**
         * In milliseconds, the longest the loading overlay stays before TimeoutTask closes it.
         */
        const val MAX_LOADING_TIME: Long = 6500

    }
    /**
     * Tag of the selected tab: 10 is the main page, 11 rank, 12 online folders and 13 radio, as
     * mapped in requestTabAlbumList. It starts at 10.
     */
    private var mLastTag = 10
    /**
     * Set from album list replies using the same numbers as mLastTag. MY_FOLDER replies leave it
     * unchanged.
     */
    internal var currentTag = 10

    /**
     * Null until the first showContent. Callers use safe calls, and onInitFocusAreas returns early
     * while it is null.
     */
    private var albumViewWrapper: AlbumViewWrapper? = null

    /**
     * Tracks whether this fragment showed the overlay, so cancelLoading hides only what
     * showLoading opened.
     */
    private var isShowLoading = false
}
