/*
 * Handles QQ Music's reply to a PCM-mode start. Reply code 3 stops PCM mode and, if retries are
 * allowed, posts one restart 500 ms later. Any other reply stores the media info, prepares the
 * audio track from its format, starts playback from the supplied file descriptor and forwards the
 * bundle to the event listener.
 */
package com.baidu.carlife.music.qqaidl.util

import android.media.AudioFormat
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.baidu.galdera.BaiduNaviApplication
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.qqaidl.callback.ResultCallback
import com.tencent.qqmusic.third.api.contract.Data
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback

class PcmModeCallbackStub(
        private val isAllowRetry: Boolean
) : IQQMusicApiCallback.Stub() {

    override fun onReturn(registerResult: Bundle?) {
        LogUtil2.d("QPlayController", "startPcmMode onReturn , isAllowRetry=$isAllowRetry")
        if (registerResult != null) {
            // The bundle holds Parcelables such as Data.MediaInfo, so its class loader is set
            // before any value is read.
            val classLoader = BaiduNaviApplication.getInstance().classLoader
            registerResult.classLoader = classLoader
        }
        val code = registerResult?.get("code")
        LogUtil2.d("QPlayController", "startPcmMode onReturn code=$code")
        if (code == 3) {
            // The retry is posted only from the stop callback, so the new start follows the
            // finished stop.
            QPlayController.stopPcmMode(object : ResultCallback {
                override fun onCallback(any: Any?) {
                    if (isAllowRetry) {
                        QPlayController.mainHandler.postDelayed(RetryRunnable.instance, 500)
                    }
                }
            })
        } else {
            val mediaInfo = registerResult?.getParcelable<Data.MediaInfo>("mediaInfo")
            LogUtil2.d("QPlayController", "onReturn mediaInfo=$mediaInfo")
            // Without media info nothing is set up or played.
            if (mediaInfo == null || registerResult == null) {
                return
            }
            QPlayController.setMediaInfo(mediaInfo)
            LogUtil2.d("QQStrategy", "startPcmMode for mediaInfo changed",
                    ", sampleRateInHz:" + mediaInfo.sampleRateInHz +
                    ", audioFormat:" + mediaInfo.audioFormat,
                    ", channelConfig:" + mediaInfo.channelConfig)
            QPlayAudioTrackManager.initData(
                    mediaInfo.sampleRateInHz,
                    AudioFormat.CHANNEL_OUT_STEREO,
                    if (mediaInfo.audioFormat >= 3) {
                        AudioFormat.ENCODING_PCM_FLOAT
                    } else {
                        AudioFormat.ENCODING_PCM_16BIT
                    }
            )
            val parcelFileDescriptor = registerResult.getParcelable<ParcelFileDescriptor>("pcmFileDescriptor")
            LogUtil2.d("QPlayController", "onReturn parcelFileDescriptor=$parcelFileDescriptor")
            // Media info and the audio track are already set up here, so a missing descriptor
            // skips only playback.
            if (parcelFileDescriptor == null) {
                return
            }

            QPlayAudioTrackManager.startPlayByFileDescriptor(parcelFileDescriptor)

            QPlayController.getEventListener()?.let {
                registerResult.apply {
                    // The listener receives the same reply bundle, marked with is_custom_data "0".
                    putString("is_custom_data", "0")
                }
                it.onEvent("start_pcmmode_callback", registerResult)
            }
        }
    }
}
