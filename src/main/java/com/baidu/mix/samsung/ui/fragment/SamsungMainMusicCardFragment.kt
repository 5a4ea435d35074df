/*
 * Drives a music card: it binds the view model to the main, control and lyric layouts, observes
 * lyric and progress values to fill and scroll the lyric list, and registers metadata,
 * playback-state and error callbacks that forward third-party player updates to the view model on
 * a shared executor. On view creation it asks for the current song's elapsed time and then its
 * total time to place the lyrics. If the saved view is "view_qq" and QQ Music is installed, it
 * also starts a delayed sync whose callback checks the login state and requests the current song.
 * From attach to detach it listens for launcher actions and package removals, and resets the view
 * model when QQ Music is removed.
 */
package com.baidu.mix.samsung.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaMetadata
import android.media.session.PlaybackState
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.baidu.carlife.R
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.utils.audiomessage.MusicAudioHelper
import com.baidu.carlife.arch.util.AppExecutors
import com.baidu.galdera.databinding.SamsungMainMusicControlLayoutBinding
import com.baidu.galdera.databinding.SamsungMainMusicLayoutBinding
import com.baidu.galdera.databinding.SamsungMainMusicLrcLayoutBinding
import com.baidu.galdera.music.MusicController
import com.baidu.galdera.music.MusicDataManager
import com.baidu.galdera.music.bean.LrcItemBean
import com.baidu.galdera.music.bean.SongBean
import com.baidu.carlife.music.qqaidl.bean.LoginBean
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.baidu.carlife.music.qqaidl.model.LoginStateModel
import com.baidu.carlife.music.qqaidl.util.QPlayController
import com.baidu.galdera.music.strategy.PlaybackStrategy
import com.baidu.galdera.music.utils.AppInstallHelper
import com.baidu.carlife.music.utils.MusicPreference
import com.baidu.galdera.music.voice.MusicErrorInfo
import com.baidu.galdera.music.voice.MusicMetaDataSync
import com.baidu.galdera.music.voice.MusicPlaybackStateSync
import com.baidu.carlife.music.voice.ThirdPartyMusicController
import com.baidu.carlife.mvp.observable.ValueObserver
import com.baidu.mix.base.BaseMixVMFragment
import com.baidu.mix.base.factory.MixViewModelFactory
import com.baidu.mix.samsung.common.LauncherActionProcessor
import com.baidu.mix.samsung.ui.adapter.LrcAdapter
import com.baidu.mix.samsung.ui.viewmodel.MainMusicCardViewModel

/**
 * desc: 音乐卡片Fragment
 */
class SamsungMainMusicCardFragment : BaseMixVMFragment<SamsungMainMusicLayoutBinding, MainMusicCardViewModel>() {

    /**
     * Lazy, so requireContext() runs only at first use in initView, when the fragment is attached.
     */
    private val lrcAdapter: LrcAdapter by lazy {
        LrcAdapter(requireContext())
    }

    /**
     * A single placeholder line, shown when the lyric source delivers null or an empty list.
     */
    private val emptyLrcItems = listOf(
        LrcItemBean(0, "暂无歌词", true)
    )
    /**
     * The song whose lyrics the adapter holds now; refreshLrc compares against it so lyrics reload
     * only on a song change.
     */
    private var currentSong: SongBean? = null
    /**
     * The same instance is registered in onAttach and unregistered in onDetach.
     */
    private val uninstallReceiver = UnInstallReceiver()

    override fun getLayoutId(): Int {
        return R.layout.samsung_main_music_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MusicAudioHelper.releaseAudio()
    }

    override fun initView(root: View?) {
        databing.vm = viewModel
        databing.controlContainer.vm = viewModel
        databing.lrcContainer.vm = viewModel
        databing.lrcContainer.lrcView.adapter = lrcAdapter
        viewModel.lrcItemsLiveData.observe(object : ValueObserver<List<LrcItemBean>?>() {
            override fun onChanged(t: List<LrcItemBean>?) {
                // A null or empty list becomes the placeholder, so the adapter always receives at
                // least one line.
                val items = if (t.isNullOrEmpty()) emptyLrcItems else t
                refreshLrc(items)
            }
        })

        viewModel.progressLiveData.observe(object : ValueObserver<MainMusicCardViewModel.ProgressInfo?>() {
            override fun onChanged(t: MainMusicCardViewModel.ProgressInfo?) {
                // Null progress updates are ignored.
                t?.apply { updateProgress(currentTime, totalTime) }
            }
        })
        // Seeds the lyric position at once instead of waiting for the first progress update.
        syncSongTime()
        val isQQMusicInstalled = AppInstallHelper.isAppInstalled("com.tencent.qqmusic")
        LogUtil2.d(TAG, "initView currentMusicView:${MusicPreference.currentMusicView}",
                ", isQQMusicInstalled:$isQQMusicInstalled")
        // The sync needs both conditions: the stored view must be the QQ view and the package must
        // be installed; if either is false, nothing is synced.
        if (MusicPreference.currentMusicView == "view_qq"
            && isQQMusicInstalled){
            MusicController.qqSyncDelayed(1, SyncCallback())
        }
        viewModel.updateMusicSourceIcon(isQQMusicInstalled)
        MusicMetaDataSync.register(object: MusicMetaDataSync.MetaDataCallback {
            override fun onMetaData(data: MediaMetadata?) {
                // Each callback posts its work to the AppExecutors executor instead of updating
                // the view model on the calling thread.
                AppExecutors.getInstance().executor.execute {
                    viewModel.updateThirdPartyMusicInfo(data)
                }
            }
        })

        MusicPlaybackStateSync.register(object : MusicPlaybackStateSync.PlaybackStateCallback {
            override fun onPlaybackState(state: PlaybackState?) {
                AppExecutors.getInstance().executor.execute {
                    // A null state counts as not playing, as does every state other than
                    // STATE_PLAYING, such as paused or buffering.
                    val playing = state != null && state.state == PlaybackState.STATE_PLAYING
                    viewModel.updateThirdPartyPlayState(playing)
                }
            }
        })

        MusicErrorInfo.register(object : MusicErrorInfo.ErrorCallback {
            override fun onEventCallback(event: String?) {
                // Only the session-stop event is handled, and a null event compares unequal to it.
                // On that event the info is cleared, the state is set to not playing and receiving
                // restarts.
                if(event.equals("EVENT_SESSION_STOP")){
                    AppExecutors.getInstance().executor.execute {
                        viewModel.updateThirdPartyMusicInfo(null)
                        viewModel.updateThirdPartyPlayState(false)
                        ThirdPartyMusicController.startReceive()
                    }
                }
            }
        })
        // If a third-party source is already active when the view is created, receiving starts at
        // once.
        if(ThirdPartyMusicController.isThirdPartySource()){
            ThirdPartyMusicController.startReceive()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the music info is refreshed each time the card comes back.
        viewModel.proxyClick.initMusicInfo()
    }

    private fun refreshLrc(items: List<LrcItemBean>) {
        // Lyric updates for the same song are ignored. Because currentSong is updated after the
        // check, only the first call after a song change reloads the adapter.
        if (MusicDataManager.currentSong != currentSong) {
            lrcAdapter.setLrcItems(items)
            lrcAdapter.notifyDataSetChanged()

            // Resetting after loading new lines keeps the previous song's scroll position from
            // carrying over.
            databing.lrcContainer.lrcView.reset()
        }
        currentSong = MusicDataManager.currentSong
    }

    private fun syncSongTime() {
        val songTimeBundle = Bundle()
        songTimeBundle.putSerializable("songBean", MusicDataManager.currentSong)
        // The requests are chained: the total time is asked for only inside the current-time
        // callback, so both values reach updateProgress together. A missing key yields -1.
        MusicDataManager.sendAction("requestSongCurrentTime", songTimeBundle,
                object : PlaybackStrategy.ResultCallback {
                    override fun onResult(code: Int, bundle: Bundle) {
                        val currentTime = bundle.getLong("requestSongCurrentTime", -1)
                        val songTimeBundle1 = Bundle()
                        // A fresh bundle reads currentSong again, at the moment of the second
                        // request.
                        songTimeBundle1.putSerializable("songBean", MusicDataManager.currentSong)
                        MusicDataManager.sendAction("requestSongTotalTime", songTimeBundle1,
                                object : PlaybackStrategy.ResultCallback {
                                    override fun onResult(code: Int, bundle: Bundle) {
                                        val totalTime = bundle.getLong("requestSongTotalTime", -1)
                                        updateProgress(currentTime, totalTime)
                                    }
                                })
                    }
                })
    }

    private fun updateProgress(currentTime: Long = 0, totalTime: Long = 0) {
        // Both times must be positive. For example, a current time of 0 at the start, or -1 from a
        // missing reply, leaves the scroll unchanged, while 65000 of 240000 scrolls to the lyric
        // line the adapter maps 65000 to.
        if (currentTime > 0 && totalTime > 0) {
            //LrcView组件根据播放进度滚动歌词
            val index = lrcAdapter.getIndex(currentTime)
            databing.lrcContainer.lrcView.updateScroll(index)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is removed in onDetach, so the view model gets launcher actions only while
        // the fragment is attached.
        LauncherActionProcessor.getInstance().addCallback(viewModel)

        val intentFilter = IntentFilter(Intent.ACTION_PACKAGE_REMOVED)
        // Package-removed broadcasts carry a package: URI as their data, so the filter needs this
        // scheme to match them.
        intentFilter.addDataScheme("package")
        activity?.registerReceiver(uninstallReceiver, intentFilter)
    }

    override fun onDetach() {
        super.onDetach()
        LauncherActionProcessor.getInstance().removeCallback(viewModel)

        // If the activity is null, neither registration nor unregistration happens.
        activity?.unregisterReceiver(uninstallReceiver)
    }

    override fun createViewModel(): MainMusicCardViewModel {
        val factory = MixViewModelFactory(requireActivity())
        // The view model is scoped to this fragment and built by the factory made from the host
        // activity.
        val viewModel = ViewModelProvider(this, factory).get(MainMusicCardViewModel::class.java)
        return viewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val TAG: String = SamsungMainMusicCardFragment::class.java.simpleName
    }

    /**
     * Declared inner so it can reach the fragment's viewModel.
     */
    inner class UnInstallReceiver() : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtil2.d(TAG, "UnInstallReceiver pkgName:${intent?.dataString}")
            intent?.apply {
                // Only a removal whose data string contains the QQ Music package name resets the
                // view model; any other package is only logged.
                if(dataString?.contains("com.tencent.qqmusic") == true)
                    when (action) {
                        Intent.ACTION_PACKAGE_REMOVED -> {
                            viewModel.reSet()
                        }
                    }
            }
        }
    }

    /**
     * 同步QQ音乐歌曲信息
     */
    class SyncCallback: PlaybackStrategy.ResultCallback {
        /**
         * Code 0 counts as a successful sync and triggers a login-state request and a current-song
         * sync; any other code is only logged. As a nested class, this callback has no access to
         * the fragment.
         */
        override fun onResult(code: Int, bundle: Bundle) {
            LogUtil2.d(TAG, "isSyncDone code:$code")
            if(code == 0){
                LoginStateModel().requestLoginState(LoginCallback())
                //同步播放歌曲信息
                MusicDataManager.sendActionForResult("syncCurrentSong", null)
            }
        }

        class LoginCallback: ResultCallback {

            override fun onCallback(response: Any?) {
                // A null response or a false isLogin sets QPlayController to logged out.
                val login = response as LoginBean?
                val isLogin = login != null && login.isLogin
                QPlayController.setLogin(isLogin)
                LogUtil2.d(TAG, "isLogin:${QPlayController.isLogin()}")
            }

        }
    }
}
