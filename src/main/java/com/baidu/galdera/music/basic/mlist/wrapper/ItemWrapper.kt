/*
 * Wraps one optional list item of type C as a ListItemBase.
 */
package com.baidu.galdera.music.basic.mlist.wrapper

import com.baidu.galdera.music.basic.allroot.HideableListItem

open class ItemWrapper<C : HideableListItem>(
    val itemData: C? = null
) : ListItemBase()
