/*
 * Provides an audio player that plays nothing. Every control and lifecycle method is empty, the
 * state queries report neither playing nor ended, and onBackPressed returns false. The open,
 * update and seekTo methods ignore their parameters.
 */
package com.baidu.swan.apps.adaptation.implementation;

import android.content.Context;

import com.baidu.swan.apps.adaptation.interfaces.IAudioPlayer;
import com.baidu.swan.apps.media.audio.AudioParams;

public class NoOpMediaPlayer implements IAudioPlayer {
    @Override
    public IAudioPlayer create() {
        // Returns null instead of a player, so any caller must null-check the result before using
        // it.
        return null;
    }

    @Override
    public void open(AudioParams audio) {
    }

    @Override
    public void open(AudioParams audio, Context context) {
    }

    @Override
    public void update(AudioParams audio, boolean needCheckForeground) {
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isEnd() {
        return false;
    }

    @Override
    public void pause() {
    }

    @Override
    public void start() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void seekTo(int position) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void mute(boolean isMute) {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
