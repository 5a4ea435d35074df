/*
 * List item base whose equality and hash code come from the fastjson serialization of the item, so
 * two items with the same serialized fields compare equal.
 */
package com.baidu.galdera.music.basic.basem

import com.alibaba.fastjson.JSON
import com.baidu.galdera.music.basic.allroot.HideableListItem

open class BaseListItem : HideableListItem {
    override var isHideBaseListItem: Boolean = false


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other != null) {
            if(JSON.toJSONString(this) == JSON.toJSONString(other)){
                return true
            }
        }
        // When the JSON strings differ, the inherited equals decides.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return JSON.toJSONString(this).hashCode()
    }

}
