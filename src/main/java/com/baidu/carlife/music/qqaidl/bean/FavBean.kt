/*
 * Holds the boolean result of a favourite operation and its numeric code as a list item.
 */
package com.baidu.carlife.music.qqaidl.bean

import com.baidu.galdera.music.basic.basem.BaseListItem

data class FavBean(
        var result: Boolean,
        var code: Int
) : BaseListItem() {
}
