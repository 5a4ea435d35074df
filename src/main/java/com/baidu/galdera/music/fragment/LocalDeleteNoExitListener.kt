/*
 * Confirms deletion of a local song while more than one row remains. It runs the same sequence as
 * the last-row confirm: delete the stored song in lifecycleScope, add it to the MusicPreference
 * filter, prune both lists, redraw, refocus, store the count, post the refresh event, show a toast
 * and log the event. It does not call showEmptyTip.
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

internal class LocalDeleteNoExitListener(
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
        // Taken after pruning; for example, 5 rows before deletion give a stored count of 4.
        MusicPreference.localMusicCount = action.fragment.mAdapter.data.size
        postNotify(source, "local_music_count_refresh")
        ToastUtil2.showToast("移除成功")
        StatisticManager.onEvent("MUSIC_SXT_0019")
        action.fragment.isRemovingSong = false
    }
}
