/*
 * One slot in a group, pairing an optional slot id and a sort value with the app entry decoded
 * from cur_resc. equals and hashCode defer to that entry, so slots match when their apps share a
 * package name. Both throw UninitializedPropertyAccessException when the JSON lacked cur_resc and
 * itemDetail was never set.
 */
package com.baidu.mix.samsung.ui.data

import com.baidu.mix.base.MixMarker
import com.google.gson.annotations.SerializedName

class ServiceSlot : MixMarker {
    /** slot id */
    @SerializedName("slot_sn")
    private var slotSn: String? = null
    /** slot sort */
    @SerializedName("sort")
    private var sortOrder: Int = 0
    /** slot config */
    @SerializedName("cur_resc")
    lateinit var itemDetail: AppItemDetail

    /** slot id */
    fun getSlotSn(): String? {
        return slotSn
    }
    /** slot id */
    fun setSlotSn(slotSn: String?) {
        this.slotSn = slotSn
    }
    /** slot sort */
    fun getSortOrder(): Int {
        return sortOrder
    }
    /** slot sort */
    fun setSortOrder(sortOrder: Int) {
        this.sortOrder = sortOrder
    }

    override fun equals(other: Any?): Boolean {
        if (other is ServiceSlot) {
            if (this.itemDetail == other.itemDetail) {
                return true
            }
        }

        return false
    }

    override fun hashCode(): Int {
        return itemDetail.hashCode()
    }
}
