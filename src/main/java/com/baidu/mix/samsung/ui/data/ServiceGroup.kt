/*
 * One section of the service list as decoded by Gson, with an optional group code and a slot list.
 * itemList returns the backing list itself, so callers that edit it change the group in place.
 */
package com.baidu.mix.samsung.ui.data

import com.google.gson.annotations.SerializedName

class ServiceGroup {
    /** section code */
    @SerializedName("group_sn")
    private var groupSn: String? = null
    /** slot list */
    @SerializedName("slot_list")
    private val slotList:  MutableList<ServiceSlot> = mutableListOf()
    /** section code */
    fun getGroupSn(): String? {
        return groupSn
    }
    /** section code */
    fun setGroupSn(groupSn: String?) {
        this.groupSn = groupSn
    }
    /** slot list */
    val itemList: MutableList<ServiceSlot>
        get() = slotList
}
