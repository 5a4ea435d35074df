/*
 * Cancels the local-song delete dialog shown while more than one row remains. It dismisses the
 * dialog and clears isRemovingSong so another row can be removed.
 */
package com.baidu.galdera.music.fragment

import android.view.View
import com.baidu.galdera.core.screen.ClickCallback
import com.baidu.galdera.music.bean.SongBean

internal class LocalDeleteCancelNoExitListener(
    private val action: HandleUIClickAction,
    private val viewId: Int,
    private val bean: SongBean,
    private val position: Int,
    private val view: View,
) : ClickCallback {
    override fun onClick() {
        action.fragment.dismissDialog()
        action.fragment.isRemovingSong = false
    }
}
