/*
 * Declares the callbacks a music source uses to report progress, raw audio data, play-state
 * changes, completion, errors and generic events.
 */
package com.baidu.carlife.logic.music;

public interface MusicEventCallback {
    void onProgress(int i, int i2, int i3);

    void onAudioData(byte[] bArr, int i);

    void onStop();

    void onPause();

    void onResume();

    void onComplete();

    void onEvent(int i, int i2, int i3, Object obj);

    void onPlayStateChanged(boolean z);

    void onError(String str);
}
