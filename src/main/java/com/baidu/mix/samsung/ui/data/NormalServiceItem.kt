/*
 * Describes a built-in function entry rather than a downloaded app, with a title, an icon resource
 * id, a NormalServiceType and a scene type that defaults to ALL. Unlike AppItemDetail, equals and
 * hashCode compare all four fields, so a different title or icon makes a different item; getType
 * and getServiceType return the same value.
 */
package com.baidu.mix.samsung.ui.data

import com.baidu.mix.base.MixMarker

/**
 * 纯内部功能
 * */
data class NormalServiceItem(
    var title: String,
    private var iconRes: Int,
    private val type: NormalServiceType = NormalServiceType.NONE,
    private var sceneType: String = "ALL"
) : MixMarker {
    fun getIconRes() = iconRes

    fun setIconRes(iconRes: Int) {
        this.iconRes = iconRes
    }

    fun getType() = type
    fun getServiceType() = type
    fun getSceneType() = sceneType

    fun setSceneType(sceneType: String) {
        this.sceneType = sceneType
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NormalServiceItem) return false

        if (title != other.title) return false
        if (iconRes != other.iconRes) return false
        if (type != other.type) return false
        if (sceneType != other.sceneType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Folds the fields with multiplier 31 in the same order equals checks them.
        result = 31 * result + iconRes
        result = 31 * result + type.hashCode()
        result = 31 * result + sceneType.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppDisplayNormalBean(title=$title, iconRes=$iconRes, type=$type, sceneType=$sceneType)"
    }
}
