package com.baidu.galdera.music.utils.audioplayer.player

import android.content.Context
import android.media.AudioTrack
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.audio.AudioUtil
import com.baidu.galdera.music.utils.audiomessage.MusicAudioHelper
import com.baidu.galdera.music.utils.audioplayer.player.source.AudioByteBuffer
import com.baidu.galdera.music.utils.audioplayer.player.source.AudioParams
import com.baidu.galdera.music.utils.audioplayer.player.source.AudioSource
import java.util.concurrent.ExecutorService

/**
 * Plays one AudioSource on the player's thread: reads its PCM chunk by chunk and writes it to the phone's AudioTrack
 * (stream [channel]), or, while the car link is connected, to the car through MusicAudioHelper paced in real time.
 * Reports prepared, the state once playing starts and on pause/resume, progress, completion and errors through
 * [callbacks]; a stopped task reports nothing more.
 */
class AudioPlayTask(
    private val context: Context,
    private val channel: Int,
    private val lowLatency: Boolean,
    private val source: AudioSource,
    private val callbacks: AudioPlayer.PlaybackCallbacks
) : Runnable {

    private val lock = Object()

    @Volatile
    private var state = AudioPlayer.STATE_IDLE
    @Volatile
    private var stopped = false
    @Volatile
    private var paused = false
    @Volatile
    private var seekPosition = -1L
    @Volatile
    private var volume = 1.0f
    @Volatile
    private var mixDirty = false
    @Volatile
    private var mixMode = 0

    private var track: AudioTrack? = null

    fun getSource(): AudioSource = source

    fun getState(): Int = state

    fun start(executor: ExecutorService) {
        state = AudioPlayer.STATE_LOADING
        executor.execute(this)
    }

    fun pause() {
        synchronized(lock) {
            if (stopped) return
            paused = true
            if (state == AudioPlayer.STATE_PLAYING) state = AudioPlayer.STATE_PAUSED
        }
        callbacks.onBufferingUpdate(source, state)
    }

    fun resume() {
        synchronized(lock) {
            if (stopped) return
            paused = false
            if (state == AudioPlayer.STATE_PAUSED) state = AudioPlayer.STATE_PLAYING
            lock.notifyAll()
        }
        callbacks.onBufferingUpdate(source, state)
    }

    fun seek(position: Long) {
        seekPosition = position
    }

    fun setVolume(volume: Float) {
        this.volume = volume
        track?.setVolume(volume)
    }

    /** The output mode set by the strategy; the route is checked again before the next chunk. */
    fun onMixChanged(mode: Int) {
        mixMode = mode
        mixDirty = true
    }

    /** Checks again whether the sound goes to the car or to the phone before the next chunk. */
    fun refreshMix() {
        mixDirty = true
    }

    fun stop() {
        synchronized(lock) {
            stopped = true
            state = AudioPlayer.STATE_STOPPED
            lock.notifyAll()
        }
    }

    override fun run() {
        var toCar = false
        try {
            val params = source.getAudioParams()
            if (stopped) return
            callbacks.onPrepared(source)
            synchronized(lock) {
                if (!stopped) state = if (paused) AudioPlayer.STATE_PAUSED else AudioPlayer.STATE_PLAYING
            }
            callbacks.onBufferingUpdate(source, state) // on state 3 the strategy names the song and shows it playing
            val buffer = AudioByteBuffer(maxOf(params.frameSize / 10, MIN_CHUNK))
            var clock: PlaybackClock? = null
            var lastProgress = 0L
            while (!stopped) {
                if (waitWhilePaused(toCar)) {
                    clock = null
                    continue
                }
                val seekTo = seekPosition
                if (seekTo >= 0) {
                    seekPosition = -1L
                    source.seek(seekTo)
                    track?.flush()
                    clock = null
                }
                val connected = AudioUtil.isConnected()
                if (connected != toCar || mixDirty) {
                    mixDirty = false
                    LogUtil2.d(TAG, "AudioPlayTask ", channel, " route car=", connected, " mix=", mixMode)
                    if (connected) releaseTrack()
                    toCar = connected
                    clock = null
                }
                buffer.clear()
                val read = source.read(buffer, 0, READ_TIMEOUT_MS)
                if (buffer.size > 0 && !stopped) {
                    if (toCar) {
                        val pacer = clock ?: PlaybackClock(params).also { clock = it }
                        pacer.throttle()
                        MusicAudioHelper.sendPcmToVehicle(buffer.getData(), buffer.size, params.sampleRate,
                            params.channelCount, params.bitDepth)
                        pacer.advance(buffer.size)
                    } else {
                        writeToTrack(params, buffer)
                    }
                    val now = System.currentTimeMillis()
                    if (now - lastProgress >= PROGRESS_INTERVAL_MS) {
                        lastProgress = now
                        callbacks.onProgress(source, source.getCurrentPosition(), params.duration)
                    }
                }
                if (read == -1) break
            }
            synchronized(lock) {
                if (stopped) return
                state = AudioPlayer.STATE_STOPPED
            }
            if (toCar) MusicAudioHelper.notifyMusicSocketStop()
            callbacks.onCompletion(source, true)
        } catch (e: InterruptedException) {
            LogUtil2.d(TAG, "AudioPlayTask ", channel, " interrupted")
        } catch (e: Exception) {
            LogUtil2.e(TAG, "AudioPlayTask ", channel, " error ", e)
            synchronized(lock) {
                if (stopped) return
                state = AudioPlayer.STATE_ERROR
            }
            callbacks.onError(source, ERROR_PLAY, e.message ?: e.toString())
        } finally {
            releaseTrack()
            source.close()
        }
    }

    /** Blocks while paused (telling the car once); true when it waited, so the loop checks again. */
    private fun waitWhilePaused(toCar: Boolean): Boolean {
        if (!paused) return false
        track?.pause()
        if (toCar) MusicAudioHelper.notifyMusicSocketPause()
        synchronized(lock) {
            while (paused && !stopped) lock.wait()
        }
        if (!stopped) {
            track?.play()
            if (toCar) MusicAudioHelper.notifyMusicSocketResume()
        }
        return true
    }

    private fun writeToTrack(params: AudioParams, buffer: AudioByteBuffer) {
        val out = track ?: createTrack(params).also { track = it }
        out.write(buffer.getData(), 0, buffer.size)
    }

    @Suppress("DEPRECATION")
    private fun createTrack(params: AudioParams): AudioTrack {
        val minSize = AudioTrack.getMinBufferSize(params.sampleRate, params.channelConfig, params.audioFormat)
        val size = if (lowLatency) maxOf(minSize, MIN_CHUNK) else maxOf(minSize * 2, params.frameSize / 5)
        val created = AudioTrack(channel, params.sampleRate, params.channelConfig, params.audioFormat, size,
            AudioTrack.MODE_STREAM)
        created.setVolume(volume)
        created.play()
        return created
    }

    private fun releaseTrack() {
        val old = track ?: return
        track = null
        try {
            old.stop()
        } catch (e: IllegalStateException) {
            LogUtil2.d(TAG, "AudioPlayTask stop track ", e.message)
        }
        old.release()
    }

    companion object {
        private const val TAG = "GALDERA_MUSIC"
        private const val MIN_CHUNK = 4096
        private const val READ_TIMEOUT_MS = 200L
        private const val PROGRESS_INTERVAL_MS = 500L
        const val ERROR_PLAY = 1
    }
}
