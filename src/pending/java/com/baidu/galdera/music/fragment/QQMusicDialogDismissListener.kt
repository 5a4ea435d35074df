/*
 * Dialog listener that does nothing on show and, on dismiss, calls
 * MusicMainFragment.onQQMusicDialogDismiss.
 */
package com.baidu.galdera.music.fragment

import com.baidu.galdera.view.dialog.ShowDismissListener

class QQMusicDialogDismissListener internal constructor() : ShowDismissListener {
    override fun onShow() {

    }

    override fun onDismiss() {
        MusicMainFragment.onQQMusicDialogDismiss()
    }
}
