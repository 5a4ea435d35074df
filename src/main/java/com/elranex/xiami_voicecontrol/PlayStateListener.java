package com.elranex.xiami_voicecontrol;

/** Receives the Xiami app's play state. */
public interface PlayStateListener {
    void onPlayStateChanged(PlayState playState);
}
