package com.baidu.galdera.music.basic.network.base

import com.google.gson.annotations.SerializedName

/**
 * A music server answer: its status and message (named by the subclass's wire keys), the payload
 * under "data", and whether it counts as success.
 */
abstract class BaseApiResponse<K> {

    abstract var status: Int

    abstract var message: String?

    @SerializedName("data")
    var data: K? = null

    abstract fun suc(): Boolean

    abstract fun fail(): Boolean
}
