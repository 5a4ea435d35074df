/*
 * Declares the start, stop, event and play-state callbacks for music playback.
 */
package com.baidu.carlife.logic.music;

public interface MusicPlaybackCallback {
    int CAN_VALUE = 1;

    void onStart();

    void onStop();

    void onEvent(int i, int i2, int i3, Object obj);

    void onPlayStateChanged(boolean z);
}
