/*
 * Paces PCM writes to real time: advance counts bytes handed out, and throttle sleeps until
 * shortly before the wall-clock moment that much audio would have played. The deadline is the
 * first write's time plus bytesToMillis of the count. A write one second or more late moves the
 * start forward by the delay rather than rushing to catch up.
 */
package com.baidu.galdera.music.utils.audioplayer.player

import com.baidu.galdera.music.utils.audioplayer.player.source.AudioParams

class PlaybackClock(
    private val params: AudioParams
) {
    /**
     * -1 means nothing written yet, and throttle returns at once until the first advance.
     */
    private var startTimestamp = -1L
    private var samplesWritten = 0L

    // 1秒钟允许延迟的阈值
    private val TARGET_DELAY_MS = 1000L
    fun advance(bytesWritten: Int) {
        if (startTimestamp == -1L) {
            // 第一次写入，记录起始时间戳
            startTimestamp = System.currentTimeMillis()
        } else {
            // 计算实际时间相对预期写入时间的延迟
            val writeDelay = System.currentTimeMillis() - getDeadline()
            // 如果延迟达到设定的阈值，调整起始时间戳
            if (writeDelay >= TARGET_DELAY_MS) {
                // The lag is measured before the new bytes are counted; e.g. deadline at start+100
                // and a write at start+1300 gives 1200, so start moves 1200 ms later.
                startTimestamp += writeDelay
            }
        }
        samplesWritten += bytesWritten
    }

    @Throws(InterruptedException::class)
    fun throttle(leadMillis: Long = 20) {
        if (startTimestamp == -1L) return

        val currentTime = System.currentTimeMillis()
        val deadline = getDeadline()
        val sleepDelay = (deadline) - currentTime

        // 休眠至预期时间之前 leadMillis 毫秒
        if (sleepDelay > leadMillis) {
            // E.g. deadline 50 ms away with the default 20 ms lead sleeps 30 ms; 20 ms or less
            // away, no sleep.
            Thread.sleep(sleepDelay - leadMillis)
        }
    }

    private fun getDeadline(): Long {
        val totalMillis = params.bytesToMillis(samplesWritten)
        return startTimestamp + totalMillis
    }
}
