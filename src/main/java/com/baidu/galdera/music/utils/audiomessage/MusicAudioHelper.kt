/*
 * Frames music PCM and control messages (init parameters, stop, pause, resume) behind a 12-byte
 * header and hands them to AudioSender while AudioUtil reports a connection. init() must run
 * first, because it sets the header length, the reused header and the single-thread executor that
 * the notify methods and releaseAudio use. sendPcmToVehicle passes each buffer through
 * shouldInitPcm, which runs a pause/init/stop/init handshake once per stream and then sets
 * musicMatchFlag. releaseAudio clears that flag and lastPcmTime, so the next buffer starts the
 * handshake again. The vrStatus and phoneStatus setters, the stream stop and the watchdog all call
 * releaseAudio, and every packet writer and releaseAudio lock the same object monitor.
 */
package com.baidu.galdera.music.utils.audiomessage

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import com.baidu.galdera.core.CommonParams
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.audio.AudioRecorder
import com.baidu.galdera.core.audio.AudioSender
import com.baidu.galdera.core.audio.AudioUtil
import com.baidu.carlife.logic.ModuleStatusManage
import com.baidu.carlife.multi.audio.MultiAudioSender
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

object MusicAudioHelper {
    const val TAG = "MusicAudioHelper"

    /**
     * Set to 12 by init(); every packet copies this many header bytes in front of its payload, and
     * the value stays 0 until init() runs.
     */
    private var headerLength = 0
    /**
     * Payloads up to 20480 bytes minus the header go into pcmPacketBuffer; larger ones use the
     * lazily created 40960-byte pcmBuffer and are cut to fit it.
     */
    private const val PCM_PACKET_MAX_SIZE = 20480
    private const val PCM_CHUNK_MAX_SIZE = 40960
    private const val FOCUS_CHANGE_INTERVAL_MS = 1500

    private lateinit var packetHeader: AudioRecorder
    private var pcmBuffer: ByteArray? = null
    private val pcmPacketBuffer = ByteArray(PCM_PACKET_MAX_SIZE)

    /**
     * While this is false, shouldInitPcm refuses every PCM buffer; notifyMusicSocketStop sets it
     * back to true one second after stopping.
     */
    private var mediaInitFlag = true
    private lateinit var mThreadExecutor: ExecutorService
    private val handler = Handler()

    /**
     * True once initPcmStatus has sent the handshake for the current stream; releaseAudio clears
     * it.
     */
    @Volatile
    private var musicMatchFlag = false
    @Volatile
    var vrStatus = 0
        set(value) {
            LogUtil2.d(TAG, "vrStatus set value = $value")
            if (value == 1 && musicMatchFlag)
                releaseAudio()
            field = value
        }

    @Volatile
    var phoneStatus = 0
        set(value) {
            // Any nonzero value counts as busy (see isPhoneBusy) and releases a matched stream.
            LogUtil2.d(TAG, "phoneStatus set value = $value")
            if (value != 0 && musicMatchFlag)
                releaseAudio()

            field = value
        }

    /**
     * Set by notifyMusicGetFocus and cleared by onMusicEnd; while it is true, releaseAudio skips
     * the pause message and the status reset.
     */
    var isMediaStarted = false
    /**
     * Marks the start of the current handshake window, not the last buffer: shouldInitPcm writes
     * it only when it is 0, and releaseAudio resets it to 0.
     */
    private var lastPcmTime = 0L
    private var lastParamTime = 0L
    private var lastParam = 0

    /**
     * Must run before any other call, since packetHeader and mThreadExecutor are lateinit and
     * headerLength is 0 until this point.
     */
    fun init() {
        LogUtil2.d(TAG, "init")
        headerLength = 12
        packetHeader = AudioRecorder()
        mThreadExecutor = Executors.newSingleThreadExecutor()
    }

    fun isMediaInitFlag(): Boolean {
        return mediaInitFlag
    }

    fun setMediaInitFlag(flag: Boolean) {
        LogUtil2.d(TAG, "setMediaInitFlag flag=${flag}")
        mediaInitFlag = flag
    }

    fun notifyMusicGetFocus() {
        postToWorker(Runnable {
            LogUtil2.d(TAG, "onMusicGetFocus 3-1")
            ModuleStatusManage.getInstance().setModuleStatus(3, 1)
            isMediaStarted = true

        })
    }

    private fun onMusicEnd() {
        LogUtil2.d(TAG, "onMusicEnd 3-0")
        // Cleared before releaseAudio so that a matched stream still gets its pause message and
        // the module status reset.
        isMediaStarted = false
        releaseAudio()
    }

    fun notifySocketInit(sampleRate: Int, channelConfig: Int, formatConfig: Int) {
        postToWorker(Runnable {
            LogUtil2.d(TAG, "-- onMusicSocketInit --")
            // For the vehicle channel equal to this constant a pause goes out first; then the init
            // parameters are sent, the stream is stopped, and the parameters are sent again.
            if ("20022101" == CommonParams.vehicleChannel.vehicleChannel) {
                writeAudioPause()
            }
            sendInitialParameters(sampleRate, channelConfig, formatConfig)
            writeAudioStop()
            sendInitialParameters(sampleRate, channelConfig, formatConfig)
        })
    }

    fun notifyMusicSocketPause() {
        postToWorker(Runnable {
            LogUtil2.d(TAG, "-- onMusicSocketPause --")
            writeAudioPause()
        })
    }

    fun notifyMusicSocketResume() {
        postToWorker(Runnable {
            LogUtil2.d(TAG, "-- onMusicSocketResume --")
            writeAudioResume()
        })
    }

    fun notifyMusicSocketStop() {
        postToWorker(Runnable {
            //释放焦点
            LogUtil2.d(TAG, "-- onMusicSocketStop --")
            writeAudioStop()
            onMusicEnd()

            // Restores mediaInitFlag one second later through handler, which lets shouldInitPcm
            // start a new handshake again.
            handler.postDelayed({
                mediaInitFlag = true
            }, 1000)
        })
    }

    @Synchronized
    fun sendPcm(data: ByteArray?, length: Int) {
        // Writes without the shouldInitPcm gate, so no handshake and no VR or phone check happen
        // on this path.
        writePcmPacket(data, length)
    }

    @Synchronized
    private fun sendInitialParameters(sampleRate: Int, channelConfig: Int, formatConfig: Int) {
        if (AudioUtil.isConnected()) {
            MultiAudioSender.getInstance().setPlayState(MultiAudioSender.STATE_IDLE)
            LogUtil2.d(TAG, "music sendMusicInitialParameterPackage:$sampleRate channelConfig:$channelConfig formatConfig:$formatConfig")
            val packetInit = AudioRecorder()
            packetInit.setMessageType(196609)
            // The header is copied over the first headerLength bytes only after setDataLength, so
            // it carries the final payload length; packageLength + headerLength bytes are sent.
            val initialParameterPackage = ByteArray(120)
            val packageLength = packetInit.writeInitialParameters(sampleRate, channelConfig, formatConfig, initialParameterPackage)
            packetInit.setDataLength(packageLength)
            System.arraycopy(packetInit.getHeaderBytes(), 0, initialParameterPackage, 0, headerLength)
            AudioSender.getInstance().sendMusicPackage(initialParameterPackage, packageLength + headerLength, AudioUtil.EMusicPackageType.INIT)
        }
    }

    @Synchronized
    private fun writeAudioStop() {
        if (AudioUtil.isConnected()) {
            LogUtil2.d(TAG, "writeAudioStop")
            val packetStop = AudioRecorder()
            // Stop, pause and resume differ only in message type and package type; each is a bare
            // header with zero data length.
            packetStop.setMessageType(196610)
            packetStop.setDataLength(0)
            AudioSender.getInstance().sendMusicPackage(packetStop.getHeaderBytes(), packetStop.getPacketLength(), AudioUtil.EMusicPackageType.STOP)
        }
    }

    @Synchronized
    private fun writeAudioPause() {
        if (AudioUtil.isConnected()) {
            LogUtil2.d(TAG, "writeAudioPause")
            val packetStop = AudioRecorder()
            packetStop.setMessageType(196611)
            packetStop.setDataLength(0)
            AudioSender.getInstance().sendMusicPackage(packetStop.getHeaderBytes(), packetStop.getPacketLength(), AudioUtil.EMusicPackageType.PAUSE)
        }
    }

    @Synchronized
    private fun writeAudioResume() {
        if (AudioUtil.isConnected()) {
            LogUtil2.d(TAG, "writeAudioResume")
            val packetStop = AudioRecorder()
            packetStop.setMessageType(196612)
            packetStop.setDataLength(0)
            AudioSender.getInstance().sendMusicPackage(packetStop.getHeaderBytes(), packetStop.getPacketLength(), AudioUtil.EMusicPackageType.RESUME)
        }
    }

    @Synchronized
    private fun writePcmPacket(data: ByteArray?, length: Int): Int {
        // Returns -1 when disconnected or when data is null or empty; otherwise it returns the
        // sender's result.
        if (!AudioUtil.isConnected())
            return -1

        if (length > 0 && data != null) {
            packetHeader.setMessageType(196614)
            packetHeader.setDataLength(length)
            packetHeader.updateHeader()

            // With headerLength 12, a payload of 20468 bytes or less fits pcmPacketBuffer, 30000
            // bytes go whole into pcmBuffer, and 50000 bytes are cut to 40948 with the rest
            // dropped.
            if (length <= PCM_PACKET_MAX_SIZE - headerLength) {
                System.arraycopy(packetHeader.getHeaderBytes(), 0, pcmPacketBuffer, 0, headerLength)
                System.arraycopy(data, 0, pcmPacketBuffer, headerLength, length)
                return AudioSender.getInstance().sendMusicPackage(pcmPacketBuffer, headerLength + length, AudioUtil.EMusicPackageType.NORMAL)
            } else {
                var lengthTmp = length
                if (lengthTmp > PCM_CHUNK_MAX_SIZE - headerLength) {
                    lengthTmp = PCM_CHUNK_MAX_SIZE - headerLength
                    // The header still holds the full length at this point, so it is lowered to
                    // the truncated size before its bytes are copied.
                    packetHeader.setDataLength(lengthTmp)
                }

                if (pcmBuffer == null) {
                    pcmBuffer = ByteArray(PCM_CHUNK_MAX_SIZE)
                }

                val header = packetHeader.getHeaderBytes()
                System.arraycopy(header, 0, pcmBuffer!!, 0, headerLength)
                System.arraycopy(data, 0, pcmBuffer!!, headerLength, lengthTmp)
                return AudioSender.getInstance().sendMusicPackage(pcmBuffer, headerLength + lengthTmp, AudioUtil.EMusicPackageType.NORMAL)
            }
        }

        return -1
    }


    private fun postToWorker(runnable: Runnable) {
        // Only main-thread callers are handed to the single-thread executor; other threads run the
        // task inline, so ordering across threads comes from the writers' lock, not from the
        // executor.
        if (isMainThread()) {
            mThreadExecutor.execute(runnable)
        } else {
            runnable.run()
        }
    }

    private fun isMainThread(): Boolean {
        return Looper.getMainLooper().thread.id == Thread.currentThread().id
    }

    /*
    处于VR状态或者通话状态时，不会初始化pcm，也不会发送pcm
     */
    @Synchronized
    fun sendPcmToVehicle(bytes: ByteArray, length: Int, sampleRate: Int, channelConfig: Int, formatConfig: Int) {
        // Buffers rejected by the gate are dropped, not queued.
        if (!shouldInitPcm(sampleRate, channelConfig, formatConfig)) {
            LogUtil2.d(TAG, "sendPcm2Vehicle Condition not Match! return")
            return
        }
        writePcmPacket(bytes, length)
    }

    /**
     * Only while this is true does the tail of shouldInitPcm run a handshake for an already
     * matched stream; the branch that performs the first handshake clears it, so the same call
     * does not repeat it.
     */
    var isPcmInitPending = true

    private fun shouldInitPcm(sampleRate: Int, channelConfig: Int, formatConfig: Int): Boolean {
        var initFlag = true
        val curTime = System.currentTimeMillis()
        // The first buffer after start or releaseAudio only stamps the time and is dropped.
        // Example: buffers at 1000, 1030 and 1060 ms give spendTime 30 (dropped) and then 60,
        // which exceeds the 50 ms threshold, so the handshake runs and the 1060 buffer is sent.
        if (lastPcmTime == 0L) {
            lastPcmTime = curTime
            initFlag = false
        } else {
            val spendTime = curTime - lastPcmTime
            LogUtil2.d(TAG, "musicMatchFlag=$musicMatchFlag , ", "isMediaNeedInit=$mediaInitFlag , ", "spendTime=$spendTime , ", "vrStatus=$isVrActive , ", "phoneStatus=$isPhoneBusy")
            // An active VR state, a busy phone or a false mediaInitFlag rejects the buffer; once
            // musicMatchFlag is set, later buffers pass without any timing check.
            if (!isVrActive && !isPhoneBusy && mediaInitFlag) {
                if (!musicMatchFlag) {
                    if (spendTime > watchdogThreshold) {
                        initPcmStatus(sampleRate, channelConfig, formatConfig)
                        isPcmInitPending = false
                    } else {
                        initFlag = false
                    }
                }
            } else {
                initFlag = false
            }
        }

        if (initFlag && isPcmInitPending) {
            initPcmStatus(sampleRate, channelConfig, formatConfig)
            isPcmInitPending = false
        }

        return initFlag
    }

    private fun initPcmStatus(sampleRate: Int, channelConfig: Int, formatConfig: Int) {
        LogUtil2.v(TAG, "pcmStatusInit")
        // Uses the same pause/init/stop/init order as notifySocketInit, then reports the module
        // status that notifyMusicGetFocus reports and marks the stream as matched.
        if ("20022101" == CommonParams.vehicleChannel.vehicleChannel) {
            writeAudioPause()
        }
        sendInitialParameters(sampleRate, channelConfig, formatConfig)
        writeAudioStop()
        sendInitialParameters(sampleRate, channelConfig, formatConfig)
        ModuleStatusManage.getInstance().setModuleStatus(3, 1)
        musicMatchFlag = true
    }

    fun releaseAudio() {
        // Always queued on the executor, even from a worker thread, and it locks the same monitor
        // as the @Synchronized writers, so it cannot interleave with a packet.
        mThreadExecutor.execute(Runnable {
            synchronized(MusicAudioHelper) {
                LogUtil2.d(TAG, "releaseAudio isMediaStarted=$isMediaStarted, vrStatus=${isVrActive} , phoneStatus=$isPhoneBusy")
                // The pause and status reset go out only for a matched stream without media focus;
                // the timing and match state are cleared in every case, so the next PCM buffer
                // starts a fresh handshake.
                if (musicMatchFlag && !isMediaStarted) {
                    writeAudioPause()
                    ModuleStatusManage.getInstance().setModuleStatus(3, 0)
                }
                lastPcmTime = 0
                musicMatchFlag = false
            }
        })
    }
    private val isPhoneBusy: Boolean get() = phoneStatus != 0

    private val isVrActive: Boolean get() = vrStatus == 1

    fun isParamChanged(param: Int): Boolean {
        // Example: after setLastParam(2) at t=0 ms, isParamChanged(2) is false at 1000 ms and true
        // at 1600 ms, while isParamChanged(3) is true at once.
        return System.currentTimeMillis() - lastParamTime > FOCUS_CHANGE_INTERVAL_MS || param != lastParam
    }

    fun setLastParam(value: Int) {
        lastParamTime = System.currentTimeMillis()
        lastParam = value;
    }


    private const val WATCHDOG_THRESHOLD_MS = 50L
    private const val WATCHDOG_DELAY_MS = 300L

    private val watchdogDelay: Long
        get() = WATCHDOG_DELAY_MS

    private val watchdogThreshold: Long
        get() = WATCHDOG_THRESHOLD_MS

    /**
     * Holds the uptime of the last startWatchdog call; watchdogRunning keeps at most one check
     * chain posted at a time.
     */
    var watchdogTime = AtomicLong(-1)
    var watchdogRunning = java.util.concurrent.atomic.AtomicBoolean(false)

    /**
     * Starts the pcmWatchDog thread lazily on first use; the watchdog checks run on its looper.
     */
    private val pcmHandler by lazy {
        val thread = HandlerThread("pcmWatchDog")
        thread.start()
        Handler(thread.looper)
    }

    /**
     * Releases audio when more than 50 ms have passed since the last stamp, otherwise checks again
     * in 300 ms. Example: a stamp at 1000 ms checked at 1300 ms gives 300 > 50, so audio is
     * released and the chain ends.
     */
    val watchdogAction: () -> Unit = {
        if (SystemClock.uptimeMillis() - watchdogTime.get() > watchdogThreshold) {
            releaseAudio()
            watchdogRunning.set(false)
            LogUtil2.d(TAG, "PCM watch dog release audio")
        } else {
            pcmHandler.postDelayed(watchdogRunnable, watchdogDelay)
            LogUtil2.d(TAG, "PCM watch dog continue")
        }
    }

    val watchdogRunnable = Runnable {
        watchdogAction()
    }

    private fun startWatchdog() {
        watchdogTime.set(SystemClock.uptimeMillis())
        // compareAndSet lets only the first caller post the check; later calls just refresh
        // watchdogTime.
        if (watchdogRunning.compareAndSet(false, true)) {
            LogUtil2.d(TAG, "start PCM watch dog")
            pcmHandler.postDelayed(watchdogRunnable, watchdogDelay)
        }
    }
}
