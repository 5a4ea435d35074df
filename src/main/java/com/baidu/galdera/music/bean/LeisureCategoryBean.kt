/*
 * Leisure category list item; cover, an Int, is its only required field.
 */
package com.baidu.galdera.music.bean

import com.baidu.galdera.music.basic.basem.BaseListItem

data class LeisureCategoryBean(
        var id: String? = null,
        var name: String? = null,
        var cover: Int
) : BaseListItem()
