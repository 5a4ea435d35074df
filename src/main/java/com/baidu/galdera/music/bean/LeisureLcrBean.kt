/*
 * List item carrying a single required lyric text string, lycContent.
 */
package com.baidu.galdera.music.bean

import com.baidu.galdera.music.basic.basem.BaseListItem

data class LeisureLcrBean(
        val lycContent: String
) : BaseListItem()
