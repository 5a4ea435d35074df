/*
 * Fixed-size circular byte queue that a writer and a reader share, with blocking writes and reads
 * that can have a timeout, all guarded by one monitor. A write copies bytes in at end and wakes
 * waiters, and a read drains bytes from start and wakes blocked writers. In overwrite mode a write
 * never blocks and discards the oldest bytes instead. After end() is called, pending waits wake,
 * later writes return 0, and reads return -1 once the remaining bytes are drained.
 */
package com.baidu.galdera.music.utils.audioplayer

import java.util.concurrent.atomic.AtomicBoolean

class ByteRingBuffer(
    val capacity: Int = 24 * 1024,
    private val overwrite: Boolean = false
) {
    private val buffer = ByteArray(capacity)

    /**
     * Count of buffered bytes; start == end can mean either empty or full, and only size tells the
     * two apart.
     */
    @Volatile
    var size = 0
        private set

    /**
     * Returns the backing array itself, whose contents are laid out circularly from start rather
     * than from index 0.
     */
    fun bytes(): ByteArray = buffer

    fun freeSpace(): Int = capacity - size

    fun isFull(): Boolean = size == capacity

    fun empty(): Boolean = size == 0

    /**
     * start indexes the oldest byte and end the next slot to write; reads advance start modulo
     * capacity.
     */
    @Volatile private var start = 0
    @Volatile private var end = 0

    private val lock = java.lang.Object()
    private val closed = AtomicBoolean(false)

    fun end() {
        // The flag is set before notifyAll so every woken waiter sees the stream as closed when it
        // rechecks its loop.
        closed.set(true)
        synchronized(lock) {
            lock.notifyAll()
        }
    }

    @Throws(InterruptedException::class)
    fun awaitSize(minSize: Int, timeoutMillis: Long = 0): Int {
        synchronized(lock) {
            val waitTill = System.currentTimeMillis() + timeoutMillis
            while (!closed.get() && size < minSize && (timeoutMillis == 0L || System.currentTimeMillis() < waitTill)) {
                if (timeoutMillis == 0L) {
                    lock.wait()
                } else {
                    val timeLeft = waitTill - System.currentTimeMillis()
                    // The guard is needed because wait(0) would block with no limit.
                    if (timeLeft > 0) lock.wait(timeLeft)
                }
            }
            return size
        }
    }

    @Throws(InterruptedException::class)
    fun write(buffer: ByteArray, offset: Int, length: Int, timeoutMillis: Long = 0): Int {
        var todo = length
        synchronized(lock) {
            if (closed.get()) {
                lock.notifyAll()
                return 0
            }
            val waitTill = System.currentTimeMillis() + timeoutMillis
            when {
                overwrite -> {
                    if (length >= capacity) {
                        // Input too large for buffer, take tail end of input, overwriting all
                        System.arraycopy(buffer, offset + length - capacity, this.buffer, 0, capacity)
                        start = 0
                        end = 0
                        size = capacity
                    } else {
                        // Drop the oldest buffered bytes to make room for the input
                        val overwriteAmount = length - freeSpace()
                        if (overwriteAmount > 0) {
                            start = (start + overwriteAmount) % capacity
                            size -= overwriteAmount
                        }
                        copyIn(buffer, offset, length)
                    }
                }
                else -> {
                    while (todo > 0 && (timeoutMillis == 0L || System.currentTimeMillis() < waitTill)) {
                        if (freeSpace() == 0) {
                            if (timeoutMillis == 0L) {
                                lock.wait()
                            } else {
                                val timeLeft = waitTill - System.currentTimeMillis()
                                if (timeLeft > 0) lock.wait(timeLeft)
                            }
                        }
                        todo -= copyIn(buffer, offset + length - todo, todo)
                    }
                }
            }
            lock.notifyAll()
            return if (overwrite) length else length - todo
        }
    }

    /**
     * Returns how many bytes fit. When end < start the free space is one run; otherwise it fills
     * to capacity, then wraps to index 0 up to start. Example: capacity 10, start 4, end 8, length
     * 5 puts 2 bytes at 8-9 and 3 at 0-2, so end becomes 3.
     */
    private fun copyIn(source: ByteArray, offset: Int, length: Int):Int {
        if (freeSpace() == 0) {
            return 0
        }
        return if (end < start) {
            val amountToCopy = minOf(length, freeSpace())
            System.arraycopy(source, offset, buffer, end, amountToCopy)
            end += amountToCopy
            size += amountToCopy
            amountToCopy
        } else {
            val amountToCopy = minOf(length, capacity - end)
            System.arraycopy(source, offset, buffer, end, amountToCopy)
            if (amountToCopy == length) {
                end += amountToCopy
                size += amountToCopy
                amountToCopy
            } else {
                val extraAmountToCopy = minOf(length - amountToCopy, start)
                val totalCopied = amountToCopy + extraAmountToCopy
                System.arraycopy(source, offset + amountToCopy, buffer, 0, extraAmountToCopy)
                end = extraAmountToCopy
                size += totalCopied
                totalCopied
            }
        }
    }

    @Throws(InterruptedException::class)
    fun read(buffer: ByteArray, offset: Int, length: Int, timeoutMillis: Long = 0): Int {
        var todo = length
        synchronized(lock) {
            if (empty() && closed.get()) {
                return -1
            }
            val waitTill = System.currentTimeMillis() + timeoutMillis
            while (todo > 0 && (timeoutMillis == 0L || System.currentTimeMillis() < waitTill)) {
                todo -= copyOut(buffer, offset + length - todo, todo)
                if (todo > 0) {
                    if (closed.get()) {
                        break
                    }
                    if (timeoutMillis == 0L) {
                        lock.wait()
                    } else {
                        val timeLeft = waitTill - System.currentTimeMillis()
                        if (timeLeft > 0) lock.wait(timeLeft)
                    }
                    // Copies again right after waking, so data that arrived counts before the
                    // timeout is rechecked.
                    todo -= copyOut(buffer, offset + length - todo, todo)
                }
            }
            // Wakes writers blocked on a full buffer.
            lock.notifyAll()
            return length - todo
        }
    }

    /**
     * Removes up to length bytes from start. If the buffer wraps, or is full with start == end, it
     * reads to capacity and then from 0. Example: capacity 10, start 7, size 6, length 5 reads 3
     * bytes then 2, leaving start 2 and size 1.
     */
    private fun copyOut(destination: ByteArray, offset: Int, length: Int): Int {
        if (size <= 0) return 0
        if (start < end) {
            val amountToCopy = minOf(length, size)
            System.arraycopy(buffer, start, destination, offset, amountToCopy)
            size -= amountToCopy
            start = (start + amountToCopy) % capacity
            return amountToCopy
        } else {
            // Read tail
            var amountToCopy = minOf(length, capacity - start)
            System.arraycopy(buffer, start, destination, offset, amountToCopy)
            start = (start + amountToCopy) % capacity
            size -= amountToCopy
            // Read head
            if (size > 0 && amountToCopy < length) {
                val extraAmountToCopy = minOf(length - amountToCopy, size)
                System.arraycopy(buffer, start, destination, offset + amountToCopy, extraAmountToCopy)
                amountToCopy += extraAmountToCopy
                start = (start + extraAmountToCopy) % capacity
                size -= extraAmountToCopy
            }
            return amountToCopy
        }
    }
}
