/*
 * Models one hot icon entry as Gson fills it from the service's JSON, plus a bitmap that is not
 * mapped from JSON. The companion exposes the three jump_type codes, which are compared against
 * jumpType.
 */
package com.baidu.carlife.thirdpart.hoticon.model

import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName

class HotIcon {
    @SerializedName("id")
     lateinit var id: String
    @SerializedName("title")
     lateinit var title: String
    @SerializedName("description")
     lateinit var description: String
    @SerializedName("icon_url")
     lateinit var iconUrl: String
    @SerializedName("icon_pos")
     lateinit var iconPos: String
    @SerializedName("online")
     lateinit var online: String
    @SerializedName("jump_type")
     lateinit var jumpType: String
    @SerializedName("jump_url")
     lateinit var jumpUrl: String
    @SerializedName("create_time")
     lateinit var createTime: String
    @SerializedName("update_time")
     lateinit var updateTime: String
    var iconBitmap: Bitmap? = null

    companion object {
        /**
         * These are declared var but are only read through the getters below, so the codes stay
         * "0", "1" and "2".
         */
        private var TYPE_ZERO = "0"
        private var TYPE_ONE = "1"
        private var TYPE_TWO = "2"

        fun getTypeZero(): String {
            return TYPE_ZERO
        }

        fun getTypeOne(): String {
            return TYPE_ONE
        }

        fun getTypeTwo(): String {
            return TYPE_TWO
        }

        // The presenters test jump_type by these names, in the same order: h5 page, mini app, native screen.
        fun h5JumpType(): String = getTypeZero()

        fun miniAppJumpType(): String = getTypeOne()

        fun nativeAppJumpType(): String = getTypeTwo()
    }

    /**
     * Reads seven lateinit fields, so it throws if any of them is unset; online, the timestamps
     * and the bitmap are left out.
     */
    override fun toString(): String {
        return ("""
            |id = $id
            |title = $title
            |description = $description
            |iconUrl = $iconUrl
            |iconPos = $iconPos
            |jumpType = $jumpType
            |jumpUrl = $jumpUrl""")
    }
}
