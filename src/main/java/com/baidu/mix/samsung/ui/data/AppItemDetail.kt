/*
 * Holds one app entry for the list, filled from JSON by Gson through the snake_case keys; the icon
 * Drawable is marked Transient, so Gson skips it and callers attach it after decoding. Most flags
 * are private fields reached through Java-style getters and setters, and isInstalled and isAdded
 * each have two getters that return the same field. Identity rests only on packageName: equals and
 * hashCode ignore every other field, so two entries for the same package with different names,
 * icons or flags count as equal in sets and maps.
 */
package com.baidu.mix.samsung.ui.data

import android.graphics.drawable.Drawable

import com.google.gson.annotations.SerializedName

import kotlin.jvm.Transient

/**
 **
 * 列表正常显示应用信息
 * */
data class AppItemDetail(
    @SerializedName("app_name")
    var appName: String? = null,

    @SerializedName("package_name")
    var packageName: String,

    @SerializedName("icon_url")
    var iconUrl: String? = null,

    @SerializedName("zone_type")
    private var zoneType: String = "RECOMMEND",

    @SerializedName("scene_type")
    private var sceneType: String = "CONNECTED",

    @SerializedName("support_focus")
    private var supportFocus: Boolean = false,

    @SerializedName("driving_rules")
    private var drivingRules: Boolean = false,

    @SerializedName("is_installed")
    private var isInstalled: Boolean = false,

    @SerializedName("is_added")
    private var isAdded: Boolean = false,

    @SerializedName("min_version")
    var minVersion: String? = null,

    @SerializedName("other")
    private var other: String = "{}",

    @Transient
    var iconDrawable: Drawable? = null
) {
    fun getZoneType() = zoneType

    fun setZoneType(zoneType: String) {
        this.zoneType = zoneType
    }

    fun getSceneType() = sceneType

    fun setSceneType(sceneType: String) {
        this.sceneType = sceneType
    }

    fun isSupportFocus() = supportFocus

    fun setSupportFocus(supportFocus: Boolean) {
        this.supportFocus = supportFocus
    }

    fun isDrivingRules() = drivingRules

    fun setDrivingRules(drivingRules: Boolean) {
        this.drivingRules = drivingRules
    }

    fun getOther() = other

    fun setOther(other: String) {
        this.other = other
    }

    fun isInstalled(): Boolean = isInstalled

    fun isInstalledStatus() = isInstalled

    fun setInstalled(installed: Boolean) {
        isInstalled = installed
    }

    fun isAdded(): Boolean = isAdded

    fun isAddedStatus() = isAdded

    fun setAdded(added: Boolean) {
        isAdded = added
    }
    fun getMinVersionString() = minVersion
    fun getDrawable(): Drawable? {
        return iconDrawable
    }

    /**
     * Equality and the hash both use only packageName, so changing a flag such as isAdded on an
     * entry stored in a HashSet keeps it findable, while reassigning packageName would leave it
     * under the wrong bucket.
     */
    override fun equals(other: Any?): Boolean {
        return (other is AppItemDetail) && other.packageName == this.packageName
    }

    override fun hashCode(): Int {
        return packageName.hashCode()
    }

    override fun toString(): String {
        return "AppDisplayItemDetailBean(appName=$appName, packageName=$packageName, iconUrl=$iconUrl, zoneType=$zoneType, sceneType=$sceneType, supportFocus=$supportFocus, drivingRules=$drivingRules, isInstalled=$isInstalled, isAdded=$isAdded, minVersion=$minVersion, other=$other, iconDrawable=$iconDrawable)"
    }
}
