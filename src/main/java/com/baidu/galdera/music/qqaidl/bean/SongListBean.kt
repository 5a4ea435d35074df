/*
 * Data holder pairing a mutable song list with its album, plus an error code, a more-pages flag
 * and a size-only flag.
 */
package com.baidu.galdera.music.qqaidl.bean

import com.baidu.galdera.music.basic.basem.BaseListItem
import com.baidu.galdera.music.bean.AlbumBean
import com.baidu.galdera.music.bean.SongBean

data class SongListBean(
    var songList: MutableList<SongBean>,
    var album: AlbumBean,
    var isOnlyRequestSize: Boolean = false,
    var errorCode: Int = 0,
    var hasMore: Boolean = false
) : BaseListItem() {
}
