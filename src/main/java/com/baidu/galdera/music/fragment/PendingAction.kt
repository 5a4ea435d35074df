/*
 * Runnable that does anything only while MusicDataManager.currentMusicView is "view_qq", choosing
 * its work by the action string.
 */
package com.baidu.galdera.music.fragment

import com.baidu.galdera.music.MusicDataManager

internal class PendingAction(private val action: String) : Runnable {

    override public fun run() {
        if (MusicDataManager.currentMusicView != "view_qq") return
        when (action) {

        }
    }
}
