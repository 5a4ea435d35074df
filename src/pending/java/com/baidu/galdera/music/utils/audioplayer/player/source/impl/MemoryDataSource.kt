package com.baidu.galdera.music.utils.audioplayer.player.source.impl

import android.content.res.AssetFileDescriptor
import com.baidu.galdera.music.utils.audioplayer.player.source.AudioByteBuffer
import com.baidu.galdera.music.utils.audioplayer.player.source.AudioParams
import com.baidu.galdera.music.utils.audioplayer.player.source.AudioSource
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer

/**
 * 内存数据源
 */
class MemoryDataSource
constructor(
    private val storage: ByteBuffer,
    private val params  : AudioParams,
    override var streamType: Int     = 1,
    var repeatCount: Int             = 1,
    private val looping  : Boolean   = true,
    private val autoClose: Boolean   = false
) : AudioSource {
    override var tag: Any? = null
    override fun isReady(): Boolean = looping
    override fun getAvailableBytes(): Int = repeatCount
    override fun isEnded(): Boolean = autoClose
    // Rewinds storage as a side effect, so asking for the params also restarts playback from the
    // first byte.
    override fun getAudioParams(): AudioParams { storage.rewind(); return params }
    override fun getCurrentPosition(): Long = params.bytesToMillis(storage.position().toLong())
    override fun seek(position: Long) = super.seek(position)
    override fun close() { storage.rewind() }
    // Reports closed once every byte has been read, not after close(), which rewinds and so makes
    // this false again.
    override fun isClosed(): Boolean = storage.remaining() == 0
    // Ignores size and appends everything still remaining in storage.
    override fun read(dst: AudioByteBuffer, size: Long): Int {
        dst.append(storage, storage.remaining(), false)
        return dst.size
    }

    override fun read(offset: AudioByteBuffer, expectSize: Int, readSize: Long): Int {
        offset.append(storage, offset.getCapacity(), false)
        // -1 marks end of data once nothing more could be appended.
        return if (offset.size == 0) -1 else offset.size
    }

    companion object {
        fun loadAsset(params: AudioParams, fd: AssetFileDescriptor ): MemoryDataSource {
            val stream = fd.createInputStream()
            return loadStream(params, stream, fd.length.toInt())
        }

        fun loadFile(params: AudioParams, file: File): MemoryDataSource {
            return loadStream(params, FileInputStream(file), file.length().toInt())
        }

        fun loadStream(params: AudioParams, stream: InputStream, length: Int): MemoryDataSource {
            val buffer = ByteArray(length)

            // use closes the stream even if a read throws.
            stream.use { ins ->
                var offset = 0

                while (offset < buffer.size) {
                    // Reads at most 4096 bytes per call; for length 10000 that is 4096, 4096, then
                    // 1808.
                    val read = ins.read(buffer, offset, minOf(4096, buffer.size - offset))
                    // A short stream stops the loop early, leaving the rest of the buffer
                    // zero-filled.
                    if (read <= 0)
                        break
                    offset += read
                }
            }

            // Duration comes from the declared length, not from the bytes actually read.
            params.duration = params.bytesToMillis(length.toLong())

            return MemoryDataSource(ByteBuffer.wrap(buffer), params)
        }
    }
}
