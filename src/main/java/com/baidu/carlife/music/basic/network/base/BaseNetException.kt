package com.baidu.carlife.music.basic.network.base

import com.baidu.carlife.music.basic.network.constant.ResultCode

/**
 * 自定义异常
 *
 */
class BaseNetException(
    var code: Int = ResultCode.FAIL,
    message: String
) : Exception(message)
