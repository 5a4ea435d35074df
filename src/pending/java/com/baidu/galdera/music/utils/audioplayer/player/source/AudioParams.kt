package com.baidu.galdera.music.utils.audioplayer.player.source

import android.media.AudioFormat
import android.media.MediaFormat
import com.baidu.galdera.music.utils.audiomessage.MusicAudioHelper

data class AudioParams(
    var sampleRate: Int,
    var channelCount: Int,
    val bitDepth: Int,
    var duration: Long = -1L
) {
    /**
     * Bytes per second: 44100 Hz, 2 channels, 16 bits gives 176400.
     */
    val frameSize: Int
        get() = (this.sampleRate * this.channelCount * this.bitDepth) / 8

    val channelConfig: Int
        get() = if (this.channelCount == 1) AudioFormat.CHANNEL_OUT_MONO else AudioFormat.CHANNEL_OUT_STEREO

    val audioFormat: Int
        get() = if (this.bitDepth == 16) AudioFormat.ENCODING_PCM_16BIT else AudioFormat.ENCODING_PCM_8BIT

    fun isDurationValid(): Boolean {
        // Inclusive range in ms; the default -1 fails.
        return duration in 1..1000
    }

    fun getTotalBytes(): Int {
        // Bytes for duration plus one second more. Example: 500 ms at 176400 gives 88200 + 176400
        // = 264600.
        return (duration * frameSize / 1000.0f).toInt() + frameSize
    }

    /**
     * Only sampleRate and channelCount change; bitDepth and duration are kept.
     */
    fun updateFromFormat(format: MediaFormat) {
        val sampleValue = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
        val channelValue = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
        // 更新为真实采样率与声道数
        sampleRate = sampleValue
        channelCount = channelValue
        MusicAudioHelper.setMediaInitFlag(true)
    }

    fun millisToBytes(timeMs: Long): Long {
        return (timeMs * frameSize / 1000.0f).toLong()
    }

    fun bytesToMillis(bytesWritten: Long): Long {
        // Example: 88200 bytes at 176400 per second gives 500 ms. Float division means a zero
        // frameSize yields Long.MAX_VALUE or 0 rather than throwing.
        return (bytesWritten.toFloat() / frameSize * 1000).toLong()
    }

    companion object {
        /**
         * 从基础参数创建 AudioParams
         *
         * @param sampleRate 采样率 (Hz)
         * @param channelCount 声道数
         * @param bitDepth 位深度
         * @return AudioParams 对象
         */
        fun create(sampleRate: Int, channelCount: Int, bitDepth: Int): AudioParams {
            return AudioParams(sampleRate, channelCount, bitDepth)
        }

        fun fromMediaFormat(format: MediaFormat): AudioParams {
            val sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
            val channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            // The key holds microseconds; dividing by 1000 gives ms.
            val duration = format.getLong("durationUs") / 1000
            // 位深度固定为 16
            return AudioParams(sampleRate, channelCount, 16, duration)
        }
    }
}
