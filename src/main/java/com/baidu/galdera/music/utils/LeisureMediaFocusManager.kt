/*
 * Requests and releases media audio focus and turns focus changes into calls on a
 * FocusActionCallback. init must run before requestFocus or abandonFocus, because both use the
 * lateinit AudioManager. On Android O and later, the request built in the init block is used;
 * older versions pass the listener with the music stream. mediaNeedResume and lastFocusChange
 * together decide whether a regained focus resumes playback. The companion focusStatus is shared
 * by every instance.
 */
package com.baidu.galdera.music.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import com.baidu.galdera.apps.MirrorManager as AppRecorder
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.utils.audiomessage.MusicAudioHelper
import com.baidu.galdera.music.utils.audioplayer.player.AudioPlayer

class LeisureMediaFocusManager(val audioPlayer: AudioPlayer, val focusAction : FocusActionCallback) {

    private lateinit var audioManager: AudioManager
    private lateinit var focusRequest: AudioFocusRequest
    /**
     * Starts at -1, which is not AUDIOFOCUS_LOSS_TRANSIENT, so a gain before any transient loss
     * never resumes playback.
     */
    private var lastFocusChange: Int = -1
    private var focusListener : FocusChangeListener = FocusChangeListener()

    /**
     * Set true on each request, even a failed one. Cleared on permanent loss or abandon. A
     * transient loss overwrites it with whether the player was playing.
     */
    var mediaNeedResume = false

    init {
        // AudioFocusRequest exists only from API 26. Below that, focusRequest stays uninitialised,
        // and the matching version checks in requestFocus and abandonFocus keep it from being
        // read.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
                ).setOnAudioFocusChangeListener(focusListener)
                .build()
        }
    }

    companion object {
        const val TAG = "LeisureMediaFocusManager"
        var focusStatus: Int  = 0
    }

    fun init (mContext: Context) {
        audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    fun requestFocus(): Int {
        LogUtil2.logAndFlush("LeisureMediaFocusManager","music request Audio Focus")
        val ret1: Int
        ret1 = if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(focusRequest)
        } else {
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
        focusStatus = ret1
        mediaNeedResume = true
        LogUtil2.logAndFlush("LeisureMediaFocusManager", "focusStatus = $focusStatus")
        return focusStatus
    }

    fun abandonFocus() {
        LogUtil2.logAndFlush("LeisureMediaFocusManager", "abandonFocus")
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(focusRequest)
        } else {
            audioManager.abandonAudioFocus(focusListener)
        }
        // Abandoning takes the same path as a permanent loss: it resets the shared status and
        // stops playback through the callback.
        onLeisureMusicLoss()
    }

    private fun onLeisureMusicLoss(){
        LogUtil2.logAndFlush("LeisureMediaFocusManager", "onLeisureMusicLoss")
        mediaNeedResume = false
        focusStatus = AudioManager.AUDIOFOCUS_NONE
        focusAction.stopMusic()
    }

    inner class FocusChangeListener:AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {

            focusAction.onFocusChanged()

            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    LogUtil2.logAndFlush("LeisureMediaFocusManager", "AUDIOFOCUS_GAIN isMediaNeedResume=$mediaNeedResume")
                    focusStatus = AudioManager.AUDIOFOCUS_GAIN
                    // Example: a transient loss while playing sets mediaNeedResume to true and
                    // pauses. The next gain then sees LOSS_TRANSIENT as lastFocusChange and
                    // resumes. A gain after a duck does not resume, because lastFocusChange is
                    // then the duck value.
                    if (lastFocusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && mediaNeedResume) {
                        focusAction.resumeMusic()
                        MusicAudioHelper.setMediaInitFlag(true)
                    }
                }
                AudioManager.AUDIOFOCUS_LOSS -> {
                    LogUtil2.logAndFlush("LeisureMediaFocusManager", "AUDIOFOCUS_LOSS")
                    onLeisureMusicLoss()
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    LogUtil2.logAndFlush("LeisureMediaFocusManager", "AUDIOFOCUS_LOSS_TRANSIENT audioPlayer.getState()=${audioPlayer.getState()}",
                        ", isShowProjection:${AppRecorder.getInstance().isProjecting}")
                    // While projecting, a transient loss neither pauses nor updates
                    // mediaNeedResume. lastFocusChange still records the loss, so a later gain
                    // calls resumeMusic if mediaNeedResume was already true.
                    if(!AppRecorder.getInstance().isProjecting) {
                        // 状态 3 表示正在播放
                        mediaNeedResume = audioPlayer.getState() == 3
                        focusAction.pauseMusic()
                    }
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    LogUtil2.logAndFlush("LeisureMediaFocusManager", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
                    focusAction.duckVolume()
                }
                else -> {
                    LogUtil2.logAndFlush("LeisureMediaFocusManager", "focusChange = $focusChange")
                }
            }
            // Recorded after handling, so the gain branch compares against the previous change
            // rather than the current one.
            this@LeisureMediaFocusManager.lastFocusChange = focusChange
        }
    }

    interface FocusActionCallback {
        fun onFocusChanged()
        fun pauseMusic()
        fun resumeMusic()
        fun stopMusic()
        fun duckVolume()
    }
}
