package com.elranex.xiami_voicecontrol;

/** Receives whether the Xiami app holds the audio focus. */
public interface AudioFocusListener {
    void onAudioFocusChanged(boolean hasFocus);
}
