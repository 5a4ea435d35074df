/*
 * Callback reporting an audio focus status together with a playback flag.
 */
package cn.zenrevik.autosdk.api;

public interface AudioFocusListener {
    void onAudioFocusChanged(AudioFocusStatus status,boolean bPlay);
}
