/*
 * Common base for the list wrappers; it adds nothing to BaseListItem.
 */
package com.baidu.galdera.music.basic.mlist.wrapper

import com.baidu.galdera.music.basic.basem.BaseListItem

open class ListItemBase : BaseListItem()
