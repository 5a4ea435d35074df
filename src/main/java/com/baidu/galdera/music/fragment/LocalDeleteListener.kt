/*
 * Confirms deletion from the dialog shown for the last local row. It passes the fragment's
 * lifecycleScope to LocalSongHelper.deleteSong and adds the song to the MusicPreference
 * local-music filter. It then prunes the playback list and adapter, redraws, refocuses, stores the
 * new count, posts a count-refresh event with source, shows a toast, logs a statistic event and
 * calls showEmptyTip.
 */
package com.baidu.galdera.music.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.baidu.galdera.core.screen.ClickCallback
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.room.LocalSongHelper
import com.baidu.carlife.music.utils.MusicPreference
import com.baidu.galdera.util.ToastUtil2
import com.baidu.navi.util.StatisticManager

internal class LocalDeleteListener(
    private val source: SongBean,
    private val action: HandleUIClickAction,
    private val viewId: Int,
    private val bean: SongBean,
    private val position: Int,
    private val view: View,
) : ClickCallback {
    override fun onClick() {
        LocalSongHelper.deleteSong(action.fragment.lifecycleScope, LocalSongHelper.toLocalSong(bean))
        MusicPreference.addLocalMusicsFilter(bean)
        action.fragment.removeBySongId(bean.id, action.fragment.songListWrapper?.songList as MutableList<SongBean>?)
        action.fragment.removeBySongId(bean.id, action.fragment.mAdapter.data)
        action.fragment.mAdapter.notifyDataSetChanged()
        action.fragment.focusItem(action.fragment.mAdapter.focusPosition)
        // The count is read from the adapter after pruning, so removing the final row stores 0.
        MusicPreference.localMusicCount = action.fragment.mAdapter.data.size
        postNotify(source, "local_music_count_refresh")
        ToastUtil2.showToast("移除成功")
        StatisticManager.onEvent("MUSIC_SXT_0019")
        action.fragment.showEmptyTip()
        // The flag is cleared only after every step above has run.
        action.fragment.isRemovingSong = false
    }
}
