/*
 * Turns the user's answer in a next-song dialog into a MusicController.nextSong call, passing the
 * flag fixed at construction, and logs each choice under the MusicController tag.
 */
package com.baidu.galdera.music

import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.view.dialog.DialogActionListener

/** 下一首弹窗回调 */
internal class NextSongDialogCallback(
    private val nextSongFlag: Boolean
) : DialogActionListener {
    /**
     * Both allow choices skip with the same flag; cancel only logs.
     */
    override fun onAlwaysAllow() { LogUtil2.logAndFlush("MusicController", "nextSong onAlwaysAllow"); MusicController.nextSong(nextSongFlag) }
    /**
     * Same effect as onAlwaysAllow; nothing here records that the permission was one-time.
     */
    override fun onThisTimeAllow() { LogUtil2.logAndFlush("MusicController", "nextSong onThisTimeAllow"); MusicController.nextSong(nextSongFlag) }
    override fun onCancel() { LogUtil2.logAndFlush("MusicController", "nextSong onCancel") }
}
