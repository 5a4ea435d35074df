package com.baidu.galdera.music.utils.audioplayer.player.source

import java.io.Closeable
import java.io.IOException

/**
 * seek and close default to no-ops, so implementations override only what they support.
 */
interface AudioSource : Closeable {
    @Throws(IOException::class)
    fun read(outBuffer: AudioByteBuffer, offset: Int, length: Long): Int
    @Throws(IOException::class)
    fun read(outBuffer: AudioByteBuffer, minNeed: Long): Int
    fun getAvailableBytes(): Int
    // 是否能读到指定的大小
    fun isReady(): Boolean
    // 是否读到头
    fun isEnded(): Boolean
    fun getCurrentPosition(): Long
    fun getAudioParams(): AudioParams
    fun reset() {}
    val streamType: Int
    var tag: Any?
    fun isClosed(): Boolean
    fun seek(position: Long) {}
    override fun close() {}
}
