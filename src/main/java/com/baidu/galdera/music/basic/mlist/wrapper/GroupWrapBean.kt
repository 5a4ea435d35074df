/*
 * Wraps optional group data with a mutable isExpand flag; data-class equality compares only these
 * two.
 */
package com.baidu.galdera.music.basic.mlist.wrapper

import com.baidu.galdera.music.basic.allroot.HideableListItem

data class GroupWrapBean<P : HideableListItem, C : HideableListItem>(
    val groupData: P? = null, var isExpand: Boolean = true
) : ItemWrapper<C>()
