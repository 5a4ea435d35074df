/*
 * Shows a toast and can speak a TTS prompt, then calls a ResultCallback when speech finishes or
 * fails, or when a 15-second timer on the shared scheduled executor fires. Only one timer future
 * exists at a time, so each notify cancels any timer left by an earlier call before scheduling its
 * own. When TTS is off or the TTS module is null, the callback runs at once on the caller's thread
 * and cancels the timer just scheduled. notifyByResId only resolves string resources before
 * delegating to notify.
 */
package com.baidu.carlife.music.qqaidl.util

import com.baidu.galdera.core.GaldeRaContext
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.core.thread.ThreadManager
import com.baidu.galdera.util.ToastUtil2
import com.baidu.che.codriver.carlife.audio.ITtsTool
import com.baidu.che.codriver.module.carlife.GalderaTtsDeviceModule
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

object NotifyHelper {
    /**
     * Fallback delay of 15 s, used when no TTS completion arrives.
     */
    private const val TIMEOUT_MS = 15000
    var TAG: String = javaClass.simpleName
    private val scheduledExecutor: ScheduledExecutorService = ThreadManager.getInstance().getScheduledExecutor()
    /**
     * The single pending timeout, shared by all callers. It is read and written only inside
     * methods synchronized on this object.
     */
    private var mScheduledFuture: ScheduledFuture<*>? = null
    fun notifyByResId(doTts: Boolean, toastRes: Int, ttsRes: Int, callback: ResultCallback?) {
        val toastContent = GaldeRaContext.getInstance().resources.getString(toastRes)
        val ttsContent = GaldeRaContext.getInstance().resources.getString(ttsRes)
        notify(doTts, toastContent, ttsContent, callback)
    }

    // 启动超时计时，超时后直接回调结果
    fun notify(doTts: Boolean, toastContent: String, ttsContent: String, callback: ResultCallback?, showToast: Boolean = true) {
        // Stopping before starting makes startTimer's null check pass, so a fresh timeout is
        // always scheduled. An older caller then gets its result only through its own TTS
        // callbacks.
        synchronized(this) {
            stopTimer()
            startTimer(callback)
        }

        if (showToast) {
            ToastUtil2.showToast(toastContent)
        }
        LogUtil2.debug(TAG, "GalderaTtsDeviceModule.get()=" + GalderaTtsDeviceModule.get())
        // The module is fetched again for each check and call, so the null check and doSpeak may
        // see different instances.
        if (doTts && GalderaTtsDeviceModule.get() != null) {
            LogUtil2.debug(TAG, "do speak content=$ttsContent")
            GalderaTtsDeviceModule.get().doSpeak(ttsContent, object : ITtsTool.SimpleTtsPlayCallback() {
                override fun onSpeechFinish() {
                    onResultCallback(callback)
                }

                override fun onError(code: Int, info: String) {
                    onResultCallback(callback)
                }
            })
        } else {
            // 如果不播放TTS就可以直接出结果了
            onResultCallback(callback)
        }
    }

    @Synchronized
    private fun stopTimer() {
        LogUtil2.debug(TAG, "NotifyHelper stopTimer")
        if (mScheduledFuture != null) {
            mScheduledFuture!!.cancel(true)
        }
        mScheduledFuture = null
    }

    @Synchronized
    private fun startTimer(callback: ResultCallback?) {
        LogUtil2.debug(TAG, "NotifyHelper startTimer mScheduledFuture:$mScheduledFuture")
        if (mScheduledFuture == null) {
            // The runnable captures this call's callback, not whichever callback is current when
            // it fires.
            mScheduledFuture = scheduledExecutor.schedule(Runnable { onResultCallback(callback) }, TIMEOUT_MS.toLong(), TimeUnit.MILLISECONDS)
        }
    }

    private fun onResultCallback(callback: ResultCallback?) {
        LogUtil2.debug(TAG, "NotifyHelper onResultCallback: $callback")
        // Clearing the timer first keeps a pending timeout from delivering the result again after
        // speech has ended. When the timer task itself is running, cancel(true) targets that
        // running task.
        stopTimer()
        callback?.onResult()
    }

    interface ResultCallback {
        fun onResult()
    }
}
