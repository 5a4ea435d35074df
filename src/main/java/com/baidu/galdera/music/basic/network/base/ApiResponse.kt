package com.baidu.galdera.music.basic.network.base

import com.baidu.carlife.music.basic.network.constant.ResultCode

/**
 * The music repositories' answer: the payload, a result code (ResultCode: 200 success, 300 fail,
 * 400 error), a message, and whether the payload came from the repository's cache.
 */
open class ApiResponse<K>(
    data: K? = null,
    var code: Int = 0,
    msg: String? = null,
    var isCache: Boolean = false
) : BaseApiResponse<K>() {

    /** The form the request layer uses for a failure: a code and its message. */
    constructor(code: Int, message: String?) : this(null, code, message)

    override var message: String? = msg

    override var status: Int
        get() = code
        set(value) {
            code = value
        }

    init {
        this.data = data
    }

    override fun suc(): Boolean {
        return code == ResultCode.SUCCESS
    }

    override fun fail(): Boolean {
        return !suc()
    }
}
