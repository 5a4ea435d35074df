/*
 * Holds a page of albums as one list item, with its album id, error code, paging flag and
 * size-only request flag.
 */
package com.baidu.carlife.music.qqaidl.bean

import com.baidu.galdera.music.basic.basem.BaseListItem
import com.baidu.galdera.music.bean.AlbumBean

data class AlbumListBean(
        var albumList: List<AlbumBean>,
        // 歌单id
        var albumId: String,
        // 是否只需要请求歌单个数
        var isOnlyRequestSize: Boolean = false,
        // 错误码
        var errorCode: Int = 0,
        // 是否还有下一页
        var hasMore: Boolean = false
) : BaseListItem()
