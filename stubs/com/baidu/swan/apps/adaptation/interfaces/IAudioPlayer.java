// Stand-in for the mini-app runtime's audio player hook (the runtime is not here).
package com.baidu.swan.apps.adaptation.interfaces;

import android.content.Context;
import com.baidu.swan.apps.media.audio.AudioParams;

public interface IAudioPlayer {
    IAudioPlayer create();

    void open(AudioParams audio);

    void open(AudioParams audio, Context context);

    void update(AudioParams audio, boolean needCheckForeground);

    boolean isPlaying();

    boolean isEnd();

    void pause();

    void start();

    void resume();

    void stop();

    void seekTo(int position);

    void reset();

    void mute(boolean isMute);

    void onForeground();

    void onBackground();

    boolean onBackPressed();
}
