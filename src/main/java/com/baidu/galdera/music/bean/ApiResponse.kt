/*
 * Maps the JSON errno and errmsg fields onto the base response's status and message.
 */
package com.baidu.galdera.music.bean

import com.baidu.galdera.music.basic.network.base.BaseApiResponse
import com.google.gson.annotations.SerializedName

class ApiResponse<K>(
        @SerializedName("errno") override var status: Int = 0,
        @SerializedName("errmsg") override var message: String?
) : BaseApiResponse<K>() {

    /**
     * Success and failure are exact opposites: status 0 succeeds, and any other value, such as 1,
     * fails.
     */
    override fun suc(): Boolean {
        return status == 0
    }

    override fun fail(): Boolean {
        return status != 0
    }
}
