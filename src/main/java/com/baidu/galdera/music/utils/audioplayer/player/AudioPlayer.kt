/*
 * Plays one AudioSource at a time on a given channel: each play stops the held task, builds a new
 * AudioPlayTask and starts it with a single-thread executor. Pause, resume, seek, volume, rate and
 * mix calls go to the held task and do nothing when none is held. The task reports back through a
 * forwarder that reposts each callback onto the main looper. The forwarder also drops the player's
 * task reference when that same source completes or fails. After release, play returns early and
 * the executor takes no new work, so release must be the last call.
 */
package com.baidu.galdera.music.utils.audioplayer.player

import android.content.Context
import android.os.Handler
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.utils.audioplayer.player.source.AudioSource
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicBoolean

class AudioPlayer(
    private val context: Context,
    private val channel: Int,
    private val lowLatency: Boolean,
    callbacks: PlaybackCallbacks
) {
    /**
     * Callbacks the owner implements; canAutoNext returns true unless overridden.
     */
    interface PlaybackCallbacks {
        fun onPrepared(source: AudioSource)
        fun onBufferingUpdate(source: AudioSource, percent: Int)
        fun onError(source: AudioSource, errorCode: Int, errorMessage: String)
        fun onProgress(source: AudioSource, position: Long, duration: Long)
        fun onCompletion(source: AudioSource, isFinished: Boolean)
        fun canAutoNext(): Boolean {
            return true
        }
    }

    /**
     * 回调转发器，将所有回调切换到主线程，并自动清理 playingTask 引用
     */
    inner class CallbackForwarder(
        val callbacks: PlaybackCallbacks
    ) : PlaybackCallbacks {
        override fun onPrepared(source: AudioSource) {
            handler.post { callbacks.onPrepared(source) }
        }

        override fun onBufferingUpdate(source: AudioSource, percent: Int) {
            handler.post { callbacks.onBufferingUpdate(source, percent) }
        }

        override fun onProgress(source: AudioSource, position: Long, duration: Long) {
            handler.post { callbacks.onProgress(source, position, duration) }
        }

        override fun onCompletion(source: AudioSource, isFinished: Boolean) {
            // 播放完成时，立即清理对应的 playingTask
            if (playingTask?.getSource() == source) {
                // Sources are compared with equals, so a late completion from a task that play
                // already replaced leaves the newer task held, unless both tasks carry an equal
                // source.
                playingTask = null
            }
            // The field is cleared on the reporting thread before the post, so the playingTask
            // logged on the main thread already shows the cleared value.
            handler.post {
                LogUtil2.d(TAG, "AudioPlayer ", channel, " onCompletion , playingTask=" + playingTask)
                callbacks.onCompletion(source, isFinished)
            }
        }

        /**
         * Not posted: a value must be returned, so the owner's canAutoNext runs on whatever thread
         * asks.
         */
        override fun canAutoNext(): Boolean {
            return callbacks.canAutoNext()
        }

        override fun onError(source: AudioSource, errorCode: Int, errorMessage: String) {
            // 播放出错时，立即清理对应的 playingTask
            if (playingTask?.getSource() == source) {
                playingTask = null
            }
            handler.post {
                LogUtil2.d(TAG, "AudioPlayer ", channel, " onError , playingTask=" + playingTask)
                callbacks.onError(source, errorCode, errorMessage)
            }
        }
    }

    companion object {
        private const val TAG: String = "GALDERA_MUSIC"

        const val STATE_IDLE: Int = 0
        const val STATE_LOADING: Int = 1
        const val STATE_PREPARED: Int = 1
        const val STATE_BUFFERING: Int = 2
        const val STATE_PLAYING: Int = 3
        const val STATE_PAUSED: Int = 2
        const val STATE_SEEKING: Int = 3
        const val STATE_STOPPED: Int = 4
        const val STATE_ERROR: Int = 4

        const val ERROR_TIMEOUT: Int = 5
    }

    /**
     * Bound to the main looper, so every forwarded callback runs on the main thread in the order
     * it was posted.
     */
    private val handler: Handler = Handler(context.getMainLooper())
    /**
     * One worker thread, so anything submitted to it runs one at a time in submission order.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor(AudioThreadFactory)
    private val callbackForwarder: CallbackForwarder = CallbackForwarder(callbacks)
    /**
     * getAndSet makes release run its stop-and-shutdown once, even if called twice or from two
     * threads.
     */
    private val released: AtomicBoolean = AtomicBoolean(false)

    /**
     * Null when idle, after stop, or after the forwarder saw this task's source complete or fail.
     */
    private var playingTask: AudioPlayTask? = null

    @Volatile
    private var state: Int = STATE_IDLE

    fun setPlaybackRate(playbackRate: Int) {
        playingTask?.onMixChanged(playbackRate)
    }

    fun getState(): Int {
        // Falls back to STATE_IDLE whenever no task is held, including right after completion or
        // error.
        return playingTask?.getState() ?: STATE_IDLE
    }

    fun play(source: AudioSource) {
        if (released.get()) {
            return
        }

        // Stopping first means the player holds at most one task, and the old one is told to stop
        // before the new one exists.
        stop()

        playingTask = AudioPlayTask(context, channel, lowLatency, source, callbackForwarder)
        playingTask?.start(executor)
        LogUtil2.d(TAG, "AudioPlayer ", channel, " play , playingTask=" + playingTask)
    }

    fun playAndPause(source: AudioSource) {
        // pause acts on the task play just created, leaving the source loaded but paused; after
        // release both calls do nothing.
        play(source)
        pause()
    }

    fun seek(position: Long) {
        playingTask?.seek(position)
    }

    fun setVolume(volume: Float) {
        LogUtil2.d(TAG, "AudioPlayer ", channel, " setVolume ", volume)
        playingTask?.setVolume(volume)
    }

    fun duck() {
        // Ducking sets a fixed 0.2 and unducking a fixed 1.0, so a volume set earlier through
        // setVolume is not restored.
        setVolume(0.2f)
    }

    fun unduck() {
        setVolume(1.0f)
    }

    fun pause() {
        LogUtil2.d(TAG, "AudioPlayer ", channel, " pause , playingTask=" + playingTask)
        playingTask?.pause()
    }

    fun resume() {
        LogUtil2.d(TAG, "AudioPlayer ", channel, " resume , playingTask=" + playingTask)
        playingTask?.resume()
    }

    fun stop() {
        LogUtil2.d(TAG, "AudioPlayer ", channel, " stop , playingTask=" + playingTask)
        // The field is read once into a local, so the null check and stop act on the same task
        // even if a callback clears the field in between.
        val task = playingTask
        if (task != null) {
            task.stop()
            playingTask = null
        }
    }

    fun handleMediaBreak() {
        LogUtil2.d(TAG, "onMediaBreak")
        // The task is paused and then asked to refresh its mix; resuming is left to the caller.
        playingTask?.pause()
        playingTask?.refreshMix()
    }

    fun release() {
        if (!released.getAndSet(true)) {
            // stop runs before shutdown so the task is stopped while the executor still exists;
            // shutdown lets queued work finish but rejects new submissions.
            stop()
            executor.shutdown()
        }
    }

    /**
     * 线程工厂，设置播放线程名称
     */
    private object AudioThreadFactory : ThreadFactory {
        override fun newThread(r: Runnable): Thread {
            val t = Thread(r)
            t.name = "GaldeRa_AudioPlayer"
            return t
        }
    }
}
