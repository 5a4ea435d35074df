/*
 * Answers the permission dialog shown before single playback: either allow choice calls play with
 * the stored shouldPlay value, and cancel only logs.
 */
package com.baidu.galdera.music

import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.view.dialog.DialogActionListener

class PlayPermissionListener(
    private val shouldPlay: Boolean
) : DialogActionListener {
    override fun onAlwaysAllow() {
        LogUtil2.logAndFlush("MusicController", "play onAlwaysAllow")
        MusicController.play(shouldPlay)
    }

    override fun onThisTimeAllow() {
        LogUtil2.logAndFlush("MusicController", "play onThisTimeAllow")
        MusicController.play(shouldPlay)
    }

    override fun onCancel() {
        LogUtil2.logAndFlush("MusicController", "play onCancel")
    }
}
