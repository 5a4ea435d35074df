/*
 * One page of leisure albums as a list item; paging fields default to zero, and sort defaults to
 * empty.
 */
package com.baidu.galdera.music.bean

import com.baidu.galdera.music.basic.basem.BaseListItem

data class LeisureAlbumListBean(
        val list: List<LeisureAlbumBean>,
        val number: Int = 0,
        val page: Int = 0,
        val psize: Int = 0,
        val sort: String = ""
) : BaseListItem()
