/*
 * Backs the hideable flag with a private field and makes equality and hashing follow the item's
 * Gson JSON, so subclasses compare by serialized content.
 */
package com.baidu.galdera.music.bean

import com.baidu.galdera.music.basic.allroot.HideableListItem
import com.google.gson.Gson

/**
 * @Description 可以隐藏的item的基类，默认已经实现了接口
 */
open class HideableBean : HideableListItem{

    private var hideBaseListItem = false

    override var isHideBaseListItem: Boolean
        get() = hideBaseListItem
        set(isHideBaseListItem) {
            this.hideBaseListItem = isHideBaseListItem
        }

    /**
     * 通过 Gson 序列化后的 JSON 比较是否相等
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        other?.let {
            val gson = Gson()
            // Matching JSON counts as equal even across different classes; otherwise Any's
            // identity check decides.
            if(gson.toJson(this) == gson.toJson(other)){
                return true
            }
        }
        return super.equals(other)
    }

    /**
     * 与 equals 保持一致，基于 Gson 序列化后的 JSON 计算
     */
    override fun hashCode(): Int {
        // Changing any serialized field, including the hidden flag, changes the hash.
        return Gson().toJson(this).hashCode()
    }
}
