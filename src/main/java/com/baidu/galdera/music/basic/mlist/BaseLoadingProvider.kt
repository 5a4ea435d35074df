/*
 * Base for loading-state providers; isMatch always returns true, so matching does not depend on
 * the item.
 */
package com.baidu.galdera.music.basic.mlist

import android.content.Context
import com.baidu.galdera.music.basic.allroot.HideableListItem

abstract class BaseLoadingProvider(context: Context) : ItemProvider<HideableListItem>(context) {
    override fun isMatch(data: HideableListItem, position: Int, type: Int): Boolean {
        return true
    }
}
