/*
 * Drives a launcher music card through data-binding fields: title, artist, cover, play-button
 * icon, source badge, progress, lyrics and container visibility. Music-app broadcasts arrive
 * through callback, keyed by the "music_action" extra. A third-party source is fed separately
 * through updateThirdPartyPlayState and updateThirdPartyMusicInfo, and while that source is active
 * callback ignores song and play-status updates. ProxyClick turns card clicks into commands,
 * either to ThirdPartyMusicController or as JSON "galdera_music_control" actions. isMusicPlaying
 * is the shared flag that decides whether a play/pause click sends pause or continue.
 */
package com.baidu.mix.samsung.ui.viewmodel

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaMetadata
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import com.baidu.galdera.BaiduNaviApplication
import com.baidu.carlife.R
import com.baidu.galdera.core.GaldeRaContext
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.screen.input.TouchManager as GalderaTouchManager
import com.baidu.galdera.music.MusicDataManager
import com.baidu.carlife.music.basic.extend.LocalPostHelper
import com.baidu.galdera.music.bean.LrcItemBean
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.utils.AppInstallHelper
import com.baidu.carlife.music.utils.MusicPreference
import com.baidu.galdera.music.utils.StoragePermissionHelper
import com.baidu.carlife.music.voice.ThirdPartyMusicController
import com.baidu.carlife.mvp.observable.ObservableValue
import com.baidu.galdera.util.PermissionHelper
import com.baidu.galdera.util.ToastUtil2
import com.baidu.che.codriver.util.GalderaCoreUtil
import com.baidu.mix.base.BaseMixViewModel
import com.baidu.mix.samsung.common.LauncherActionProcessor
import com.baidu.mix.samsung.common.SamsungLogger
import com.baidu.mix.samsung.ui.ext.sendGaldeRaAction
import com.baidu.mix.samsung.ui.ext.startGaldeRaMusic
import com.baidu.navi.fragment.BaseFragment
import com.baidu.navi.util.StatisticManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * 银河视图层的model
 */
class MainMusicCardViewModel (activity: Activity):BaseMixViewModel(activity), LauncherActionProcessor.ActionCallback {

    /**
     * Written by every play-state update and by reSet, and read when a play/pause command is
     * built; it is not observable, so the view follows playOrPauseButtonImg instead.
     */
    var isMusicPlaying = false
    /**
     * Starts on the play icon, matching isMusicPlaying starting as false.
     */
    var playOrPauseButtonImg = ObservableField<Drawable>().apply { set(GaldeRaContext.getInstance().getDrawable(R.drawable.samsung_play)) }
    var musicArtist = ObservableField("")
    /**
     * Placeholder title; reSet restores it, and so does third-party metadata that has neither a
     * title nor an artist.
     */
    var musicTitle = ObservableField("暂未播放")
    /**
     * Every branch that shows a cover through postDrawable first sets this to an empty string, so
     * the drawable is used rather than a URL.
     */
    var musicCoverUrl = ObservableField<String>()
    /**
     * This field and lrcContainerVisibility are always set as a pair, one VISIBLE and the other
     * GONE, so the controls and the lyrics never show together.
     */
    var controlContainerVisibility = ObservableField(View.VISIBLE)
    var lrcContainerVisibility = ObservableField(View.GONE)
    /**
     * Null means no lyrics, either after a lyrics load failure or after reSet.
     */
    var lrcItemsLiveData: ObservableValue<List<LrcItemBean>?> = ObservableValue()
    /**
     * Set by "updateProgress" broadcasts and cleared to null by reSet.
     */
    var progressLiveData: ObservableValue<ProgressInfo?> = ObservableValue()
    val proxyClick = ProxyClick()
    /**
     * Badge resource recomputed by updateMusicSourceIcon after each song, metadata or reset
     * change.
     */
    var iconResId: ObservableField<Int> = ObservableField(R.drawable.samsung_suixin)
    var postDrawable = ObservableField<Drawable>(BaiduNaviApplication.getInstance().getDrawable(R.drawable.home_music_default_ic))
    /**
     * Idle state is false with alpha 0.5; both switch to true and 1f once a song or a non-empty
     * title or artist arrives.
     */
    var clickable = ObservableField(false)
    var alphaValue = ObservableField(0.5f)
    /**
     * 1f lets toggleLrcView switch views; ENABLE_LRC_ALPHA marks lyrics as unavailable, and
     * toggleLrcView then only shows a toast.
     */
    var lrcAlphaValue = ObservableField<Float>(1f)

    /**
     * 根据歌曲列表状态更新歌曲来源图标
     */
    private fun refreshMusicSourceIcon() {
        updateMusicSourceIcon(AppInstallHelper.isAppInstalled("com.tencent.qqmusic"))
    }

    /**
     * Picks the badge from the current source and the caller's installed flag, then forces the
     * controls view when a third-party source is active.
     */
    fun updateMusicSourceIcon(isQQMusicInstalled: Boolean) {
        // Order matters: the third-party check comes first, so it wins even when the "view_qq"
        // view is set. Example: view_qq with the app not installed gives samsung_suixin, and
        // installed gives samsung_qq_music.
        val iconResId = when {
            // 第三方音乐
            ThirdPartyMusicController.isThirdPartySource() -> R.drawable.samsung_music
            // 主项目逻辑：优先查看 MusicPreference 的坑位，兜底检查 MusicDataManager 的内存数据
            MusicPreference.currentMusicView == "view_qq" ||
                    MusicDataManager.songListWrapper?.currentMusicView == "view_qq" ->
                if (isQQMusicInstalled) R.drawable.samsung_qq_music else R.drawable.samsung_suixin
            else -> {
                // 基础逻辑
                R.drawable.samsung_suixin
            }
        }
        this.iconResId.set(iconResId)
        // 第三方音乐UI刷新
        if (ThirdPartyMusicController.isThirdPartySource()) {
            controlContainerVisibility.set(View.VISIBLE)
            lrcContainerVisibility.set(View.GONE)
        }

    }

    /**
     * Third-party counterpart of the "updatePlayStatus" branch in callback, which returns early
     * for that source.
     */
    fun updateThirdPartyPlayState(isPlaying: Boolean) {
        LogUtil2.d(TAG, "updateThirdPartyPlayState:$isPlaying")
        if (isPlaying) {
            isMusicPlaying = true
            playOrPauseButtonImg.set(GaldeRaContext.getInstance().getDrawable(R.drawable.samsung_pause))
        } else {
            isMusicPlaying = false
            playOrPauseButtonImg.set(GaldeRaContext.getInstance().getDrawable(R.drawable.samsung_play))
        }
    }

    fun updateThirdPartyMusicInfo(metaData: MediaMetadata?) {
        val title = metaData?.getString(MediaMetadata.METADATA_KEY_TITLE)
        val singer = metaData?.getString(MediaMetadata.METADATA_KEY_ARTIST)
        var coverUrl = metaData?.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI)
        LogUtil2.d(TAG, "updateMusicInfo title:$title, singer:$singer, coverUrl:$coverUrl")
        // With no album-art URI, the embedded album-art bitmap is shown through postDrawable
        // instead.
        if (TextUtils.isEmpty(coverUrl)) {
            val bitmap = metaData?.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART)
            musicCoverUrl.set("")
            postDrawable.set(BitmapDrawable(BaiduNaviApplication.getInstance().resources, bitmap))
        } else {
            musicCoverUrl.set(coverUrl)
        }
        // Title and artist may be set to null here; the empty-metadata check below puts the
        // placeholder title back.
        musicTitle.set(title)
        musicArtist.set(singer)
        // Either a title or an artist is enough to enable the card; the next check handles the
        // case where both are empty.
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(singer)) {
            clickable.set(true)
            alphaValue.set(1f)
        }
        // With both empty, everything returns to the idle look, overriding the bitmap or URL
        // chosen above.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(singer)) {
            clickable.set(false)
            alphaValue.set(0.5f)
            musicTitle.set("暂未播放")
            musicCoverUrl.set("")
            postDrawable.set(BaiduNaviApplication.getInstance().getDrawable(R.drawable.home_music_default_ic))
        }
        // Always disables the lyrics toggle for third-party playback.
        lrcAlphaValue.set(ENABLE_LRC_ALPHA)
        // 更新歌曲图标
        refreshMusicSourceIcon()
    }

    /**
     * Only the "launcher_recv_music" action is handled; the sub-action comes from the
     * "music_action" extra and its payload from the "music_extras" bundle.
     */
    override fun callback(action: String?, value: String?, intent: Intent) {
        when (action) {
            "launcher_recv_music" -> {
                val extras = intent.extras?.getBundle("music_extras")
                val musicAction = intent.extras?.getString("music_action")
                LogUtil2.d("MainViewModel", "callback action=$action, musicAction=$musicAction, value=$value")
                when (musicAction) {
                    "updateSong", // 切换歌曲
                    "onMusicInited", // 音乐初始化
                    -> {
                        LogUtil2.d("MainViewModel", "UI_STATUS_UPDATESONG: ${ThirdPartyMusicController.isThirdPartySource()}")
                        // 第三方音源 忽略主项目音乐数据以及播放状态
                        if (ThirdPartyMusicController.isThirdPartySource()) return
                        // A missing "songdata" entry gives null, and the let block below then
                        // changes nothing.
                        val song: SongBean? = extras?.getSerializable("songdata") as SongBean?
                        // UI刷新
                        song?.let {
                            musicTitle.set(it.name)
                            musicArtist.set(it.albumArtistName)
                            clickable.set(true)
                            alphaValue.set(1f)
                            lrcAlphaValue.set(1f)
                            LogUtil2.d("MainViewModel", "albumId:${MusicDataManager.songListWrapper?.albumId}", ", mediaUrl:${song.mediaUrl}, coverUrl:${song.coverUrl}")
                            // Cover choice, first match wins: local leisure albums show a fixed
                            // icon and then hand postDrawable and the media URL to
                            // LocalPostHelper. News leisure albums show a fixed icon. News songs
                            // use coverUrl. Other songs use the media URL only when coverUrl is
                            // empty and a media URL exists.
                            if (MusicDataManager.songListWrapper?.albumId == "leisure_local_music") {
                                musicCoverUrl.set("")
                                postDrawable.set(BaiduNaviApplication.getInstance().getDrawable(R.drawable.icon_leisure_local))
                                song.mediaUrl?.let { LocalPostHelper.loadDrawable(postDrawable, it) }
                            } else if (MusicDataManager.songListWrapper?.albumId == "leisure_news_music") {
                                musicCoverUrl.set("")
                                postDrawable.set(BaiduNaviApplication.getInstance().getDrawable(R.drawable.icon_leisure_news))
                            } else if (MusicDataManager.currentSong!!.isNews) {
                                musicCoverUrl.set(song.coverUrl)
                            } else {
                                if (TextUtils.isEmpty(song.coverUrl) && !TextUtils.isEmpty(song.mediaUrl)) {
                                    musicCoverUrl.set("")
                                    song.mediaUrl?.let { LocalPostHelper.loadDrawable(postDrawable, it) }
                                } else {
                                    musicCoverUrl.set(song.coverUrl)
                                }
                            }
                            // 更新歌曲图标
                            refreshMusicSourceIcon()
                        }
                    }
                    "onMusicInitedReset" -> {
                        reSet()
                    }
                    // 更新播放进度
                    "updateProgress" -> {
                        // Missing extras or keys default to 0, and the Ints are widened to Long.
                        // Example: musicprogress 30000 and musictotal 240000 give
                        // ProgressInfo(30000, 240000).
                        val time = extras?.getInt("musicprogress", 0)  ?: 0
                        val totalTime = extras?.getInt("musictotal", 0)?: 0
                        progressLiveData.value = ProgressInfo(time.toLong(), totalTime.toLong())
                    }
                    // 更新播放状态
                    "updatePlayStatus" -> {
                        // 第三方音源 忽略主项目音乐数据以及播放状态
                        if (ThirdPartyMusicController.isThirdPartySource()) {
                            LogUtil2.d("MainViewModel", "UI_STATUS_UPDATEPLAYSTATUS return for third party")
                            return
                        }
                        // Reads the "mucisstatus" key as written. A missing bundle, or any value
                        // other than 0 or 1, leaves the play state unchanged.
                        when(extras?.getInt("mucisstatus")) {
                            0 -> {
                                isMusicPlaying = false
                                playOrPauseButtonImg.set(GaldeRaContext.getInstance().getDrawable(R.drawable.samsung_play))
                            }
                            1 -> {
                                isMusicPlaying = true
                                playOrPauseButtonImg.set(GaldeRaContext.getInstance().getDrawable(R.drawable.samsung_pause))
                            }
                        }
                    }
                    "onLoadLrcDone" -> {
                        extras?.getString("lrc")?.let {
                            // The "lrc" extra is a JSON array that Gson maps to LrcItemBean
                            // objects; if the key is absent, the current lyrics stay.
                            val lrcItemBeans: MutableList<LrcItemBean> = Gson().fromJson(it, object : TypeToken<MutableList<LrcItemBean?>?>() {}.type)
                            lrcItemsLiveData.value = lrcItemBeans
                        }
                    }
                    "onLoadLrcFail" -> {
                        lrcItemsLiveData.value = null
                    }
                }
            }
        }
    }

    /**
     * Returns the card to its idle state; it is called for "onMusicInitedReset" and publicly, and
     * it does not touch lrcAlphaValue.
     */
    fun reSet() {
        isMusicPlaying = false
        playOrPauseButtonImg.set(GaldeRaContext.getInstance().getDrawable(R.drawable.samsung_play))
        musicArtist.set("")
        musicTitle.set("暂未播放")
        musicCoverUrl.set("")
        controlContainerVisibility.set(View.VISIBLE)
        lrcContainerVisibility.set(View.GONE)
        lrcItemsLiveData.value = null
        progressLiveData.value = null
        // 更新歌曲图标
        refreshMusicSourceIcon()
        postDrawable.set(BaiduNaviApplication.getInstance().getDrawable(R.drawable.home_music_default_ic))
        clickable.set(false)
        alphaValue.set(0.5f)
    }

    /**
     * Holds the current position and total from an "updateProgress" broadcast, both defaulting to
     * 0.
     */
    class ProgressInfo (var currentTime: Long = 0, var totalTime: Long = 0)

    /**
     * proxy Click Handler
     */
    inner class ProxyClick {

        /**
         * 跳转音乐页面
         *
         */
        fun jumpMusic() {
            // For a third-party source, the app opens only when connected and focus UI is
            // supported; otherwise a toast is shown. Other sources open through startGaldeRaMusic
            // when an activity is available.
            SamsungLogger.d(TAG, "jumpMusic click")
            StatisticManager.onEvent("launcher_music_0001")
            if (ThirdPartyMusicController.isThirdPartySource()) {
                if (GalderaCoreUtil.isConnected()) {
                    if (!GalderaTouchManager.getInstance().isFocusUiSupported()) {
                        ToastUtil2.showToastRes(R.string.samsung_title_not_support_foucs_ui)
                        return
                    }
                    ThirdPartyMusicController.startAppOnGalderaDisplay("com.banqu.samsung.music")
                }  else {
                    ToastUtil2.showTextToast("联机才能进入三星音乐")
                    return
                }
            } else {
                getActivity()?.startGaldeRaMusic()
            }
        }

        /**
         * 初始化音乐相关信息
         *
         */
        fun initMusicInfo() {
            // Sends the init action without a payload; the resulting broadcasts come back through
            // callback.
            SamsungLogger.d(TAG, "initMusicInfo")
            "galdera_music_info_init".sendGaldeRaAction()
        }

        /**
         * 下一首
         *
         */
        operator fun next() {
            // Routing: a third-party source goes to its controller. The "view_qq" view sends
            // directly. Every other source first requests storage permission and sends only in
            // onGranted, and nothing is sent when getNaviActivity returns null.
            SamsungLogger.d(TAG, "next click:" + MusicPreference.currentMusicView)
            StatisticManager.onEvent("launcher_music_0003")
            if (ThirdPartyMusicController.isThirdPartySource()) {
                ThirdPartyMusicController.sendControl("next")
                return
            }
            if (MusicDataManager.songListWrapper?.currentMusicView == "view_qq") {
                sendNextCommand()
                return;
            }

            val galderaActivity = BaseFragment.getNaviActivity()
            if (galderaActivity != null) {
                StoragePermissionHelper.requestStoragePermission(galderaActivity,
                    object : PermissionHelper.PermissionCallback {
                    override fun onGranted() {
                        sendNextCommand()
                    }

                    // A denied permission sends nothing.
                    override fun onDenied() {
                    }
                })
            }
        }

        private fun sendNextCommand() {
            // Payload sent: {"action":"next","is_from_voice":false}.
            val value = JSONObject().apply {
                put("action", "next")
                put("is_from_voice", false)
            }.toString()
            "galdera_music_control".sendGaldeRaAction(value)
        }

        /**
         * 上一首
         *
         */
        fun prev() {
            // Same three-way routing as next: third-party controller, a direct send for the
            // "view_qq" view, or a send after storage permission is granted.
            SamsungLogger.d(TAG, "pre click:" + MusicPreference.currentMusicView)
            StatisticManager.onEvent("launcher_music_0002")
            if (ThirdPartyMusicController.isThirdPartySource()) {
                ThirdPartyMusicController.sendControl("prev")
                return
            }
            if (MusicDataManager.songListWrapper?.currentMusicView == "view_qq") {
                sendPrevCommand()
                return;
            }
            val galderaActivity = BaseFragment.getNaviActivity()
            if (galderaActivity != null) {
                StoragePermissionHelper.requestStoragePermission(galderaActivity,
                    object : PermissionHelper.PermissionCallback {
                    override fun onGranted() {
                        sendPrevCommand()
                    }

                    override fun onDenied() {
                    }
                })
            }
        }

        private fun sendPrevCommand() {
            // Payload sent: {"action":"prev","is_from_voice":false}.
            val value = JSONObject().apply {
                put("action", "prev")
                put("is_from_voice", false)
            }.toString()
            "galdera_music_control".sendGaldeRaAction(value)
        }

        /**
         * 播放或暂停
         *
         */
        fun playOrPause() {
            SamsungLogger.d(TAG, "playOrPause currentMusicView:" + MusicPreference.currentMusicView)
            // For a third-party source, isMusicPlaying comes from updateThirdPartyPlayState, so
            // true sends "pause" and false sends "continue".
            if (ThirdPartyMusicController.isThirdPartySource()) {
                ThirdPartyMusicController.sendControl(if(isMusicPlaying) "pause" else "continue")
                return
            }
            if (MusicDataManager.songListWrapper?.currentMusicView == "view_qq") {
                sendPlayOrPauseCommand()
                return;
            }

            val galderaActivity = BaseFragment.getNaviActivity()
            if (galderaActivity != null) {
                StoragePermissionHelper.requestStoragePermission(galderaActivity,
                    object :
                        PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            sendPlayOrPauseCommand()
                        }

                        override fun onDenied() {
                        }
                    })
            }
        }

        /**
         * isMusicPlaying is read when the command is sent, which can be after the permission
         * prompt. Example: true sends {"action":"pause","is_from_voice":false}. Both branches log
         * the same statistic event.
         */
        private fun sendPlayOrPauseCommand() {
            if(isMusicPlaying) {
                SamsungLogger.d(TAG, "pause click")
                StatisticManager.onEvent("launcher_music_0004")
                val action = "pause"
                val value = JSONObject().apply {
                    put("action", action)
                    put("is_from_voice", false)
                }.toString()
                "galdera_music_control".sendGaldeRaAction(value)
            } else {
                SamsungLogger.d(TAG, "playOrPause click")
                StatisticManager.onEvent("launcher_music_0004")
                val action = "continue"
                val value = JSONObject().apply {
                    put("action", action)
                    put("is_from_voice", false)
                }.toString()
                "galdera_music_control".sendGaldeRaAction(value)
            }
        }

        fun toggleLrcView() {
            // The exact float comparison holds because lrcAlphaValue is only ever assigned this
            // same constant or 1f.
            if (ENABLE_LRC_ALPHA == lrcAlphaValue.get()) {
                ToastUtil2.showToast("暂无歌词")
                return
            }
            // Flips between the two containers, keeping exactly one of them visible.
            if (controlContainerVisibility.get() != View.VISIBLE) {
                controlContainerVisibility.set(View.VISIBLE)
                lrcContainerVisibility.set(View.GONE)
            } else {
                controlContainerVisibility.set(View.GONE)
                lrcContainerVisibility.set(View.VISIBLE)
            }
        }
    }

    companion object {
        /**
         * Serves both as the alpha for the dimmed lyrics button and as the marker that
         * toggleLrcView checks.
         */
        const val ENABLE_LRC_ALPHA = 0.2f
        const val TAG = "MainMusicCardViewModel"
    }
}
