package com.baidu.carlife.music.basic.network.constant

/**
 * 统一错误码
 *
 */
object ResultCode {

    /**
     * 成功
     */
    const val SUCCESS = 200

    /**
     * 失败
     */
    const val FAIL = 300

    /**
     * 错误
     */
    const val ERROR = 400

}
