/*
 * Confirms removing the last recent song by dropping it from MusicPreference, then leaving the
 * screen if at most one row remains.
 */
package com.baidu.galdera.music.fragment

import android.view.View
import android.widget.RelativeLayout
import com.baidu.galdera.R
import com.baidu.galdera.core.screen.ClickCallback
import com.baidu.galdera.music.bean.SongBean
import com.baidu.carlife.music.utils.MusicPreference
import com.baidu.galdera.util.ToastUtil2

internal class RecentRemoveListener(
    private val action: HandleUIClickAction,
    private val viewId: Int,
    private val bean: SongBean,
    private val position: Int,
    private val view: View,
) : ClickCallback {
    override fun onClick() {
        MusicPreference.removeRecentMusic(bean)
        // The adapter still holds the song, so from the one-row dialog this check passes; the !!
        // throws if album_iv_back is missing.
        if (action.fragment.mAdapter.data.size <= 1) {
            action.fragment.requireView().findViewById<RelativeLayout>(R.id.album_iv_back)!!.performClick()
        }
        ToastUtil2.showToast("移除成功")
        action.fragment.isRemovingSong = false
    }
}
