/*
 * Growable byte array with a fill count, used as a staging area for audio reads. fillFrom and
 * readFrom fill only the free tail and never grow the array, while both append overloads grow it
 * when needed. Each method either resets size to 0 first or, with append true, writes after the
 * existing bytes. getData returns the live array, so a reference taken before a grow becomes
 * stale.
 */
package com.baidu.galdera.music.utils.audioplayer.player.source

import com.baidu.galdera.music.utils.audioplayer.ByteRingBuffer
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer

class AudioByteBuffer(initialSize: Int) {
    private var data: ByteArray = ByteArray(initialSize)
    /**
     * Count of valid bytes from index 0; bytes past it are leftovers and are never zeroed.
     */
    var size: Int = 0

    fun getData(): ByteArray {
        return data
    }

    fun getCapacity(): Int {
        return data.size
    }

    fun clear() {
        size = 0
    }

    @Throws(InterruptedException::class)
    fun fillFrom(
        buffer: ByteRingBuffer,
        minNeed: Long,
        append: Boolean
    ) {
        if (!append) {
            size = 0
        }
        // Only the free space is offered, so a full buffer passes a length of 0.
        val capacity = getCapacity() - size
        val readCount = buffer.read(data, size, capacity, minNeed)
        if (readCount > 0) size += readCount
    }

    @Throws(IOException::class)
    fun readFrom(
        input: InputStream,
        append: Boolean = false
    ) {
        if (!append) {
            size = 0
        }
        val capacity = getCapacity() - size
        val readCount = input.read(data, size, capacity)
        // A non-positive count, such as -1 at end of stream, leaves size unchanged.
        if (readCount > 0) size += readCount
    }

    fun append(
        buffer: ByteArray,
        requestSize: Int,
        append: Boolean = false
    ) {
        if (!append) {
            size = 0
        }
        val expected = size + requestSize
        if (expected > data.size) {
            // Grows to double the needed size, e.g. size 100 plus a 1000-byte request over a
            // 512-byte array gives 2200.
            grow(expected * 2)
        }
        // Copies at most the source array's length, so size can grow by less than requestSize.
        val minSize = minOf(requestSize, buffer.size)
        if (minSize > 0) {
            System.arraycopy(buffer, 0, data, size, minSize)
        }
        size += minSize
    }

    fun append(
        buffer: ByteBuffer,
        requestSize: Int,
        append: Boolean = false
    ) {
        if (!append) {
            size = 0
        }
        val expected = size + requestSize
        if (expected > data.size) {
            grow(expected * 2)
        }
        val minSize = minOf(requestSize, buffer.remaining())
        if (minSize > 0) {
            // The ByteBuffer's position advances by the bytes copied.
            buffer.get(data, size, minOf(requestSize, buffer.remaining()))
        }
        size += minSize
    }

    private fun grow(newCapacity: Int) {
        val newData = ByteArray(newCapacity)
        // The whole old array is copied, including bytes past size.
        System.arraycopy(data, 0, newData, 0, data.size)
        data = newData
    }
}
