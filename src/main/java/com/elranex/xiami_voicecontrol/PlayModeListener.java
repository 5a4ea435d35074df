package com.elranex.xiami_voicecontrol;

/** Receives the Xiami app's play mode. */
public interface PlayModeListener {
    void onPlayModeChanged(PlayMode playMode);
}
