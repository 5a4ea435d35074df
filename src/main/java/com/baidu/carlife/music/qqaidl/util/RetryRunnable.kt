/*
 * Shared runnable that restarts PCM mode by calling startPcmMode(false); one instance serves every
 * delayed post.
 */
package com.baidu.carlife.music.qqaidl.util

internal class RetryRunnable : Runnable {

    companion object {
        val instance = RetryRunnable()
    }

    override fun run() {
        QPlayController.startPcmMode(false)
    }
}
