package com.baidu.carlife.mixing;

import android.content.Intent;
import android.os.Bundle;

/**
 * Mixing callback
 */
public interface MixingCallback {

    /**
     * Add touch listener
     *
     * @param listener
     */
    void addTouchListener(TouchListener listener);

    /**
     * Remove touch listener
     *
     * @param listener
     */
    void removeTouchListener(TouchListener listener);

    /**
     * Add key event listener
     *
     * @param listener
     */
    void addKeyEventListener(KeyEventListener listener);

    /**
     * Remove key event listener
     *
     * @param listener
     */
    void removeKeyEventListener(KeyEventListener listener);

    /**
     * Add audio stream listener
     *
     * @param listener
     */
    void addAudioStreamListener(AudioStreamListener listener);

    /**
     * Remove audio stream listener
     *
     * @param listener
     */
    void removeAudioStreamListener(AudioStreamListener listener);

    /**
     * Invoke method
     *
     * @param intent
     * @return result
     */
    Bundle invokeMethod(Intent intent);

    /**
     * Notify audio state
     *
     * @param state
     */
    void notifyAudioState(int state);

    /**
     * Notify music progress
     *
     * @param progress
     */
    void notifyMusicProgress(long progress);

    /**
     * Send music info
     *
     * @param musicInfo
     */
    void sendMusicInfo(MusicInfo musicInfo);

    /**
     * Mixing service ready
     */
    void onServiceReady();

    /**
     * Mixing service destroy
     */
    void onServiceDestroy();

    /**
     * Cast prepared
     *
     * @param code
     */
    void onCastPrepared(int code);
}
