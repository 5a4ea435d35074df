/*
 * Answers the permission dialog shown before playing a whole song list. Both allow choices call
 * playAll with the stored replace, songList and autoPlay values, so "always" and "this time" act
 * alike here.
 */
package com.baidu.galdera.music

import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.bean.SongListWrapper
import com.baidu.galdera.view.dialog.DialogActionListener

class PlayAllPermissionListener(
    private val replace: Boolean,
    private val songList: SongListWrapper,
    private val autoPlay: Boolean
) : DialogActionListener {
    override fun onAlwaysAllow() {
        LogUtil2.logAndFlush("MusicController", "playAll onAlwaysAllow")
        MusicController.playAll(replace, songList, autoPlay)
    }

    override fun onThisTimeAllow() {
        LogUtil2.logAndFlush("MusicController", "playAll onThisTimeAllow")
        MusicController.playAll(replace, songList, autoPlay)
    }

    /**
     * Cancel only logs, so nothing from the list is played or queued.
     */
    override fun onCancel() {
        LogUtil2.logAndFlush("MusicController", "playAll onCancel")
    }
}
