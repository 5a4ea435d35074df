package com.baidu.mix.samsung.common

import com.baidu.carlife.core.LogUtil2

object SamsungLogger {
    /**
     * Shared prefix so one log filter matches every entry from this module.
     */
    private const val TAG_PREFIX = "SamsungLog_"

    /**
     * 打印调试信息 debug
     *
     * @param tag
     * @param msg
     */
    fun d(tag: String, msg: String? = null) {
        LogUtil2.d(TAG_PREFIX + tag, msg)
    }

    /**
     * 打印info信息
     *
     * @param tag
     * @param msg
     */
    fun i(tag: String, msg: String? = null) {
        LogUtil2.i(TAG_PREFIX + tag, msg)
    }

    /**
     * 打印警告信息
     *
     * @param tag
     * @param msg
     */
    fun w(tag: String, msg: String? = null) {
        LogUtil2.w(TAG_PREFIX + tag, msg)
    }

    /**
     * 打印日志
     *
     * @param tag
     * @param msg
     */
    fun f(tag: String, msg: String? = null) {
        // f goes through logAlways, unlike d, i and w.
        LogUtil2.logAlways(TAG_PREFIX + tag, msg)
    }

    /**
     * 打印错误信息
     *
     * @param tag
     * @param throwable
     */
    fun e(tag: String, throwable: Throwable? = null) {
        // Logs only the throwable. Use the overload below to add a message.
        LogUtil2.e(TAG_PREFIX + tag, throwable)
    }


    /**
     * 打印错误信息
     *
     * @param tag
     * @param msg
     * @param throwable
     */
    fun e(tag: String, msg: String? = null, throwable: Throwable? = null) {
        LogUtil2.e(TAG_PREFIX + tag, msg, throwable)
    }

    /** The callers' long names for d and e. */
    fun debug(tag: String, msg: String? = null) = d(tag, msg)

    fun error(tag: String, msg: String? = null) = e(tag, msg, null)
}
