/*
 * Turns error broadcasts from the selected third-party music app into spoken messages. handleEvent
 * reads the package, the event and an inner bundle from the intent extras, and passes every event
 * from that app to the single registered ErrorCallback. It then speaks an error for failed
 * searches and failed playback. Events from other packages, or any event while the third-party
 * source is inactive, are only logged.
 */
package com.baidu.galdera.music.voice
import com.baidu.carlife.music.voice.ThirdPartyMusicController

import android.content.Intent
import android.text.TextUtils
import com.baidu.galdera.BaiduNaviApplication
import com.baidu.galdera.R
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.music.utils.MusicPreference
import com.baidu.che.codriver.module.carlife.GalderaTtsDeviceModule

object MusicErrorInfo {
    val TAG = MusicErrorInfo::class.java.simpleName

    private const val SEARCH_PLAY_EVENT = "EVENT_SESSION_SEARCH_PLAY"
    private const val PLAY_FAILED_EVENT = "EVENT_SESSION_PLAY_FAILED"

    const val STOP_EVENT = "EVENT_SESSION_STOP"

    /**
     * Holds at most one callback. A second register replaces the first, and unregister clears it.
     */
    private var errorCallback: ErrorCallback? = null

    fun register(errorCallback: ErrorCallback) {
        this.errorCallback = errorCallback
    }

    fun unregister() {
        errorCallback = null
    }

    fun handleEvent(intent: Intent?) {
        val packageName = intent?.extras?.getString("package")
        val event = intent?.extras?.getString("event")
        val bundle = intent?.extras?.getBundle("bundle")
        // Null when the intent or bundle is missing. Bundle.getInt on a bundle without the key
        // returns 0.
        val errorCode = bundle?.getInt("errorCode")
        var errorMsg = bundle?.getString("errorMsg")

        LogUtil2.d(
            TAG,
            "packageName:$packageName, errorCode:$errorCode, errorMsg:$errorMsg, event:$event",
        )

        if (packageName == MusicPreference.thirdPartyPkgName && ThirdPartyMusicController.isThirdPartySource()) {
            errorCallback?.onEventCallback(event)
            when (event) {
                SEARCH_PLAY_EVENT -> {
                    // A search counts as failed unless errorCode is exactly 0, so a missing bundle
                    // also leads to the default message being spoken.
                    if (errorCode == null || errorCode != 0) {
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = BaiduNaviApplication.getContext().getString(R.string.samsung_music_search_error_default)
                        }
                        val module = GalderaTtsDeviceModule.get()
                        module?.doSpeak(errorMsg!!)
                    }
                }
                PLAY_FAILED_EVENT -> {
                    val continuePlay = bundle?.getBoolean("continuePlay")
                    LogUtil2.d(TAG, "continuePlay:$continuePlay,isPlaying:${MusicPlaybackStateSync.isPlaying}")
                    // Speaks unless continuePlay is explicitly true, so a missing flag or missing
                    // bundle is treated as a final failure.
                    if (continuePlay != true) {
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = BaiduNaviApplication.getContext().getString(R.string.samsung_music_play_error_default)
                        }
                        val module = GalderaTtsDeviceModule.get()
                        module?.doSpeak(errorMsg!!)
                    }
                }
            }
        }
    }

    interface ErrorCallback {
        fun onEventCallback(event: String?)
    }
}
