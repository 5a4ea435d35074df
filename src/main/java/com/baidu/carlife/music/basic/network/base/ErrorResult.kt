package com.baidu.carlife.music.basic.network.base

import com.baidu.carlife.music.basic.network.constant.ResultCode
import com.baidu.galdera.music.basic.network.base.ApiResponse

/**
 * The answer a request gives when it failed with an exception: the code of a BaseNetException, else
 * ResultCode.ERROR, and the exception's message.
 */
class ErrorResult<K>(val exception: Throwable) : ApiResponse<K>(
    code = (exception as? BaseNetException)?.code ?: ResultCode.ERROR,
    message = exception.message
)
