/*
 * Decodes the audio track of a file path or AssetFileDescriptor to PCM by feeding a
 * MediaExtractor's samples into a MediaCodec decoder. Opening is lazy: the first getAudioParams or
 * read goes through ensureOpened, which runs setDataSource on a worker thread with a bounded wait,
 * picks the audio track, seeks to the start position and starts the decoder. Each read loop feeds
 * at most one input sample, then polls one output buffer and appends its bytes to the caller's
 * AudioByteBuffer. The closed flag is shared by every path: close raises it, cancels a pending
 * open and frees resources under the object lock, so it cannot race a running decode. When the
 * decoder reports end of stream, the source marks itself ended, closes, and the read returns -1.
 */
package com.baidu.galdera.music.utils.audioplayer.player.source.impl

import android.content.res.AssetFileDescriptor
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.Build
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.utils.audioplayer.selectTrack
import com.baidu.galdera.music.utils.audioplayer.player.source.AudioByteBuffer
import com.baidu.galdera.music.utils.audioplayer.player.source.AudioParams
import com.baidu.galdera.music.utils.audioplayer.player.source.AudioSource
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class AudioFileSource(val target: Any, // String or AssetFileDescriptor
                      private var position: Long = 0, // current play position
                      private val mId: String? = "",
                      override val streamType: Int = 1,
                      private val focusType: Int = 0,
                      private val allowFocusDelayed: Boolean = true,
                      private val forceGrantFocus: Boolean = false
) : AudioSource {

    companion object {
        /**
         * Mode for decodeInto: MODE_SINGLE stops after the first output buffer holding data, and
         * MODE_CONTINUOUS keeps decoding until the deadline, a close or end of stream.
         */
        const val MODE_SINGLE = -1
        const val MODE_CONTINUOUS = -2
    }

    /**
     * Raised by close and reset and never cleared, so a closed instance cannot be reopened and
     * openSource throws on it.
     */
    private val closed = AtomicBoolean(false)
    /**
     * Set only when the decoder emits an output buffer flagged end of stream.
     */
    private val ended = AtomicBoolean(false)

    // timeout for setting the data source, in ms
    private val timeout = 10000L
    /**
     * Pending setDataSource task, kept so close can cancel and interrupt an open that is blocked.
     */
    private var future: Future<*>? = null
    private var extractor: MediaExtractor? = null
    private var decoder: MediaCodec? = null
    /**
     * Doubles as the opened marker: it is assigned as the last step of a successful openSource.
     */
    private var params: AudioParams? = null

    /**
     * One worker thread runs setDataSource so the caller can bound the wait with timeout.
     * shutdownNow in reset leaves it unusable afterwards.
     */
    private val executor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor(ExtractorThreadFactory)
    }

    /**
     * Reads as 0 until the source has been opened, and reading it does not open the source.
     */
    val duration: Long
        get() {
            if (params == null) {
                return 0
            }
            return params?.duration ?: 0
        }

    override var tag: Any? = null

    override fun getAvailableBytes(): Int {
        return focusType
    }

    override fun isReady(): Boolean {
        return allowFocusDelayed
    }

    override fun isEnded(): Boolean {
        return ended.get()
    }

    override fun isClosed(): Boolean {
        return closed.get()
    }

    override fun getCurrentPosition(): Long {
        return position
    }

    override fun getAudioParams(): AudioParams {
        ensureOpened()
        return params!!
    }

    fun getId(): String? {
        return mId
    }

    override fun read(buffer: AudioByteBuffer, timeoutMs: Long): Int {
        return decodeInto(buffer, 0, MODE_CONTINUOUS, timeoutMs)
    }

    override fun read(buffer: AudioByteBuffer, offset: Int, timeoutMs: Long): Int {
        return decodeInto(buffer, offset, MODE_SINGLE, timeoutMs)
    }

    /**
     * Synchronized so that close's reset waits for a running decode to finish. It returns the
     * total bytes appended in this call if any were appended and the stream did not end; otherwise
     * it returns the last status: -2 when the final poll timed out, 0 after a format change or
     * another negative index, and -1 when closed or at end of stream. Example: two 4096-byte
     * buffers followed by a timed-out poll give bytesSum -2 and bytesTotal 8192, so the call
     * returns 8192.
     */
    @Synchronized
    private fun decodeInto(buffer: AudioByteBuffer, offset: Int, mode: Int, timeoutMs: Long): Int {
        if (closed.get()) {
            return -1
        }
        ensureOpened()
        var bytesSum = 0
        var bytesTotal = 0
        // Deadline in wall-clock milliseconds; a timeoutMs of 0 disables the deadline check below.
        val timeUs = System.currentTimeMillis() + timeoutMs
        loop@ while (true) {
            if (closed.get() || timeoutMs != 0L && System.currentTimeMillis() >= timeUs) {
                break
            }
            // Waits only 10 µs for a free input slot; when none is free, feeding is skipped and
            // output is still drained.
            val inputIndex = decoder!!.dequeueInputBuffer(10)
            if (inputIndex >= 0) {
                val inputBuf = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) decoder!!.getInputBuffer(inputIndex) else decoder!!.inputBuffers[inputIndex]
                val sampleSize = extractor!!.readSampleData(inputBuf!!, 0)
                // A negative size means the extractor is exhausted, so an empty buffer flagged end
                // of stream is queued to let the decoder flush and report the end.
                if (sampleSize < 0) {
                    decoder!!.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                } else {
                    decoder!!.queueInputBuffer(inputIndex, 0, sampleSize, extractor!!.sampleTime, 0)
                    extractor!!.advance()
                }
            }
            val info = MediaCodec.BufferInfo()
            // Waits up to 10 ms, since the timeout is in microseconds.
            var outputIndex = decoder!!.dequeueOutputBuffer(info, 10000)
            when (outputIndex) {
                MediaCodec.INFO_TRY_AGAIN_LATER -> {
                    bytesSum = -2
                }
                MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    val format = decoder!!.outputFormat
                    // The decoder's actual output format is folded into params, which
                    // getAudioParams returns.
                    params?.updateFromFormat(format)
                    LogUtil2.d("GALDERA_MUSIC", "AudioFileSource INFO_OUTPUT_FORMAT_CHANGED ", format)
                    bytesSum = 0
                }
                else -> {
                    // any other negative index: nothing decoded yet
                    if (outputIndex < 0) {
                        bytesSum = 0
                        continue@loop
                    }
                    val outputBuffer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) decoder!!.getOutputBuffer(outputIndex) else decoder!!.outputBuffers[outputIndex]
                    buffer.append(outputBuffer!!, info.size, true)
                    bytesSum = info.size
                    bytesTotal += info.size

                    // The buffer goes back to the codec only after its bytes were appended,
                    // because it must not be used after release.
                    outputBuffer.clear()
                    decoder!!.releaseOutputBuffer(outputIndex, false)

                    // An empty output buffer without the end flag falls through, and the loop
                    // polls again.
                    if (bytesSum != 0 || info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                            ended.set(true)
                            // Calling close here re-enters this object's lock on the same thread,
                            // so it does not block.
                            close()
                            bytesSum = -1
                            break@loop
                        } else {
                            // Converts the extractor's next sample time from µs to ms, for example
                            // 2,500,000 µs to 2500 ms. This is the time of the next sample to
                            // feed, not of the buffer just appended.
                            position = extractor!!.sampleTime / 1000
                            if (mode == MODE_SINGLE) {
                                break@loop
                            }
                        }
                    }
                }
            }
        }
        // The loop also exits when another thread's close raised the flag before taking the lock,
        // so resources are freed here.
        if (closed.get()) {
            reset()
        }
        return if (bytesSum != -1 && bytesTotal > 0) bytesTotal else bytesSum
    }

    /**
     * Raises the flag, cancels a pending open and frees resources through reset() once no
     * decodeInto is running.
     */
    override fun close() {
        closed.set(true)
        // Cancelling before taking the lock matters because openSource runs while holding it and
        // can be blocked in future.get for up to the timeout.
        future?.cancel(true)
        synchronized(this) { reset() }
    }

    /**
     * The null checks make repeated calls harmless. Because it also raises closed, reset leaves
     * the source permanently closed.
     */
    override fun reset() {
        closed.set(true)
        extractor?.release()
        extractor = null
        decoder?.release()
        decoder = null
        future?.cancel(true)
        future = null
        // Touching executor creates it lazily even if the source was never opened.
        executor.shutdownNow()
    }

    /**
     * The first check skips locking once opened; the second check inside the lock lets only one
     * caller run openSource.
     */
    private fun ensureOpened() {
        if (params == null) {
            synchronized(this@AudioFileSource) { if (params == null) openSource() }
        }
    }

    /**
     * Does nothing before the source is opened. The time is converted from ms to µs, then the
     * audio track is selected again and the extractor advances one sample; position is updated
     * later by decodeInto.
     */
    override fun seek(timeMs: Long) {
        extractor?.seekTo(timeMs * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
        extractor?.let { it.selectTrack("audio/") }
        extractor?.advance()
    }

    private fun openSource() {
        if (closed.get()) {
            throw IOException("try to operate on a closed audio source")
        }
        try {
            extractor = MediaExtractor()
            val extractor = extractor

            // setDataSource may block on I/O, so it runs on the worker thread while this thread
            // waits.
            future = executor.submit(Runnable {
                when (target) {
                    is String -> extractor!!.setDataSource(target)
                    is AssetFileDescriptor -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        extractor!!.setDataSource(target)
                    }
                }
            })
            // A TimeoutException after 10 s lands in the catch block, which closes the source and
            // rethrows it.
            future?.get(timeout, TimeUnit.MILLISECONDS)

            // The check below treats -1 as no audio track found.
            val trackIndex = extractor!!.selectTrack("audio/")
            if (trackIndex == -1) {
                extractor!!.release()
                throw IOException("invalid audio file $target")
            }
            // position is in ms, while seekTo takes µs.
            if (position != 0L) {
                extractor!!.seekTo(position * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
            }
            val format = extractor!!.getTrackFormat(trackIndex)
            LogUtil2.d("GALDERA_MUSIC", "AudioFileSource parse format ", format)
            val mime = format.getString(MediaFormat.KEY_MIME)!!

            decoder = MediaCodec.createDecoderByType(mime)
            decoder!!.configure(format, null, null, 0)
            decoder!!.start()
            // Assigned last, so params becomes non-null only after every step above has succeeded.
            params = AudioParams.fromMediaFormat(format)
        } catch (e: Exception) {
            // 打开文件被close
            if (future == null || future!!.isCancelled || e is InterruptedException || e is CancellationException) {
                close()
                throw InterruptedException("close manual")
            }
            close()
            throw e
        }

    }

    /**
     * Names the worker thread so it can be identified in thread dumps.
     */
    private object ExtractorThreadFactory : ThreadFactory {
        override fun newThread(r: Runnable): Thread {
            val t = Thread(r)
            t.name = "GaldeRa_Media_extractor"
            return t
        }
    }
}
