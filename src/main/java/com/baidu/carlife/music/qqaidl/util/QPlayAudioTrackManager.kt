/*
 * Plays raw PCM read from a ParcelFileDescriptor on an urgent-audio-priority thread. The thread
 * either writes each chunk to a streaming AudioTrack or forwards it to the vehicle, depending on
 * the connection and mix state. Callers set up and start the track with initData, then pass a
 * descriptor to startPlayByFileDescriptor, which flags any previous thread to stop and starts a
 * new PlayerThread bound to the current track. pause and play act on the track directly. stopPlay
 * stops the thread, stops and releases the track, and closes the descriptor. The singleton holds
 * one track, one reader thread and one descriptor at a time.
 */
package com.baidu.carlife.music.qqaidl.util

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.Process
import com.baidu.galdera.apps.MirrorManager
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.audio.AudioUtil
import com.baidu.galdera.core.mix.MixModeChecker
import com.baidu.galdera.music.MusicController
import com.baidu.galdera.music.utils.audiomessage.MusicAudioHelper
import com.baidu.che.codriver.util.GalderaCoreUtil
import java.io.InputStream

@SuppressLint("StaticFieldLeak")
object QPlayAudioTrackManager {
    private const val TAG = "QPlayAudioTrackManager"
    private val DEFAULT_TIMEOUT_MS = 5000L
    private const val DEFAULT_SAMPLE_RATE = 44100
    private const val mChannelConfig = AudioFormat.CHANNEL_OUT_STEREO
    private const val mStreamType = AudioManager.STREAM_MUSIC
    private const val mAudioFormat = AudioFormat.ENCODING_PCM_16BIT

    @SuppressLint("StaticFieldLeak")
    private var mAudioTrack: AudioTrack? = null
    /**
     * Six times the platform minimum, giving headroom against read stalls. For example, a
     * 10000-byte minimum becomes a 60000-byte track buffer.
     */
    private var minBufferSize = 0
    private const val mMode = AudioTrack.MODE_STREAM
    private var playerThread : PlayerThread? = null
    private var currentFileDescriptor : ParcelFileDescriptor? = null
    private var statusReported = false
    private var playStartTime = -1L

    /**
     * Holds its own reference to the track, which is replaced only when the thread rebuilds an
     * uninitialized track through reinitTrack.
     */
    class PlayerThread(ins : InputStream?, audioTrack: AudioTrack?) : Thread() {
        var inputStream : InputStream? = ins
        var audioTrack : AudioTrack? = audioTrack
        /**
         * Written by other threads through stopRunning and checked once per loop pass. A read that
         * is blocked is not interrupted, so the thread exits only after that read returns.
         */
        @Volatile
        var isRunning = true
        var errorCount = 0
        override fun run() {
            super.run()
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
                LogUtil2.debug(TAG, "streamPlayerRunnable, isUsingBT:" + AudioUtil.getInstance().isBluetoothMode)
                // At the default 16-bit stereo 44100 Hz, 4096 bytes are 1024 frames, about 23 ms
                // of audio.
                val buffer = ByteArray(4096)
                while (isRunning) {
                    val readCount = inputStream!!.read(buffer)
                    // A negative count is treated as a transient failure: the loop sleeps 100 ms
                    // and retries. After more than 20 failures in a row (over about 2 s), it exits
                    // if the manager's current descriptor is no longer valid.
                    if (readCount < 0) {
                        errorCount++
                        if(errorCount > 20 && currentFileDescriptor != null){
                            if(currentFileDescriptor?.fileDescriptor != null && !currentFileDescriptor!!.fileDescriptor.valid()){
                                LogUtil2.debug(TAG, "QPlay PlayerThread mFileDescriptor error:", errorCount)
                                break
                            }
                        }
                        // This check only picks which log line is written; both paths sleep and
                        // retry.
                        if (readCount == AudioTrack.ERROR_INVALID_OPERATION || readCount == AudioTrack.ERROR_BAD_VALUE) {
                            LogUtil2.debug(TAG, "ERROR_INVALID_OPERATION || ERROR_BAD_VALUE")
                        } else {
                            LogUtil2.debug(TAG, "sleep", readCount)
                        }
                        sleep(100L)
                        continue
                    } else {
                        // Any non-negative read resets the count, so only consecutive failures
                        // reach the limit.
                        errorCount = 0
                    }
                    if (readCount != 0 && readCount != -1) {
                        // A released or failed track is rebuilt with default settings. A null
                        // result means the thread was already stopped, so the loop ends.
                        if(audioTrack!!.state == AudioTrack.STATE_UNINITIALIZED){
                            LogUtil2.debug(TAG, "re init audioTrack")
                            audioTrack = reinitTrack(this) ?: break
                        }
                        LogUtil2.verbose(TAG, "readThread readCount:$readCount")
                        // Local playback is used when nothing is connected, audio goes over
                        // Bluetooth, or mixing is supported, and also while mirroring captures
                        // audio. Otherwise the chunk goes to the vehicle with the track's sample
                        // rate and channel count, so the track still defines the format.
                        if (!AudioUtil.isConnected() || AudioUtil.getInstance().isBluetoothMode || MixModeChecker.getInstance().isMixSupported) {
                            audioTrack!!.write(buffer, 0, readCount)
                        } else if (MirrorManager.getInstance().isAudioCapturing) {
                            audioTrack!!.write(buffer, 0, readCount)
                        } else {
                            MusicAudioHelper.sendPcmToVehicle(buffer, readCount, audioTrack!!.sampleRate, audioTrack!!.channelCount, 16)
                        }
                    }
                }
                // Closing an AutoCloseInputStream also closes its ParcelFileDescriptor.
                inputStream?.close()
            } catch (e: Exception) {
                // Any failure, including a null stream or track, ends the loop and closes the
                // stream without rethrowing.
                e.printStackTrace()
                stopRunning()
                runCatching { inputStream?.close() }
                LogUtil2.debug(TAG, "thread error=$e")
            }
        }

        fun stopRunning(){
            isRunning = false
        }
    }

    /**
     * 初始化播放用的AudioTrack
     */
    fun initData(sampleRate : Int = DEFAULT_SAMPLE_RATE, channelConfig: Int = mChannelConfig, audioFormat : Int = mAudioFormat) {
        LogUtil2.debug(TAG, "[initData】$sampleRate, $channelConfig, $audioFormat")
        minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat)
        // Sized from the caller's format arguments, not the defaults, so a non-default format gets
        // a matching buffer.
        minBufferSize *= 6
        LogUtil2.debug(TAG, "mMinBufferSize =$minBufferSize")
        mAudioTrack = AudioTrack(mStreamType, sampleRate, channelConfig, audioFormat, minBufferSize, mMode)
        // Starting right away lets each write play as it arrives.
        play()
    }

    private fun destroyThread() {
        playerThread?.stopRunning()
        playerThread = null
    }

    /**
     * Shares the object lock with stopPlay, so a rebuild cannot interleave with a release. The
     * isRunning check stops a thread that stopPlay has already stopped from creating a new track.
     */
    @Synchronized
    private fun reinitTrack(thread: PlayerThread): AudioTrack? {
        if (!thread.isRunning) return null
        initData()
        return mAudioTrack
    }

    private fun notifyPaused(){
        if(GalderaCoreUtil.isConnected()) return
        if(statusReported) return
        val ret = Bundle()
        ret.putInt("mucisstatus", 2)
        MusicController.onUiUpdate("updatePlayStatus",ret)
        statusReported = true
        playStartTime = System.currentTimeMillis()
    }

    private fun notifyPlaying(){
        if(!statusReported) return
        val ret = Bundle()
        ret.putInt("mucisstatus", 1)
        MusicController.onUiUpdate("updatePlayStatus",ret)
        statusReported = false
        playStartTime = -1L
    }

    @SuppressLint("LongLogTag")
    fun startPlayByFileDescriptor(fileDescriptor: ParcelFileDescriptor){
        LogUtil2.debug(TAG, "startPlayByFileDescriptor")
        // The old thread is only flagged and may finish its current read while the new thread
        // starts.
        playerThread?.stopRunning()
        playerThread = null
        currentFileDescriptor = fileDescriptor
        // Closing this stream also closes the descriptor.
        val inputStream : ParcelFileDescriptor.AutoCloseInputStream = ParcelFileDescriptor.AutoCloseInputStream(fileDescriptor)
        // initData must have run first. With a null track, the thread's first data chunk throws,
        // and the thread ends in its catch.
        playerThread = PlayerThread(inputStream, mAudioTrack)
        playerThread?.start()
    }

    /**
     * 停止播放
     */
    @Synchronized
    @SuppressLint("LongLogTag")
    fun stopPlay() {
        LogUtil2.debug(TAG, "stopPlay")
        try {
            // The thread is flagged before the track is released. If it then sees an uninitialized
            // track, reinitTrack returns null and the loop ends instead of rebuilding.
            destroyThread()
            if (mAudioTrack != null) {
                // stop is called only on an initialized track; release is called on every non-null
                // track.
                if (mAudioTrack!!.state == AudioTrack.STATE_INITIALIZED) {
                    LogUtil2.debug(TAG, "mAudioTrack!!.stop()")
                    mAudioTrack!!.stop()
                }
                if (mAudioTrack != null) {
                    LogUtil2.debug(TAG, "mAudioTrack!!.release()")
                    mAudioTrack!!.release()
                }
                mAudioTrack = null
                LogUtil2.debug(TAG, "mAudioTrack set to null")
            }
            currentFileDescriptor?.close()
        } catch (e: Exception) {
            LogUtil2.debug(TAG, "stopPlay catch error=$e")
            e.printStackTrace()
        }
    }

    /**
     * 暂停播放
     */
    fun pause(){
        // Only the track pauses; the reader thread keeps reading. Nothing happens if no track
        // exists.
        mAudioTrack?.pause()
        LogUtil2.debug(TAG, "mAudioTrack pause:" + mAudioTrack)
    }

    /**
     * 开始/恢复播放
     */
    fun play(){
        // Also called by initData. It does nothing when no track exists.
        mAudioTrack?.play()
    }

}
