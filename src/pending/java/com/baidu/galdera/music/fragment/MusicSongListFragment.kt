package com.baidu.galdera.music.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.baidu.galdera.R
import com.baidu.galdera.core.LogUtil2
import com.baidu.galdera.music.MusicController
import com.baidu.galdera.music.MusicCustomScanActivity
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.galdera.music.basic.extend.MediaHelper
import com.baidu.galdera.music.basic.network.base.ApiResponse
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.bean.SongListWrapper
import com.baidu.galdera.music.utils.AppInstallHelper
import com.baidu.galdera.util.ToastUtil2
import com.baidu.che.codriver.util.GalderaCoreUtil
import com.baidu.navi.util.StatisticManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MusicSongListFragment : Fragment() {

    private suspend fun loadAlbumSongs(): ApiResponse<List<SongBean>> {
        return viewModel.leisureRepos.requestAlbumSongs(false)
    }

    private suspend fun loadChannelSongs(): ApiResponse<List<SongBean>> {
        return viewModel.leisureRepos.requestChannelSongs(false)
    }

    /**
     * Does nothing when the fragment is detached (no context), the thumbnail fails to load, or the
     * view has no album image.
     */
    suspend fun CoroutineScope.getSongBitmap(coverUrl: String) {
        val bitmap = context?.let { AppInstallHelper.loadThumbnail(it, coverUrl) }
        if (bitmap != null && view?.findViewById<ImageView>(R.id.iv_album) != null) {
            // The view is looked up again on the main thread because it may have been destroyed
            // while the thumbnail loaded.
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

    private class CustomScanClickListener(
        private val textView: TextView,
        private val fragment: MusicSongListFragment
    ) : View.OnClickListener {

        /**
         * MUSIC_SXT_0029 counts every click. MUSIC_SXT_0020 counts only clicks that actually open
         * the scan screen.
         */
        override fun onClick(v: View?) {
            StatisticManager.onEvent("MUSIC_SXT_0029")
            LogUtil2.debug("MusicSongListFragmentGaldeRa", "configUI isConnected:" + GalderaCoreUtil.isConnected())
            // While connected, the scan screen is blocked and only a toast is shown.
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

    private class LoadMoreFailureCallback(private val fragment: MusicSongListFragment, private val position: Int) : (ApiResponse<List<SongBean>>) -> Unit {

        override fun invoke(response: ApiResponse<List<SongBean>>) {
            LogUtil2.debug(
                "MusicSongListFragmentGaldeRa",
                "load more music status:" + response.status + ", message:" + response.message
            )
            with(fragment) {
                // Restores focus to the item that triggered the load, even on failure.
                requestItemFocus(position, true)
                StatisticManager.onEvent(if (isPlayList2()) "MUSIC_SXT_0026" else "MUSIC_SXT_0028")
            }
        }
    }

    /**
     * Clears the footer's loading flag whatever the response status.
     */
    private class ResetLoadingOnResult1(private val footer: LoadingFooter) : (ApiResponse<List<SongBean>>) -> Unit {
        override fun invoke(it: ApiResponse<List<SongBean>>) {
            footer.setLoading(false)
        }
    }

    private class ResetLoadingOnResult2(private val footer: LoadingFooter) : (ApiResponse<List<SongBean>>) -> Unit {
        override fun invoke(it: ApiResponse<List<SongBean>>) {
            footer.setLoading(false)
        }
    }

    private class LoadMoreSongsCallback(private val footer: LoadingFooter,
                                        private val fragment: MusicSongListFragment,
                                        private val position: Int) : (ApiResponse<List<SongBean>>) -> Unit {
        override fun invoke(response: ApiResponse<List<SongBean>>) {
            LogUtil2.debug("MusicSongListFragmentGaldeRa", "load more music success:" + response.data)
            // With null data nothing runs, so focus is not restored and no event is sent. The news
            // callback restores focus either way.
            response.data?.let {
                MusicController.mergeSongList(SongListWrapper(it, "leisure_radio_music"))
                with(fragment) {
                    val originData = mAdapter.originData
                    val beforeSize = mAdapter.originData.size
                    // 拿到所有歌曲之后，合并到已经读取的歌曲，再去重
                    originData.addAll(it)
                    // distinctBy keeps the first copy of each id, so songs already shown keep
                    // their places and only new ids are appended. The list is refilled in place,
                    // so the adapter keeps the same list object.
                    val songs = originData.distinctBy { song -> song.id }
                    originData.clear()
                    originData.addAll(songs)
                    val afterSize = mAdapter.originData.size
                    LogUtil2.debug("MusicSongListFragmentGaldeRa", "afterSize:$afterSize, beforeSize:$beforeSize, songs:$songs")

                    // Large list and nothing new arrived: stop offering "load more"
                    if (afterSize >= 300 && beforeSize >= afterSize) {
                        // For example, 300 songs before and 20 fetched that are all already listed
                        // leaves 300, so the footer is removed. 290 before with 10 new reaches 300
                        // but keeps it.
                        footer.mAdapter.isFooterEnable = false
                        footerDelegate?.let(footer.mAdapter::removeFooterViewDelegate)
                        MediaHelper.enabled=false
                    }
                    mAdapter.notifyDataSetChanged()
                    // An empty page still refreshes the list and restores focus. It only skips the
                    // playlist notification.
                    if (it.isEmpty()) {
                        // 没有更多的推荐歌曲了
                        ToastUtil2.showToast("暂无更多推荐音乐")
                    } else if (isPlayList2()) {
                        LogUtil2.debug("MusicSongListFragmentGaldeRa", "play list send load more for radio_music")
                        // Only playlist mode broadcasts the new songs, tagged with albumId.
                        postNotify(footer, arrayOf("load_more_songs"), albumId)
                    }
                    requestItemFocus(position, true)
                    StatisticManager.onEvent(if (isPlayList2()) "MUSIC_SXT_0025" else "MUSIC_SXT_0027")
                }
            }
        }
    }

    private class LoadNewsSongsCallback(private val fragment: MusicSongListFragment, private val position: Int) : (ApiResponse<List<SongBean>>) -> Unit {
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
            StatisticManager.onEvent(if (fragment.isPlayList2()) "MUSIC_SXT_0025" else "MUSIC_SXT_0027")
        }
    }

    private class LoadNewsFailureCallback(private val fragment: MusicSongListFragment, private val position: Int) : (ApiResponse<List<SongBean>>) -> Unit {
        override fun invoke(response: ApiResponse<List<SongBean>>) {
            fragment.requestItemFocus(position, true)
            StatisticManager.onEvent(if (fragment.isPlayList2()) "MUSIC_SXT_0026" else "MUSIC_SXT_0028")
        }
    }
}
