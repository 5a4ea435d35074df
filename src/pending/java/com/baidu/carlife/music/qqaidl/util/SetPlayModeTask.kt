/*
 * Forwards the caller's Bundle to QQ Music's setPlayMode command and ignores the reply; exceptions
 * go to catchApiError.
 */
package com.baidu.carlife.music.qqaidl.util

import android.os.Bundle

/**
 * 设置播放模式
 */
internal class SetPlayModeTask(private val params: Bundle) {

    fun execute() {
        try {
            QPlayController.getQQMusicApi()?.execute("setPlayMode", params)
        } catch (e: Exception) {
            QPlayController.catchApiError(e)
        }
    }
}
