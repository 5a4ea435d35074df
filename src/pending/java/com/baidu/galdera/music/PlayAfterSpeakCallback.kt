/*
 * Delays an online song search until a TTS prompt has ended. Both a normal finish and an error
 * call searchMusicOnline with the same six stored arguments, so a failed prompt never blocks the
 * search.
 */
package com.baidu.galdera.music

import com.baidu.che.codriver.carlife.audio.ITtsTool

class PlayAfterSpeakCallback(
    private val key: String,
    private val song: String,
    private val singer: String,
    private val albumName: String,
    private val isPlayAfterSpeak: Boolean,
    private val isMusicPlaying: Boolean,
) : ITtsTool.SimpleTtsPlayCallback() {
    override fun onSpeechFinish() {
        MusicController.searchMusicOnline(
            key,
            song,
            singer,
            albumName,
            isPlayAfterSpeak,
            isMusicPlaying,
        )
    }

    /**
     * The error code and info are not used; the search proceeds exactly as after a normal finish.
     */
    override fun onError(code: Int, info: String) {
        MusicController.searchMusicOnline(
            key,
            song,
            singer,
            albumName,
            isPlayAfterSpeak,
            isMusicPlaying,
        )
    }
}
