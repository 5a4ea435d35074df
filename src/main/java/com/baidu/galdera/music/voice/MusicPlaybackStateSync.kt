/*
 * Tracks whether the latest broadcast playback state is playing, and passes the state on to one
 * registered callback when it comes from the active third-party app. isPlaying is updated before
 * the package check, so it reflects broadcasts from every app, while the callback sees only the
 * matching app.
 */
package com.baidu.galdera.music.voice
import com.baidu.carlife.music.voice.ThirdPartyMusicController

import android.content.Intent
import android.media.session.PlaybackState
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.music.utils.MusicPreference

object MusicPlaybackStateSync {
    val TAG = MusicPlaybackStateSync::class.java.simpleName

    private var callback: PlaybackStateCallback? = null
    /**
     * Read by MusicErrorInfo for logging. Stays false until a playing, paused or stopped state
     * arrives.
     */
    var isPlaying = false

    fun register(callback: PlaybackStateCallback) {
        this.callback = callback
    }

    fun unregister() {
        callback = null
    }

    fun handle(intent: Intent?) {
        val packageName = intent?.extras?.getString("package")
        val playbackState = intent?.extras?.getParcelable<PlaybackState>("playback_state")

        // Only these three states change isPlaying. A null state or any other state, such as
        // buffering, keeps the last value; for example, PLAYING followed by BUFFERING leaves it
        // true.
        if (playbackState != null && playbackState.state == PlaybackState.STATE_PLAYING ||
            playbackState != null && playbackState.state == PlaybackState.STATE_PAUSED ||
            playbackState != null && playbackState.state == PlaybackState.STATE_STOPPED
        ) {
            isPlaying = playbackState.state == PlaybackState.STATE_PLAYING
        }

        LogUtil2.d(
            TAG,
            "packageName:$packageName, playbackState:$playbackState",
            ", thirdPartyPkgName:${MusicPreference.thirdPartyPkgName}",
            ", isThirdParty:${ThirdPartyMusicController.isThirdPartySource()}"
        )

        if (packageName == MusicPreference.thirdPartyPkgName && ThirdPartyMusicController.isThirdPartySource()) {
            callback?.onPlaybackState(playbackState)
        }
    }

    interface PlaybackStateCallback {
        fun onPlaybackState(playbackState: PlaybackState?)
    }
}
