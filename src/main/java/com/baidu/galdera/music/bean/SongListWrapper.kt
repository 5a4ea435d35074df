/*
 * Bundles a song list with album identity and playback options into one Serializable value; only
 * albumId has no default.
 */
package com.baidu.galdera.music.bean

import java.io.Serializable

data class SongListWrapper(val songList: List<SongBean> = ArrayList(),
                           var albumId: String, var albumName: String? = null,
                           var currentMusicView:String = "view_leisure",
                           var playImmediately:Boolean = false,
                           var hasMore:Boolean = false,
                           var folderType:Int = 10) : Serializable {
    /** Whether the QQ list is a favourite; QQMusicFragment sets it on fav_state_changed. */
    var isFav: Boolean = false

    /**
     * The default list is empty, so a wrapper built with only albumId returns false.
     */
    fun hasSongList():Boolean {
        return !songList.isEmpty()
    }

}
