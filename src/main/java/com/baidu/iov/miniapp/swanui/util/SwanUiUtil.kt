/*
 * Runs non-null runnables on the UI thread through the AdEventLogger singleton, either now or
 * after the given delay; a null runnable is dropped without effect.
 */
package com.baidu.iov.miniapp.swanui.util

import com.baidu.iov.aiapps.common.util.AdEventLogger

/**
 * 小程序工具类
 */
object SwanUiUtil {
    private const val TAG = "SwanUiUtil"

    fun runOnUiThread(runnable: Runnable?) {
        if (runnable != null) {
            AdEventLogger.getInstance().runOnUiThread(runnable)
        }
    }

    fun runOnUiThread(runnable: Runnable?, delay: Long) {
        if (runnable != null) {
            AdEventLogger.getInstance().runOnUiThread(runnable, delay)
        }
    }
}
