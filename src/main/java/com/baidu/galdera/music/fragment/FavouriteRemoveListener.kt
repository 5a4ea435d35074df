/*
 * Confirms removal of the last favourite song by passing the stored bean and position to the
 * fragment's deleteSong, the same call used when more songs remain.
 */
package com.baidu.galdera.music.fragment

import android.view.View
import com.baidu.galdera.core.screen.ClickCallback
import com.baidu.galdera.music.bean.SongBean

internal class FavouriteRemoveListener(
    private val action: HandleUIClickAction,
    private val viewId: Int,
    private val bean: SongBean,
    private val position: Int,
    private val view: View,
) : ClickCallback {
    override fun onClick() {
        action.fragment.deleteSong(bean, position)
    }
}
