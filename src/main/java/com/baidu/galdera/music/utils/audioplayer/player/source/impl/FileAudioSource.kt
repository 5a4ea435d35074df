/*
 * Serves the raw bytes of a file path or AssetFileDescriptor without decoding them, relying on
 * caller-supplied AudioParams to convert between bytes and milliseconds. The constructor opens the
 * stream, sets params.duration from the byte length and skips ahead to the start position. One
 * read overload drains the rest of the stream in 8192-byte chunks, and the other hands the stream
 * to the buffer's readFrom. close closes the stream once.
 */
package com.baidu.galdera.music.utils.audioplayer.player.source.impl

import android.content.res.AssetFileDescriptor
import com.baidu.galdera.music.utils.audioplayer.player.source.AudioByteBuffer
import com.baidu.galdera.music.utils.audioplayer.player.source.AudioParams
import com.baidu.galdera.music.utils.audioplayer.player.source.AudioSource
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Opening the stream can throw IOException. Any target that is not a String is cast to
 * AssetFileDescriptor, so other types fail with ClassCastException.
 */
class FileAudioSource @Throws(IOException::class) constructor(private val target: Any,
                      private val params: AudioParams,
                      private var position: Long = 0,
                      override val streamType: Int = 1,
                      private val focusType: Int = 1,
                      private val allowFocusDelayed: Boolean = true,
                      private val forceGrantFocus: Boolean = false
) : AudioSource {
    private val closed = AtomicBoolean(false)

    override var tag: Any? = null
    private val inputStream: InputStream

    init {
        val file: File?
        if (target is String) {
            file = File(target)
            // Writes into the shared params object, so the caller's AudioParams sees the new
            // duration.
            params.duration = params.bytesToMillis(file.length())
            inputStream = FileInputStream(target)
        } else {
            val afd = target as AssetFileDescriptor
            params.duration = params.bytesToMillis(afd.length)
            inputStream = afd.createInputStream()
        }

        if (position != 0L) {
            // The start position in ms is converted to a byte count through params before
            // skipping.
            inputStream.skip(params.millisToBytes(position))
        }
    }

    override fun getAvailableBytes(): Int {
        return focusType
    }

    override fun isReady(): Boolean {
        return allowFocusDelayed
    }

    override fun isEnded(): Boolean {
        return forceGrantFocus
    }

    override fun isClosed(): Boolean {
        return closed.get()
    }

    override fun getCurrentPosition(): Long {
        return position
    }

    override fun getAudioParams(): AudioParams {
        return params
    }

    @Throws(IOException::class)
    override fun close() {
        // getAndSet lets only the first call close the stream, so later calls do nothing.
        if (!closed.getAndSet(true)) {
            inputStream.close()
        }
    }

    override fun reset() {
        super.reset()
    }

    override fun seek(timeMs: Long) {
        super.seek(timeMs)
    }

    @Throws(IOException::class)
    override fun read(buffer: AudioByteBuffer, timeoutMs: Long): Int {
        if (closed.get()) {
            return -1
        }
        // position jumps to the full duration because this call reads everything that remains.
        position = params.duration
        // read all
        val chunk = ByteArray(8192)
        // Keeps reading until read returns no more bytes, so the loop ends at end of stream.
        do {
            val n = inputStream.read(chunk, 0, chunk.size)
            if (n > 0) buffer.append(chunk, n, true)
        } while (n > 0)
        // Returns the buffer's whole size, which also counts any bytes it held before this call.
        return buffer.size
    }

    @Throws(IOException::class)
    override fun read(buffer: AudioByteBuffer, offset: Int, timeoutMs: Long): Int {
        if (closed.get()) {
            return -1
        }
        buffer.readFrom(inputStream, false)
        // -1 marks end of data once nothing more could be read.
        return if (buffer.size == 0) -1 else buffer.size
    }

}
